/*
 * One final class serves many unrelated roles, chosen by the constructor used and recorded in
 * kind, and keeps all of its state in three untyped slots: primary, secondary and tertiary. The
 * roles include a key set that converts between parsed entries and the protobuf form and hands
 * entries to a registered primitive wrapper. Others are builders for CMAC parameters and
 * AES-GCM-SIV keys, a subtitle cue index, a transport-stream sample reader and emoji segmentation
 * over a code point trie. There are also constraint-widget measurement, a per-thread value holder,
 * a locale cache, a toString helper chain and a singleton over an on-disk event store. Each method
 * casts the slots to the types of its own role, so a caller must pair a method with an instance
 * built for that role; any other pairing can end in ClassCastException or NullPointerException.
 */
package app.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.x3_2;
import androidx.collection.o0_2;
import androidx.collection.x0_2;
import androidx.compose.foundation.lazy.layout.m1_2;
import androidx.compose.runtime.c1_2;
import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;
import androidx.media3.common.d0;

import keyserial.DirectKey;
import keyserial.KeyIdentifier;
import keyserial.KeyMaterial;
import keyserial.LoggerHolder;
import keyserial.LoginPresenter;
import keyserial.MyCommunityNavigateAction;
import keyserial.OutputPrefixes;
import keyserial.ThreadPools;
import keyserial.TimeProvider;
import keyserial.WrapperRegistry;

import com.facebook.FacebookException;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginMethodHandler;
import com.facebook.login.y_2;
import com.google.common.base.q_2;
import com.google.common.reflect.x_2;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.firebase.messaging.t_2;
import com.transsion.athena.data.AppIdData;
import com.transsion.athena.data.anateh.anehat$athena;
import com.transsion.ga.anateh;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.account.AccountUtils;
import appconfig.AppConfigManager;
import bytes.Bytes;
import config.LocaleConfig;
import config.LocaleItem;
import app.util4.TicketCallback;
import clocks.EventClock;
import cmac.CmacParameters;
import cmac.CmacVariant;
import d7.DataCallback;
import dispatch.DispatchConfig;
import e2.LongObjectMap;
import e2.RequestCallback;
import e2.TimeSource;
import files.FileUtil;
import g6.ExtractorOutput;
import g6.SampleQueue;
import gcmsiv.AesGcmSivKey;
import gcmsiv.AesGcmSivParameters;
import gcmsiv.AesGcmSivVariant;
import graph.SampleSource;
import imageload.ImageLoader;
import imageload.LoginView;
import imageoptions.ImageOptions;
import inject.Provider;
import jobs.JobDispatcher;
import k4.FlingAnimator;
import app.decode.AppUtils;
import torrevo.KeyDataProto;
import torrevo.KeysetKey;
import torrevo.KeysetProto;
import keysets.KeyKind;
import keysets.KeysetEntry;
import keysets.KeysetUtil;
import app.util2.AudioFormatType;
import app.util2.AudioProcessor;
import app.util2.ProcessorConfig;
import loader.ResourceTarget;
import logconfig.LogConfig;
import logging.Logger2;
import m5.SubtitleCue;
import m7.SubtitleCueInfo;
import app.primitives.ByteReader;
import app.primitives.Checks;
import app.primitives.MediaUtil;
import app.primitives.PlaybackClock;
import n7.SampleHeader;
import n7.TrackSource;
import o1.SegmentMarker;
import o3.ConstraintContainer;
import o3.ConstraintWidget;
import p3.MeasureState;
import app.pool3.MergedIntoTaggedDispatcher;
import prefs.GslbHelper;
import report.ErrorReporter;
import runtime.TransportRuntime;
import s5.SilentAudioProcessor;
import scheduling.Scheduler;
import scheduling.SchedulerProvider;
import app.result.ResultCallback;
import secrets.SecretBytes;
import store.AppIdConfig;
import store.StorePaths;
import app.task.TaskRunner;
import text.Concat;
import timing.UptimeClock;
import tinkflags.ValidationFlags;
import tracking.AnalyticsTracker;
import u3.WidgetMeasurer;
import upload.UploadQueue;
import upload.UploadTask;
import uploading.Uploader;
import v4.AudioSampleHandler;
import v4.GlyphChecker;
import v4.GlyphEntry;
import v4.GlyphPredicate;
import v4.GraphemeState;
import v4.ScrollbarDamper;
import v4.SegmentCollector;

import it.unimi.dsi.fastutil.ints.z2_2;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several source, callback and provider interfaces at once, but an override only works
 * on an instance whose slots were filled by the matching constructor.
 */
public final class ObjectWrapper
        implements SampleSource, TicketCallback, DataCallback, TrackSource, Provider {
    /**
     * Created lazily by getInstance with double-checked locking; volatile, so a thread that sees
     * it as non-null also sees the fields assigned before publication.
     */
    public static volatile ObjectWrapper instance = null;
    public static ObjectWrapper sharedInstance = null;
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * Role-dependent slot, for example the entry list of a keyset, the cue list for subtitles, the
     * Context for the event store or the cached LocaleList.
     */
    public Object primary;
    /**
     * Role-dependent slot, for example the MeasureState, the playback clock, the event store, the
     * tag size or the tail of the toString chain.
     */
    public Object secondary;
    /**
     * Role-dependent slot, for example the files directory path, the sorted event times, the
     * sample queue, the lock for the locale cache or the key id.
     */
    public Object tertiary;

    /**
     * Leaves all three slots null so that callers such as getInstance and clone can fill them
     * afterwards; the char parameter only tells this overload apart from the byte one.
     */
    public ObjectWrapper(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Location role, kind 1: keeps the context and the location manager, and puts a newly created
     * l0_2 instance in tertiary.
     */
    public ObjectWrapper(Context context, LocationManager locationManager) {
        this.kind = 1;
        this.tertiary = new l0_2();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Preferences role, kind 4: opens two stores through GslbHelper.open, one named preferences
     * and one named internal_preferences, next to the context.
     */
    public ObjectWrapper(Context context) {
        this.kind = 4;
        this.primary = context;
        this.secondary = GslbHelper.open(context, "preferences");
        this.tertiary = GslbHelper.open(context, "internal_preferences");
    }

    /**
     * Initial slot contents depend on kind; any kind that is not listed falls to the default
     * branch, which stores only an empty o0_2 in primary.
     */
    public ObjectWrapper(byte marker, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                {
                    // Kind 3 fills all three slots: a w_2 with capacity 16, an o0_2 and an
                    // AccountUtils(9).
                    this.primary = new androidx.collection.w_2(16);
                    long[] emptyLongs = x0_2.a;
                    this.secondary = new o0_2();
                    this.tertiary = new AccountUtils(9);
                    return;
                }
            case 5:
                // Kind 5 is the locale cache: tertiary is the monitor that getLocales synchronizes
                // on, and primary and secondary stay null so that the first call builds the
                // config.
                this.tertiary = new AccountUtils(9);
                return;
            case 12:
                // Kind 12 uses three WeakHashMaps, so an entry can disappear once nothing else
                // holds its key strongly.
                this.primary = new WeakHashMap<>();
                this.secondary = new WeakHashMap<>();
                this.tertiary = new WeakHashMap<>();
                return;
            case 13:
                // Kind 13 is the per-thread holder: primary holds the current LongObjectMap,
                // starting from TimeSource.EMPTY, and secondary is the monitor that writers lock;
                // tertiary holds the main thread's value.
                this.primary = new AtomicReference<>(TimeSource.EMPTY);
                this.secondary = new Object();
                return;
            case 15:
                // Kind 15 holds three int arrays, each of length 16.
                this.primary = new int[16];
                this.secondary = new int[16];
                this.tertiary = new int[16];
                return;
            default:
                {
                    long[] emptyLongs = x0_2.a;
                    this.primary = new o0_2();
                    return;
                }
        }
    }

    /**
     * Kind 28: primary is a w_2 with capacity i, except that i equal to 1 leaves primary null.
     */
    public ObjectWrapper(int i) {
        this.kind = 28;
        this.primary = i != 1 ? new androidx.collection.w_2(i) : null;
    }

    /**
     * Keyset role, kind 23: primary is the entry list and secondary the presenter given by the
     * caller; tertiary is null, so getPrimitive validates and wraps this instance itself.
     */
    public ObjectWrapper(List list, LoginPresenter loginPresenter) throws GeneralSecurityException {
        this.kind = 23;
        List entries = list;
        this.primary = entries;
        this.secondary = loginPresenter;
        AtomicBoolean flag = (AtomicBoolean) ValidationFlags.INSTANCE.value;
        // Checks run only while the global validation flag is set; with it off, duplicate ids and
        // a missing primary pass here, and getPrimaryEntry throws later if no entry is primary.
        if (flag.get()) {
            HashSet ids = new HashSet();
            boolean primaryFound = false;
            for (Iterator it = entries.iterator(); it.hasNext(); ) {
                KeysetEntry entry = (KeysetEntry) it.next();
                int keyId = entry.id;
                // Example: ids 5, 7, 5 throw on the third entry, because the first entry already
                // added 5 to the set.
                if (ids.contains(Integer.valueOf(keyId))) {
                    throw new GeneralSecurityException(c1_2.f(keyId, "KeyID ",
                            " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                }
                ids.add(Integer.valueOf(keyId));
                if (entry.isPrimary) {
                    primaryFound = true;
                }
            }
            // When the flag is set, at least one entry must be marked primary, so an empty list is
            // rejected here as well.
            if (!primaryFound) {
                throw new GeneralSecurityException(
                        "Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
            }
        }
        this.tertiary = null;
    }

    /**
     * Generic constructor for roles whose slots are assigned directly, such as the callback roles
     * that read all three slots in onSuccess, onError and onImageDownloaded.
     */
    public ObjectWrapper(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Avatar role, kind 11: loadAvatar reads the activity from tertiary, the account data from
     * primary and the target view from secondary.
     */
    public ObjectWrapper(PersonInfoActivity personInfoActivity, AccountRes accountRes, RoundImageView roundImageView) {
        this.kind = 11;
        Object obj = (Object) personInfoActivity;
        this.tertiary = obj;
        Object res = (Object) accountRes;
        this.primary = res;
        Object image = (Object) roundImageView;
        this.secondary = image;
    }

    /**
     * Kind 20 builds a format with container MIME type video/mp2t and sample MIME type str, which
     * prepareSource and consume use; any other kind starts a toString chain named str.
     */
    public ObjectWrapper(String str, int i) {
        this.kind = i;
        switch (i) {
            case 20:
                androidx.media3.common.m_2 formatBuilder = new androidx.media3.common.m_2();
                formatBuilder.l = d0.l("video/mp2t");
                formatBuilder.m = d0.l(str);
                this.primary = new androidx.media3.common.n_2(formatBuilder);
                return;
            default:
                // primary stays the head of the chain and secondary becomes its tail, so addHolder
                // appends at the end while toString starts at the node after the head; the head
                // carries no value.
                x_2 taggedHolder = new x_2(10);
                this.primary = taggedHolder;
                this.secondary = taggedHolder;
                this.tertiary = str;
                return;
        }
    }

    /**
     * Subtitle role, kind 19: secondary holds each cue's start and end at indexes 2i and 2i+1, and
     * tertiary holds all of those times sorted. Example: cues [0,5) and [2,3) give secondary
     * {0,5,2,3} and tertiary {0,2,3,5}.
     */
    public ObjectWrapper(ArrayList list) {
        this.kind = 19;
        // The caller's list is copied into a new ArrayList, so later changes to it do not reach
        // getCues.
        this.primary = Collections.unmodifiableList(new ArrayList(list));
        this.secondary = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            SubtitleCueInfo cueInfo = (SubtitleCueInfo) list.get(i);
            long[] jArr = (long[]) this.secondary;
            int i2 = i * 2;
            jArr[i2] = cueInfo.startTimeUs;
            jArr[i2 + 1] = cueInfo.endTimeUs;
        }
        long[] jArr2 = (long[]) this.secondary;
        // Sorting a copy keeps secondary in per-cue order, which getCues indexes by cue position;
        // duplicate times stay in the sorted copy.
        long[] sortedTimes = Arrays.copyOf(jArr2, jArr2.length);
        this.tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    public ObjectWrapper(ConstraintContainer constraintContainer) {
        this.kind = 21;
        this.primary = new ArrayList<>();
        this.secondary = new MeasureState();
        this.tertiary = constraintContainer;
    }

    /**
     * Audio chain role, kind 22: the caller's processors come first, then a silence processor and
     * a speed and pitch processor, so the array has two more slots than the input.
     */
    public ObjectWrapper(AudioProcessor[] audioProcessorArr) {
        this.kind = 22;
        SilentAudioProcessor silentAudioProcessor = new SilentAudioProcessor();
        ProcessorConfig processorConfig = new ProcessorConfig();
        // Speed and pitch start at 1.0, which leaves playback unchanged; every format starts as
        // NOT_SET and every buffer points at the shared empty buffer until the processor is
        // configured.
        processorConfig.speed = 1.0f;
        processorConfig.pitch = 1.0f;
        AudioFormatType audioFormatType = AudioFormatType.NOT_SET;
        processorConfig.pendingInputFormat = audioFormatType;
        processorConfig.pendingOutputFormat = audioFormatType;
        processorConfig.inputFormat = audioFormatType;
        processorConfig.outputFormat = audioFormatType;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        processorConfig.buffer = byteBuffer;
        processorConfig.shortBuffer = byteBuffer.asShortBuffer();
        processorConfig.outputBuffer = byteBuffer;
        processorConfig.pendingOutputSampleRate = -1;
        AudioProcessor[] audioProcessorArr2 = new AudioProcessor[audioProcessorArr.length + 2];
        this.primary = audioProcessorArr2;
        System.arraycopy(audioProcessorArr, 0, audioProcessorArr2, 0, audioProcessorArr.length);
        this.secondary = silentAudioProcessor;
        this.tertiary = processorConfig;
        int length = audioProcessorArr.length;
        audioProcessorArr2[length] = silentAudioProcessor;
        audioProcessorArr2[length + 1] = processorConfig;
    }

    /**
     * Emoji role, kind 25: the tracker in secondary supplies the trie root for iterateGraphemes,
     * and the glyph checker in tertiary is used by hasGlyph.
     */
    public ObjectWrapper(AnalyticsTracker tracker, DispatchConfig dispatchConfig, GlyphChecker glyphChecker, Set set) {
        this.kind = 25;
        this.primary = dispatchConfig;
        this.secondary = tracker;
        this.tertiary = glyphChecker;
        // An empty set skips the loop; otherwise each code point sequence gets one segmentation
        // pass with the glyph check off and a limit of one match, and the result of each pass is
        // discarded.
        if (set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            int[] iArr = (int[]) it.next();
            String str = new String(iArr, 0, iArr.length);
            SegmentMarker segmentMarker = new SegmentMarker(str, 6);
            iterateGraphemes(str, 0, str.length(), 1, true, segmentMarker);
        }
    }

    public ObjectWrapper(com.bumptech.glide.load.engine.d_2 engine, com.bumptech.glide.request.a_2 request,
            ResourceTarget resourceTarget) {
        // Image request role, kind 18: holds the engine, the request and the target in the three
        // slots.
        this.kind = 18;
        this.tertiary = engine;
        this.secondary = request;
        this.primary = resourceTarget;
    }

    /**
     * Copies the proto key's type URL, value, material type and prefix into KeyMaterial; a RAW
     * prefix gives a null id requirement and every other prefix requires the key id. Example: a
     * TINK-prefixed key with id 42 gets idRequirement 42.
     */
    public static KeyMaterial buildKeyIdentifier(KeysetKey keysetKey) throws GeneralSecurityException {
        int keyId = keysetKey.getKeyId();
        Integer idRequirement = keysetKey.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(keyId);
        return KeyMaterial.create(
                keysetKey.getKeyData().getTypeUrl(), keysetKey.getKeyData().getValue(),
                keysetKey.getKeyData().getKeyMaterialType(), keysetKey.getOutputPrefixType(), idRequirement);
    }

    /**
     * Uses the globally registered parser when one exists for this material's parameters, and
     * otherwise wraps the serialized material in a DirectKey without parsing it.
     */
    public static AppUtils parseKeyEntry(KeysetKey keysetKey) throws GeneralSecurityException {
        KeyMaterial keyMaterial = buildKeyIdentifier(keysetKey);
        TimeProvider timeProvider = TimeProvider.GLOBAL;
        LoggerHolder loggerHolder = (LoggerHolder) timeProvider.registry.get();
        KeyIdentifier keyIdentifier = new KeyIdentifier(KeyMaterial.class, keyMaterial.parameters);
        if (loggerHolder.parsers.containsKey(keyIdentifier)) {
            return timeProvider.parseKey(keyMaterial);
        }
        return new DirectKey(keyMaterial);
    }

    /**
     * Reverse of parseKeyEntry: serializes the key through the global registry and rebuilds a
     * KeysetKey with the given status and id. A key whose own id requirement differs from i is
     * rejected, while a key without one (null) accepts any id.
     */
    public static KeysetKey toProtoKey(AppUtils appUtils, KeyStatusType keyStatusType, int i) throws GeneralSecurityException {
        KeyMaterial keyMaterial = (KeyMaterial) TimeProvider.GLOBAL.serializeKey(appUtils);
        Integer num = appUtils.getSelectedIndex();
        if (num != null && !num.equals(i)) {
            throw new GeneralSecurityException("Wrong ID set for key with ID requirement");
        }
        g0_2 protoBuilder = KeysetKey.newBuilder();
        g0_2 protoBuilder2 = KeyDataProto.newBuilder();
        String str = keyMaterial.typeUrl;
        protoBuilder2.g();
        KeyDataProto.setTypeUrl((KeyDataProto) protoBuilder2.b, str);
        ByteString byteString = keyMaterial.value;
        protoBuilder2.g();
        KeyDataProto.setValue((KeyDataProto) protoBuilder2.b, byteString);
        KeyData$KeyMaterialType keyMaterialType = keyMaterial.materialType;
        protoBuilder2.g();
        KeyDataProto.setKeyMaterialType((KeyDataProto) protoBuilder2.b, keyMaterialType);
        KeyDataProto keyData = (KeyDataProto) protoBuilder2.c();
        protoBuilder.g();
        KeysetKey.setKeyData((KeysetKey) protoBuilder.b, keyData);
        protoBuilder.g();
        KeysetKey.setStatus((KeysetKey) protoBuilder.b, keyStatusType);
        protoBuilder.g();
        KeysetKey.setKeyId((KeysetKey) protoBuilder.b, i);
        OutputPrefixType outputPrefixType = keyMaterial.outputPrefix;
        protoBuilder.g();
        KeysetKey.setOutputPrefixType((KeysetKey) protoBuilder.b, outputPrefixType);
        return (KeysetKey) protoBuilder.c();
    }

    /**
     * Deletes a whole AudioSampleHandler span at the cursor in one key press. It acts only when no
     * modifier keys are held and the selection is a collapsed cursor.
     */
    public static boolean handleSpanDelete(Editable editable, KeyEvent keyEvent, boolean forward) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                AudioSampleHandler[] spans = editable.getSpans(selectionStart, selectionEnd, AudioSampleHandler.class);
                if (spans != null && spans.length > 0) {
                    for (AudioSampleHandler audioSampleHandler : spans) {
                        int spanStart = editable.getSpanStart(audioSampleHandler);
                        int spanEnd = editable.getSpanEnd(audioSampleHandler);
                        // Forward delete matches a span that starts at the cursor, backspace
                        // matches a span that ends at it, and either direction matches a cursor
                        // strictly inside a span. Example: span [4,9) with the cursor at 9 is
                        // removed on backspace but not on forward delete.
                        if ((forward && spanStart == selectionStart) || ((!forward && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                            editable.delete(spanStart, spanEnd);
                            // Only the first matching span is removed; true reports that the key
                            // was handled, and false leaves normal deletion to the caller.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a kind-23 keyset from a proto, keeping key order, and marks an entry primary when its
     * id equals the proto's primary key id.
     */
    public static final ObjectWrapper parseKeyset(KeysetProto keysetProto) throws GeneralSecurityException {
        // An empty keyset is rejected whether or not validation is on.
        if (keysetProto.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        ArrayList arrayList = new ArrayList(keysetProto.getKeyCount());
        for (KeysetKey keysetKey : (Iterable<KeysetKey>) keysetProto.getKeyList()) {
            AppUtils parseKeyEntry;
            boolean isFallback = false;
            int id = keysetKey.getKeyId();
            try {
                parseKeyEntry = parseKeyEntry(keysetKey);
            } catch (GeneralSecurityException e) {
                AtomicBoolean flag = (AtomicBoolean) ValidationFlags.INSTANCE.value;
                if (flag.get()) {
                    throw e;
                }
                parseKeyEntry = new DirectKey(buildKeyIdentifier(keysetKey));
                isFallback = true;
            }
            AtomicBoolean flag2 = (AtomicBoolean) ValidationFlags.INSTANCE.value;
            // Status is checked after parsing, so with validation on a key that parsed still fails
            // when its status is not ENABLED, DISABLED or DESTROYED.
            if (flag2.get() && !isValidKeyStatus(keysetKey.getStatus())) {
                throw new GeneralSecurityException(
                        "Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
            }
            KeysetEntry entry = new KeysetEntry(parseKeyEntry, keysetKey.getStatus(), id, id == keysetProto.getPrimaryKeyId(), isFallback, KeysetEntry.DEFAULT);
            arrayList.add(entry);
        }
        List unmodifiableList = Collections.unmodifiableList(arrayList);
        // The list passed in is unmodifiable; the constructor repeats its duplicate-id and primary
        // checks when validation is on.
        return new ObjectWrapper(unmodifiableList, LoginPresenter.EMPTY);
    }

    /**
     * ENABLED, DESTROYED and DISABLED count as valid; UNKNOWN_STATUS and any other value return
     * false.
     */
    public static boolean isValidKeyStatus(KeyStatusType status) {
        switch (status) {
            case ENABLED:
            case DESTROYED:
            case DISABLED:
                return true;
            default:
                return false;
        }
    }

    /**
     * The first null check skips the lock once the instance exists, and the second stops a racing
     * thread from creating another; after the first call the context argument is ignored.
     */
    public static ObjectWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (ObjectWrapper.class) {
                if (instance == null) {
                    ObjectWrapper objectWrapper = new ObjectWrapper((char) 0, 0);
                    // A failure here is logged and the instance is still stored; slots assigned
                    // before the failure keep their values and the rest stay null.
                    try {
                        objectWrapper.primary = context;
                        objectWrapper.secondary = ClearDataState.create(context);
                        // uploadEvents, cleanupEvents and deleteDatabase prefix this files
                        // directory path to the events and cache directory names.
                        objectWrapper.tertiary = context.getFilesDir().getPath();
                    } catch (Exception e) {
                        LogConfig config = Logger2.CONFIG;
                        Logger2.error(Log.getStackTraceString(e));
                    }
                    instance = objectWrapper;
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first entry marked primary in list order and skips null entries. If that primary
     * is not ENABLED it throws instead of trying a later entry.
     */
    public KeysetEntry getPrimaryEntry() {
        for (KeysetEntry keysetEntry : (List<KeysetEntry>) this.primary) {
            if (keysetEntry != null && keysetEntry.isPrimary) {
                if (keysetEntry.status != KeyKind.ENABLED) {
                    throw new IllegalStateException("Keyset has primary which isn't enabled");
                }
                return keysetEntry;
            }
        }
        throw new IllegalStateException("Keyset has no valid primary");
    }

    /**
     * Validates the serialized keyset, then checks that every entry parsed and has a valid status,
     * and finally asks the wrapper registered for cls to combine the entries into one primitive.
     */
    public Object getPrimitive(Class cls) throws GeneralSecurityException {
        List list = (List) this.primary;
        ObjectWrapper objectWrapper = (ObjectWrapper) this.tertiary;
        // When tertiary holds another keyset wrapper, validation and wrapping use that wrapper
        // instead of this instance.
        KeysetProto keysetProto = (objectWrapper == null ? this : objectWrapper).toKeyset();
        int marker = KeysetUtil.MARKER;
        int primaryKeyId = keysetProto.getPrimaryKeyId();
        Iterator iterator = keysetProto.getKeyList().iterator();
        boolean hasPrimary = false;
        boolean onlyPublicKeys = true;
        int enabledCount = 0;
        while (iterator.hasNext()) {
            KeysetKey keysetKey = (KeysetKey) iterator.next();
            // Only ENABLED keys are validated and counted; disabled and destroyed keys are skipped
            // here.
            if (keysetKey.getStatus() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!keysetKey.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(keysetKey.getKeyId())));
            }
            if (keysetKey.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(keysetKey.getKeyId())));
            }
            if (keysetKey.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(keysetKey.getKeyId())));
            }
            // A second enabled key with the primary id is rejected, so the primary must be unique
            // among the enabled keys.
            if (keysetKey.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimary = true;
            }
            if (keysetKey.getKeyData().getKeyMaterialType() != KeyData$KeyMaterialType.ASYMMETRIC_PUBLIC) {
                onlyPublicKeys = false;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        // Without an enabled primary the keyset still passes when every enabled key has
        // ASYMMETRIC_PUBLIC material. Example: two enabled public keys and no primary pass, but
        // one symmetric key without a primary throws.
        if (!hasPrimary && !onlyPublicKeys) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        // Entry index i is matched with proto key i; this works because toKeyset emits entries in
        // list order.
        for (int index = 0; index < list.size(); index++) {
            KeysetEntry entry = (KeysetEntry) list.get(index);
            if (entry.parseFailed || !isValidKeyStatus(entry.keyStatus)) {
                KeysetKey keysetKey = keysetProto.getKey(index);
                throw new GeneralSecurityException(androidx.privacysandbox.ads.adservices.java.internal.a_2.q(index,
                        "Key parsing of key with index ", " and type_url ").append(keysetKey.getKeyData().getTypeUrl())
                        .append(" failed, unable to get primitive").toString());
            }
        }
        if (objectWrapper == null) {
            objectWrapper = this;
        }
        LoginPresenter loginPresenter = (LoginPresenter) this.secondary;
        // The wrapper is looked up by exact class, so a primitive type that is not registered
        // throws.
        WrapperRegistry wrapperRegistry = (WrapperRegistry) ThreadPools.GLOBAL.registry.get();
        HashMap hashMap = wrapperRegistry.wrappers;
        if (!hashMap.containsKey(cls)) {
            throw new GeneralSecurityException("No wrapper found for " + cls);
        }
        MyCommunityNavigateAction wrapper = (MyCommunityNavigateAction) hashMap.get(cls);
        return wrapper.wrap(objectWrapper, loginPresenter, new m1_2(2, wrapperRegistry, wrapper));
    }

    /**
     * Reports whether the font can draw chars i to i2 as one glyph and caches the answer in the
     * low two bits of glyphEntry.flags: 0 means not yet checked, 1 means no glyph and 2 means a
     * glyph. The bit with value 4 is kept.
     */
    public boolean hasGlyph(CharSequence charSequence, int i, int i2, GlyphEntry glyphEntry) {
        if ((glyphEntry.flags & 3) == 0) {
            GlyphPredicate glyphPredicate = (GlyphPredicate) this.tertiary;
            FlingAnimator fp = glyphEntry.getMetadataItem();
            int offset = fp.offset(8);
            if (offset != 0) {
                ((ByteBuffer) fp.buffer).getShort(offset + fp.position);
            }
            GlyphChecker glyphChecker = (GlyphChecker) glyphPredicate;
            ThreadLocal threadLocal = GlyphChecker.STRING_BUILDER;
            // The StringBuilder is per thread, so concurrent calls never share text, and it is
            // cleared before each use.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            boolean z = glyphChecker.paint.hasGlyph(sb.toString());
            int i5 = glyphEntry.flags & 4;
            // Example: flags 4 with a drawable sequence become 6; later calls skip the paint check
            // because 6 & 3 is not zero.
            glyphEntry.flags = z ? i5 | 2 : i5 | 1;
        }
        return (glyphEntry.flags & 3) == 2;
    }

    /**
     * Copies the widget's behaviours and size into the shared MeasureState, lets widgetMeasurer
     * fill in the measured size and baseline, and writes them back to the widget. The return value
     * says whether the measurer asked for another solver pass.
     */
    public boolean measureWidget(int measureStrategy, ConstraintWidget constraintWidget, WidgetMeasurer widgetMeasurer) {
        MeasureState measureState = (MeasureState) this.secondary;
        measureState.horizontalBehavior = constraintWidget.dimensionBehaviors[0];
        measureState.verticalBehavior = constraintWidget.dimensionBehaviors[1];
        measureState.horizontalDimension = constraintWidget.getWidth();
        measureState.verticalDimension = constraintWidget.getHeight();
        measureState.measuredNeedsSolverPass = false;
        measureState.measureStrategy = measureStrategy;
        boolean z = measureState.horizontalBehavior == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
        boolean z2 = measureState.verticalBehavior == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
        // A match-constraint axis with a positive ratio is handed to the measurer as FIXED when
        // its matchConstraintDefaults entry is 4; other match-constraint axes pass through
        // unchanged.
        boolean z3 = z && constraintWidget.dimensionRatio > 0.0f;
        boolean z4 = z2 && constraintWidget.dimensionRatio > 0.0f;
        int[] iArr = constraintWidget.matchConstraintDefaults;
        if (z3 && iArr[0] == 4) {
            measureState.horizontalBehavior = ConstraintWidget$DimensionBehaviour.FIXED;
        }
        if (z4 && iArr[1] == 4) {
            measureState.verticalBehavior = ConstraintWidget$DimensionBehaviour.FIXED;
        }
        widgetMeasurer.measure(constraintWidget, measureState);
        constraintWidget.setWidth(measureState.measuredWidth);
        constraintWidget.setHeight(measureState.measuredHeight);
        constraintWidget.hasBaseline = measureState.measuredHasBaseline;
        constraintWidget.setBaselineDistance(measureState.measuredBaseline);
        // measureStrategy is set back to 0 after each measurement so the shared state does not
        // carry it into the next call.
        measureState.measureStrategy = 0;
        return measureState.measuredNeedsSolverPass;
    }

    /**
     * Counts down outstanding image downloads: each call stores one bitmap under its key, and the
     * call that brings the counter to zero dispatches the push message with the whole map. A
     * repeated key overwrites the earlier bitmap and still decrements.
     */
    public void onImageDownloaded(Bitmap bitmap, String str) {
        HashMap map = (HashMap) this.primary;
        map.put(str, bitmap);
        if (((AtomicInteger) this.secondary).decrementAndGet() == 0) {
            MergedIntoTaggedDispatcher taggedDispatcher = (MergedIntoTaggedDispatcher) this.tertiary;
            PushLogUtils.LOG.a("images download complete");
            JobDispatcher.dispatch((PushMessage) ((TaskRunner) taggedDispatcher.target).payload, map);
        }
    }

    /**
     * Walks chars i to i2 through the emoji trie, passing each matched sequence to
     * segmentCollector until there are i3 matches or the collector returns false. With z true
     * every match is reported; with z false a match is reported only when the font cannot draw it
     * as one glyph.
     */
    public Object iterateGraphemes(CharSequence charSequence, int i, int i2, int i3, boolean z, SegmentCollector segmentCollector) {
        GraphemeState state = new GraphemeState((ScrollbarDamper) ((AnalyticsTracker) this.secondary).rootNode);
        int codePointAt = Character.codePointAt(charSequence, i);
        int matches = 0;
        boolean keepGoing = true;
        // Each pass of the outer loop starts a new candidate segment at the current index, so
        // continue segments means that the next segment begins where i now points.
        segments:
        while (true) {
            int start = i;
            while (i < i2 && matches < i3 && keepGoing) {
                SparseArray children = state.currentNode.children;
                ScrollbarDamper next;
                if (children == null) {
                    next = null;
                } else {
                    next = (ScrollbarDamper) children.get(codePointAt);
                }
                int action;
                // With no match in progress, a code point that has a child in the trie starts a
                // match; one without a child resets the state and the scan moves on by one code
                // point.
                if (state.mode != 2) {
                    if (next == null) {
                        state.reset();
                        action = 1;
                    } else {
                        state.mode = 2;
                        state.currentNode = next;
                        state.matchCount = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    state.currentNode = next;
                    state.matchCount++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    // 65038 and 65039 are the text and emoji variation selectors.
                    state.reset();
                    action = 1;
                } else if (codePointAt != 65039) {
                    ScrollbarDamper current = state.currentNode;
                    if (current.data != null) {
                        if (state.matchCount == 1) {
                            if (!state.hasEmojiPresentation()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.flushNode = state.currentNode;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.flushNode = current;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else {
                    // The emoji variation selector keeps the current match going without moving in
                    // the trie and is stepped over like a matched code point.
                    action = 2;
                }
                state.lastCodepoint = codePointAt;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // On a flush, i has not moved past the code point that ended the match, so
                        // the segment is start to i and that code point is scanned again as the
                        // start of the next segment.
                        if (!z && hasGlyph(charSequence, start, i, state.flushNode.data)) {
                            continue segments;
                        }
                        keepGoing = segmentCollector.handleEmoji(charSequence, start, i, state.flushNode.data);
                        matches++;
                        continue segments;
                    }
                    i = Character.charCount(codePointAt) + i;
                    if (i < i2) {
                        codePointAt = Character.codePointAt(charSequence, i);
                    }
                    continue;
                }
                // Action 1 restarts one code point after start rather than after i, so a failed
                // multi-code-point attempt is retried from the next position. Example: a match
                // begun at 0 that fails at 4 restarts at the second code point.
                i = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (i < i2) {
                    codePointAt = Character.codePointAt(charSequence, i);
                }
                continue segments;
            }
            // A match still open at the end of the range is reported under the same rules as a
            // flush, provided the match limit and the collector still allow it.
            if (state.mode == 2 && state.currentNode.data != null && (state.matchCount > 1 || state.hasEmojiPresentation()) && matches < i3 && keepGoing
                    && (z || !hasGlyph(charSequence, start, i, state.currentNode.data))) {
                segmentCollector.handleEmoji(charSequence, start, i, state.currentNode.data);
            }
            // Returns whatever the collector built up, not a count of matches.
            return segmentCollector.getResult();
        }
    }

    /**
     * The main thread's value lives in tertiary and is written without a lock; values for other
     * threads live in a LongObjectMap keyed by thread id and are written under the lock held in
     * secondary.
     */
    public void setThreadLocalValue(Object obj) {
        long b = TimeSource.currentThreadId();
        if (b == RequestCallback.mainThreadId) {
            this.tertiary = obj;
            return;
        }
        synchronized (this.secondary) {
            LongObjectMap longObjectMap = (LongObjectMap) ((AtomicReference) this.primary).get();
            int a = longObjectMap.indexOf(b);
            // A thread already in the map has its slot overwritten in place; a new thread gets the
            // map returned by with, stored in the AtomicReference so that get can read it without
            // locking.
            if (a >= 0) {
                longObjectMap.values[a] = obj;
            } else {
                ((AtomicReference) this.primary).set(longObjectMap.with(b, obj));
            }
        }
    }

    /**
     * Accepts 16 or 32 bytes; the error message reports bits, so an input of 24 is reported as a
     * 192-bit key.
     */
    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i != 16 && i != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(i * 8)));
        }
        this.primary = Integer.valueOf(i);
    }

    /**
     * The tag size in bytes must be between 10 and 16 inclusive; an accepted value replaces any
     * earlier one.
     */
    public void setTagSize(int i) throws GeneralSecurityException {
        if (10 <= i && i <= 16) {
            this.secondary = Integer.valueOf(i);
            return;
        }
        throw new GeneralSecurityException(Concat.append(i, "Invalid tag size for AesCmacParameters: "));
    }

    /**
     * Resizes the argument to i2 by i3 with its minimums cleared, then restores the earlier
     * minimums with negative values clamped to 0. It then lays out the container held in tertiary
     * with pass i, which may differ from the argument.
     */
    public void layoutWidget(ConstraintContainer constraintContainer, int i, int i2, int i3) {
        int i4 = constraintContainer.minWidth;
        int i5 = constraintContainer.minHeight;
        constraintContainer.minWidth = 0;
        constraintContainer.minHeight = 0;
        constraintContainer.setWidth(i2);
        constraintContainer.setHeight(i3);
        if (i4 < 0) {
            constraintContainer.minWidth = 0;
        } else {
            constraintContainer.minWidth = i4;
        }
        if (i5 < 0) {
            constraintContainer.minHeight = 0;
        } else {
            constraintContainer.minHeight = i5;
        }
        ConstraintContainer constraintContainer2 = (ConstraintContainer) this.tertiary;
        constraintContainer2.pass = i;
        constraintContainer2.layout();
    }

    /**
     * Rebuilds the list of children that are MATCH_CONSTRAINT on either axis, clearing earlier
     * results first, and marks the container's dependency graph for rebuilding.
     */
    public void collectConstrainedWidgets(ConstraintContainer constraintContainer) {
        ArrayList arrayList = (ArrayList) this.primary;
        arrayList.clear();
        int size = constraintContainer.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) constraintContainer.children.get(i);
            if (constraintWidget.dimensionBehaviors[0] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT
                    || constraintWidget.dimensionBehaviors[1] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT) {
                arrayList.add(constraintWidget);
            }
        }
        constraintContainer.dependencyGraph.needsRebuild = true;
    }

    /**
     * Keeps the clock, gives the header a new id, opens a track of type 5 on the output and sends
     * it the starting format. consume depends on the secondary and tertiary values set here, so
     * this must run first.
     */
    @Override
    public void prepareSource(PlaybackClock playbackClock, ExtractorOutput extractorOutput, SampleHeader sampleHeader) {
        this.secondary = playbackClock;
        sampleHeader.generateNewId();
        sampleHeader.checkInitialized();
        SampleQueue sampleQueue = extractorOutput.track(sampleHeader.trackId, 5);
        this.tertiary = sampleQueue;
        sampleQueue.format((androidx.media3.common.n_2) this.primary);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] times = (long[]) this.tertiary;
        int index = MediaUtil.binarySearchCeil(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override
    public void onSuccess(JSONObject object) {
        Bundle bundle = (Bundle) this.primary;
        GetTokenLoginMethodHandler handler = (GetTokenLoginMethodHandler) this.secondary;
        try {
            bundle.putString("com.facebook.platform.extra.USER_ID", object == null ? null : object.getString("id"));
            handler.onComplete((LoginClient.Request) this.tertiary, bundle);
        } catch (JSONException exception) {
            handler.getLoginClient()
                    .complete(y_2.c(LoginClient.Result.Companion, handler.getLoginClient().getPendingRequest(),
                    "Caught exception", exception.getMessage()));
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (kind) {
            case 9:
                {
                    com.google.android.gms.internal.measurement.c_2 copy = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) this.primary)
                            .clone();
                    int i = 0;
                    ObjectWrapper wrapper = new ObjectWrapper('\0', 9);
                    wrapper.primary = copy;
                    wrapper.secondary = (com.google.android.gms.internal.measurement.c_2) copy.clone();
                    wrapper.tertiary = new ArrayList<>();
                    ArrayList events = (ArrayList) this.tertiary;
                    int size = events.size();
                    while (i < size) {
                        Object o = events.get(i);
                        i++;
                        com.google.android.gms.internal.measurement.c_2 event = (com.google.android.gms.internal.measurement.c_2) o;
                        ((ArrayList) wrapper.tertiary).add((com.google.android.gms.internal.measurement.c_2) event.clone());
                    }
                    return wrapper;
                }
            default:
                return super.clone();
        }
    }

    @Override
    public void loadAvatar(String url) {
        Context activity = (PersonInfoActivity) this.tertiary;
        String avatarUrl = url == null ? ((AccountRes) this.primary).avatarUrl : url;
        LoginView request = ImageLoader.with(activity.getApplicationContext()).load(avatarUrl);
        int pageState = PersonInfoActivity.k_2;
        request.apply((ImageOptions) ((ImageOptions) new ImageOptions().placeholder(2131231822)).error(2131231822))
                .into((RoundImageView) this.secondary);
    }

    @Override
    public void consume(ByteReader byteReader) {
        Checks.checkNotNull((PlaybackClock) this.secondary);
        int sdkInt = MediaUtil.sdkInt;
        PlaybackClock clock = (PlaybackClock) this.secondary;
        long timestampUs;
        synchronized (clock) {
            long lastTimestampUs = clock.lastTimestampUs;
            // With a last timestamp recorded, the sample time is that timestamp plus the clock
            // offset; without one, the clock's first timestamp is used.
            timestampUs = lastTimestampUs != -9223372036854775807L ? lastTimestampUs + clock.offsetUs : clock.firstTimestampUs();
        }
        PlaybackClock offsetClock = (PlaybackClock) this.secondary;
        long offsetUs;
        synchronized (offsetClock) {
            offsetUs = offsetClock.offsetUs;
        }
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            androidx.media3.common.n_2 format = (androidx.media3.common.n_2) this.primary;
            // When the offset differs from the one in the current format, a new format carrying it
            // is stored and sent to the queue before the sample it applies to.
            if (offsetUs != format.s) {
                androidx.media3.common.m_2 formatBuilder = format.a();
                formatBuilder.r = offsetUs;
                androidx.media3.common.n_2 updatedFormat = new androidx.media3.common.n_2(formatBuilder);
                this.primary = updatedFormat;
                ((SampleQueue) this.tertiary).format(updatedFormat);
            }
            // Data is appended before the metadata, and the metadata size equals the bytes just
            // written, so the metadata covers exactly this payload.
            int size = byteReader.bytesLeft();
            ((SampleQueue) this.tertiary).sampleData(byteReader, size, 0);
            ((SampleQueue) this.tertiary).sampleMetadata(timestampUs, 1, size, 0, null);
        }
    }

    @Override
    public long getEventTime(int index) {
        long[] times = (long[]) this.tertiary;
        // The index must lie within the sorted times array; otherwise checkArgument throws.
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < times.length);
        return times[index];
    }

    @Override
    public Object get() {
        switch (kind) {
            case 13:
                {
                    long threadId = TimeSource.currentThreadId();
                    Object value;
                    if (threadId == RequestCallback.mainThreadId) {
                        value = this.tertiary;
                    } else {
                        LongObjectMap longObjectMap = (LongObjectMap) ((AtomicReference) this.primary).get();
                        int index = longObjectMap.indexOf(threadId);
                        value = index >= 0 ? longObjectMap.values[index] : null;
                    }
                    return value;
                }
            default:
                {
                    // Every other kind builds a new TransportRuntime from two new clocks and the
                    // three providers, so each call returns a separate instance.
                    EventClock eventClock = new EventClock(12);
                    UptimeClock uptimeClock = new UptimeClock(12);
                    Scheduler scheduler = (Scheduler) ((SchedulerProvider) this.primary).get();
                    Uploader uploader = (Uploader) ((x3_2) this.secondary).get();
                    t_2 initializer = (t_2) ((AnalyticsTracker) this.tertiary).get();
                    return new TransportRuntime(eventClock, uptimeClock, scheduler, uploader, initializer);
                }
        }
    }

    @Override
    public List getCues(long timeUs) {
        List cueInfos = (List) this.primary;
        ArrayList cues = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        for (int index = 0; index < cueInfos.size(); index++) {
            long[] times = (long[]) this.secondary;
            int timeIndex = index * 2;
            // Example: a cue spanning 2 to 3 is active at 2 but not at 3.
            if (times[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < times[timeIndex]) {
                    SubtitleCueInfo cueInfo = (SubtitleCueInfo) cueInfos.get(index);
                    SubtitleCue cue = cueInfo.cue;
                    if (cue.line == -3.4028235E38F) {
                        unpositioned.add(cueInfo);
                    } else {
                        cues.add(cue);
                    }
                }
            }
        }
        // The z2_2 comparator decides the order of the set-aside cues, and the line numbers follow
        // that order.
        Collections.sort(unpositioned, new z2_2(25));
        for (int i = 0; i < unpositioned.size(); i++) {
            SubtitleCue cue = ((SubtitleCueInfo) unpositioned.get(i)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            // Each set-aside cue is rebuilt with line -1 - i and line type 1, so the first gets
            // -1, the second -2 and so on; every other field is copied.
            cues.add(new SubtitleCue(text, textAlignment, multiRowAlignment, bitmap, -1 - i, 1, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                    verticalType, shearDegrees));
        }
        return cues;
    }

    @Override
    public void onError(FacebookException exception) {
        LoginMethodHandler handler = (GetTokenLoginMethodHandler) this.secondary;
        handler.getLoginClient()
                .complete(y_2.c(LoginClient.Result.Companion, handler.getLoginClient().getPendingRequest(),
                "Caught exception", exception == null ? null : exception.getMessage()));
    }

    @Override
    public int getEventTimeCount() {
        // The number of event times is twice the number of cues, because each cue adds its start
        // and its end.
        return ((long[]) this.tertiary).length;
    }

    /**
     * Queues upload tasks for this app's event files and then deletes the cache directory, whether
     * or not any events existed.
     */
    public synchronized void uploadEvents(long appId, ResultCallback callback) {
        String eventsPath = (String) this.tertiary + File.separator + StorePaths.EVENTS_DIR;
        if (new File(eventsPath).exists()) {
            ArrayList files = new ArrayList<>();
            FileUtil.listFiles(eventsPath, files, String.valueOf(appId));
            if (files.size() > 0) {
                Collections.sort(files, new androidx.coordinatorlayout.widget.h(16));
            }
            int size = files.size();
            int i = 0;
            while (i < size) {
                Object o = files.get(i);
                i++;
                File file = (File) o;
                // A name without upload is claimed by renaming; a name that already has it is
                // queued as it is. Names that start with neither f_ nor r_ are skipped, and so is
                // a file whose rename fails.
                if (!file.getName().contains("upload")) {
                    if (file.getName().startsWith("f_") || file.getName().startsWith("r_")) {
                        // Example: f_123-1 becomes f_123-1upload followed by the current
                        // milliseconds, so a later scan treats it as already claimed.
                        File renamed = new File(file.getPath() + "upload" + System.currentTimeMillis());
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        } else {
                            file = null;
                        }
                    } else {
                        file = null;
                    }
                }
                if (file != null) {
                    // Each task carries the app's configuration as it stands at queueing time.
                    UploadTask uploadTask = new UploadTask(appId, file, AppConfigManager.getInstance().getConfig(appId));
                    UploadQueue.getInstance().enqueue(uploadTask);
                }
            }
        }
        String cachePath = (String) this.tertiary + File.separator + StorePaths.CACHE_DIR;
        if (new File(cachePath).exists()) {
            try {
                FileUtil.deleteDirectory((Context) this.primary, cachePath);
            } catch (Exception e) {
                Logger2.error(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * A store error of type anateh is reported to ErrorReporter and not rethrown, so the caller
     * gets no sign that the insert failed.
     */
    public void saveAppIdData(AppIdData data) {
        try {
            ((ClearDataState) this.secondary).insert(anehat$athena.APPID_CONFIG, data);
        } catch (anateh exception) {
            int code = anateh.a;
            ErrorReporter.INSTANCE.report(exception);
        }
    }

    /**
     * Synchronized with the other store operations; failures are reported and swallowed as in
     * saveAppIdData.
     */
    public synchronized void updateAppIdConfig(AppIdConfig config, boolean z) {
        try {
            ((ClearDataState) this.secondary).update(anehat$athena.APPID_CONFIG, config, z);
        } catch (anateh exception) {
            int code = anateh.a;
            ErrorReporter.INSTANCE.report(exception);
        }
    }

    /**
     * With deleteFiles set, deletes every event file that lacks the f_ or r_ prefix and every
     * prefixed file whose app id is in appIds, then the cache directory. The store's event rows
     * for those ids are deleted in every case.
     */
    public synchronized void cleanupEvents(ArrayList appIds, boolean deleteFiles, com.google.gson.internal.d_2 callback) {
        if (deleteFiles) {
            String eventsPath = (String) this.tertiary + File.separator + StorePaths.EVENTS_DIR;
            if (new File(eventsPath).exists()) {
                ArrayList files = new ArrayList<>();
                FileUtil.listFiles(eventsPath, files, null);
                if (files.size() > 0) {
                    try {
                        // A comparator failure is logged and the files are processed in their
                        // listed order.
                        Collections.sort(files, new androidx.coordinatorlayout.widget.h(15));
                    } catch (Exception e) {
                        Logger2.error(Log.getStackTraceString(e));
                    }
                }
                int size = files.size();
                int i = 0;
                while (i < size) {
                    Object o = files.get(i);
                    i++;
                    File file = (File) o;
                    String name = file.getName();
                    if (!name.startsWith("f_") && !name.startsWith("r_")) {
                        Logger2.debug("cleanupEvents deleteFile " + name + " " + FileUtil.deleteFile((Context) this.primary, file));
                        continue;
                    }
                    // The app id sits between the two-character prefix and the first '-'.
                    if (appIds.contains(Long.parseLong(name.substring(2, name.indexOf(45))))) {
                        // Example: f_42-7 parses to 42 and is deleted when appIds holds 42L;
                        // appIds must hold Long values for contains to match, and a prefixed name
                        // without '-' makes substring throw.
                        Logger2.debug("cleanupEvents deleteFile " + name + " " + FileUtil.deleteFile((Context) this.primary, file));
                    }
                }
            }
            String cachePath = (String) this.tertiary + File.separator + StorePaths.CACHE_DIR;
            if (new File(cachePath).exists()) {
                try {
                    FileUtil.deleteDirectory((Context) this.primary, cachePath);
                } catch (Exception e) {
                    Logger2.error(Log.getStackTraceString(e));
                }
            }
        }
        try {
            ((ClearDataState) this.secondary).delete(anehat$athena.EVENTS, appIds, callback);
        } catch (anateh exception) {
            int code = anateh.a;
            ErrorReporter.INSTANCE.report(exception);
        }
    }

    /**
     * Inserts all configs in one store call; failures are reported and not rethrown.
     */
    public synchronized void saveAppIdConfigs(List list) {
        try {
            ((ClearDataState) this.secondary).insertAll(anehat$athena.APPID_CONFIG, list);
        } catch (anateh exception) {
            int code = anateh.a;
            ErrorReporter.INSTANCE.report(exception);
        }
    }

    /**
     * Closes the database and deletes its file, then removes the events and cache directories;
     * each phase catches its own failure, so a failure in one does not stop the other.
     */
    public synchronized void deleteDatabase() {
        ClearDataState store = (ClearDataState) this.secondary;
        Logger2.debug("deleteDB");
        try {
            DatabaseHelper helper = (DatabaseHelper) store.database;
            helper.close();
            if (helper.databaseFile.delete()) {
                Logger2.debug("mDatabaseFile deleted");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Context context = (Context) this.primary;
            String directory = (String) this.tertiary;
            String separator = File.separator;
            FileUtil.deleteDirectory(context, directory + separator + StorePaths.EVENTS_DIR);
            FileUtil.deleteDirectory((Context) this.primary, (String) this.tertiary + separator + StorePaths.CACHE_DIR);
        } catch (Exception e) {
            Logger2.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Appends a named value to the end of the toString chain; secondary always moves to the new
     * tail.
     */
    public void addHolder(Object value, String name) {
        x_2 holder = new x_2(10);
        ((x_2) this.secondary).d = holder;
        this.secondary = holder;
        holder.b_3 = value;
        holder.c = name;
    }

    /**
     * Same append as addHolder, except that the new node is a q_2.
     */
    public void addUnconditionalHolder(String name, String value) {
        x_2 holder = new q_2(10);
        ((x_2) this.secondary).d = holder;
        this.secondary = holder;
        holder.b_3 = value;
        holder.c = name;
    }

    /**
     * Key size, tag size and the variant in tertiary must all be set; the first one missing is
     * reported, checked in that order.
     */
    public CmacParameters buildCmacParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.primary;
        if (keySize == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if ((Integer) this.secondary == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if ((CmacVariant) this.tertiary == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return new CmacParameters(keySize, (Integer) this.secondary, (CmacVariant) this.tertiary);
    }

    /**
     * Requires both parameters and key bytes, and the byte length must match the parameters. The
     * id in tertiary must be present exactly when the parameters require one.
     */
    public AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        AesGcmSivParameters parameters = (AesGcmSivParameters) this.primary;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) this.secondary;
            if (keyBytes != null) {
                if (parameters.keySizeBytes != ((Bytes) keyBytes.bytes).data.length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.hasIdRequirement() && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((AesGcmSivParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                AesGcmSivVariant variant = ((AesGcmSivParameters) this.primary).variant;
                Bytes outputPrefix;
                // The output prefix follows the variant: empty for NO_PREFIX, a legacy prefix
                // built from the id for CRUNCHY, and a Tink prefix for TINK.
                if (variant == AesGcmSivVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant == AesGcmSivVariant.CRUNCHY) {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
                } else {
                    if (variant != AesGcmSivVariant.TINK) {
                        throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((AesGcmSivParameters) this.primary).variant);
                    }
                    outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
                }
                return new AesGcmSivKey((AesGcmSivParameters) this.primary, (SecretBytes) this.secondary, outputPrefix, (Integer) this.tertiary);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.tertiary);
                    builder.append('{');
                    // Starts at the node after the head, because the head carries no value; a node
                    // without a name prints only its value.
                    x_2 holder = (x_2) ((x_2) this.primary).d;
                    String separator = "";
                    while (holder != null) {
                        Object value = holder.b_3;
                        builder.append(separator);
                        String name = (String) holder.c;
                        if (name != null) {
                            builder.append(name);
                            builder.append('=');
                        }
                        // Arrays are printed through deepToString on a one-element wrapper with
                        // the outer brackets trimmed. Example: an int[]{1,2} value named b prints
                        // b=[1, 2].
                        if (value != null && value.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{value});
                            builder.append(text, 1, text.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        holder = (x_2) holder.d;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            case 23:
                // A keyset prints a description of its serialized form built by toKeyset.
                return KeysetUtil.describe(toKeyset()).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns entry i only when it is in range, has a valid status and parsed; unlike getPrimitive
     * it does not validate the rest of the keyset.
     */
    public KeysetEntry getEntry(int i) {
        List entries = (List) this.primary;
        if (i < 0 || i >= entries.size()) {
            throw new IndexOutOfBoundsException(androidx.privacysandbox.ads.adservices.java.internal.a_2.q(i,
                    "Invalid index ", " for keyset of size ").append(entries.size()).toString());
        }
        KeysetEntry entry = (KeysetEntry) entries.get(i);
        if (!isValidKeyStatus(entry.keyStatus)) {
            throw new IllegalStateException(c1_2.f(i, "Keyset-Entry at position ", " has wrong status"));
        }
        if (entry.parseFailed) {
            throw new IllegalStateException(c1_2.f(i, "Keyset-Entry at position ", " didn't parse correctly"));
        }
        return (KeysetEntry) entries.get(i);
    }

    /**
     * Rebuilds the cached config when there is none or when the default LocaleList is not the same
     * object as the cached one; a new list with equal contents still causes a rebuild.
     */
    public LocaleConfig getLocales() {
        LocaleList localeList = LocaleList.getDefault();
        LocaleConfig cached;
        // The lock in tertiary guards primary and secondary together, so a caller never gets a
        // config paired with a different list.
        synchronized ((AccountUtils) this.tertiary) {
            cached = (LocaleConfig) this.secondary;
            if (cached == null || localeList != (LocaleList) this.primary) {
                int size = localeList.size();
                ArrayList items = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    items.add(new LocaleItem(localeList.get(i)));
                }
                LocaleConfig config = new LocaleConfig(items);
                this.primary = localeList;
                this.secondary = config;
                return config;
            }
        }
        return cached;
    }

    /**
     * Serializes the entries in list order through toProtoKey and sets the primary id from each
     * entry marked primary, so with several marked the last one wins. Any serialization failure is
     * rethrown as an unchecked TinkBugException.
     */
    public KeysetProto toKeyset() {
        try {
            g0_2 builder = KeysetProto.newBuilder();
            for (KeysetEntry entry : (List<KeysetEntry>) this.primary) {
                AppUtils key = entry.getKey();
                int id = entry.id;
                KeysetKey keysetKey = toProtoKey(key, entry.keyStatus, id);
                builder.g();
                KeysetProto.addKey((KeysetProto) builder.b, keysetKey);
                if (entry.isPrimary) {
                    builder.g();
                    KeysetProto.setPrimaryKeyId((KeysetProto) builder.b, id);
                }
            }
            return (KeysetProto) builder.c();
        } catch (GeneralSecurityException e) {
            throw new TinkBugException(e);
        }
    }
}
