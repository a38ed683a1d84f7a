/*
 * Collects unrelated helpers and interface callbacks in one final class, and the `kind` field
 * picks what some instance methods return. The static helpers check runtime permissions and post
 * account requests. Each request is sent only when the network is connected; otherwise the
 * caller's callback gets an error object. `getInstance` lazily creates a shared kind-0 object,
 * `get()` builds a scheduling configuration around a kind-12 object, and `zza` reads a value
 * chosen by `kind`. The card methods copy the radius and padding settings into the rounded
 * background, then `setCardRadius` always ends by calling `updateCardPadding`.
 */
package app.helper2;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.compose.animation.core.o_2;
import androidx.compose.animation.core.t1_2;
import androidx.fragment.app.FragmentActivity;

import account.AccountApi;

import cache.CacheKeyUpdater;

import account2.LoginCallback;
import account2.LoginCallback2;

import card.CardViewWrapper;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.p7;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.s8;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.ApplyTokenReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.LoginByCodeReq;
import com.transsion.xuanniao.account.model.data.LoginCaptchaReq;

import app.decode.AppUtils;

import compat.PermissionCompat;

import config.AccountConstants;

import connectivity.NetworkState;

import app.crash2.CrashReporter;

import digest.DigestFactory;

import drawable.RoundRectBackground;
import ui.drawable.ShadowDrawable;

import flags.FlagSupplier;

import gslb.GslbHelper;

import inject.ValueProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import login.LoginView;

import app.network.BaseApiCallback;
import app.network.NetworkProxy;

import permission.PermissionFragment;

import scheduling.DelayConfig;
import scheduling.SchedulingConfig;

import state.GlobalState;

import com.google.android.gms.tasks.OnFailureListener;

import time.TimeSource;

import app.util2.AndroidUtils;

public final class AppHelper implements t1_2, TimeSource, DigestFactory, ValueProvider, LoginView, OnFailureListener, CacheKeyUpdater, FlagSupplier {
    public static AppHelper instance;
    /**
     * Set once per object and read only by `zza` in the shown code. Values 18 to 28 select
     * specific flags and any other value falls to the default branch. `getInstance` uses 0,
     * `get()` uses 12 and the Context constructor uses 3.
     */
    public final int kind;

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an object. Later calls return the same kind-0 object without locking.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper(0);
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Builds a base-31 polynomial hash over lower-cased characters, so strings that differ only in
     * case hash alike. For example "Ab" gives 97, then 97*31+98 = 3105. The empty string gives 0,
     * and int overflow wraps silently.
     */
    public static final int hashIgnoreCase(String s) {
        int length = s.length();
        int hash = 0;
        for (int i = 0; i < length; i++) {
            hash = hash * 31 + Character.toLowerCase(s.charAt(i));
        }
        return hash;
    }

    @Override
    public o_2 t(long duration, o_2 start, o_2 end, o_2 progress) {
        // No delay: the value jumps to the end at once.
        if (duration < 0 * 1000000L) {
            return start;
        }
        return end;
    }

    @Override
    public o_2 i(long duration, o_2 start, o_2 end, o_2 progress) {
        // Ignores duration, start and end and hands back `progress` unchanged.
        return progress;
    }

    /**
     * Both `o` and `u` report 0 whatever the object's kind.
     */
    @Override
    public int o() {
        return 0;
    }

    @Override
    public int u() {
        return 0;
    }

    @Override
    public long getTime() {
        // Wall-clock milliseconds, so the value moves if the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public void onFailure(Exception e) {
        // Only the exception message is logged at debug level. The stack trace is dropped and
        // nothing is rethrown.
        Log.d("com.example.id.log", "startSmsRetriever onFailure " + e.getMessage());
    }

    @Override
    public void onResult(Object obj) {
    }

    @Override
    public Object zza() {
        // Reads the measurement flag selected by kind.
        switch (this.kind) {
            // Return types vary by kind. Kinds 18, 22 and 23 narrow a Long to int, 19 to 21 give
            // Long, 24 and 25 give String, and 26 to 28 and the default give Boolean. The
            // `getClass()` calls only force each provider result to be fetched and cast-checked,
            // and the value itself comes from a static field.
            case 18:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return (int) ((Long) o6_2.P.a()).longValue();
            case 19:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return ((Long) o6_2.Y.a()).longValue();
            case 20:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return ((Long) o6_2.x.a()).longValue();
            case 21:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return ((Long) o6_2.S.a()).longValue();
            case 22:
                ((p8_2) (m8_2) n8_2.b.get()).getClass();
                return (int) ((Long) p8_2.d.a()).longValue();
            case 23:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return (int) ((Long) o6_2.q.a()).longValue();
            case 24:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return (String) o6_2.f.a();
            case 25:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return (String) o6_2.Z.a();
            case 26:
                ((r7_2) (o7_2) p7.b.get()).getClass();
                return ((Boolean) r7_2.c.a()).booleanValue();
            case 27:
                ((l7_2) (i7_2) j7_2.b.get()).getClass();
                return ((Boolean) l7_2.a.a()).booleanValue();
            case 28:
                ((c9_2) (d9_2) a9_2.b.get()).getClass();
                return ((Boolean) c9_2.a.a()).booleanValue();
            // Every kind outside 18 to 28, including 0, 3 and 12, ends here.
            default:
                ((v8_2) (s8) t8_2.b.get()).getClass();
                return ((Boolean) v8_2.e.a()).booleanValue();
        }
    }

    @Override
    public final void update(byte[] messageDigest, Object data, MessageDigest digest) {
    }

    @Override
    public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return MessageDigest.getInstance(algorithm);
        }
        return MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public final Object get() {
        // This kind-12 object becomes the first argument of the returned `SchedulingConfig`.
        AppHelper builder = new AppHelper(12);
        HashMap<Priority, DelayConfig> configurationMap = new HashMap<>();
        Priority priority = Priority.DEFAULT;
        Set<SchedulerConfig.Flag> flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets 30000 and 86400000, HIGHEST gets 1000 and 86400000, and VERY_LOW gets
        // 86400000 twice. Only VERY_LOW carries the DEVICE_IDLE flag; the other two share the
        // empty set.
        configurationMap.put(priority, new DelayConfig(30000L, 86400000L, flags));
        Priority priority2 = Priority.HIGHEST;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        configurationMap.put(priority2, new DelayConfig(1000L, 86400000L, flags));
        Priority priority3 = Priority.VERY_LOW;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        Set<SchedulerConfig.Flag> flags2 = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)));
        if (flags2 == null) {
            throw new NullPointerException("Null flags");
        }
        configurationMap.put(priority3, new DelayConfig(86400000L, 86400000L, flags2));
        // Throws when any `Priority` constant has no entry above, because the number of map keys
        // is compared with the enum's size.
        if (configurationMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        HashMap<Priority, Long> hashMap = new HashMap<>();
        return new SchedulingConfig(builder, configurationMap);
    }

    /**
     * A null or empty array counts as granted. The loop stops at the first permission whose check
     * returns non-zero, and it checks through the application context.
     */
    public static boolean hasAllPermissions(Context context, String[] strArr) {
        if (strArr != null) {
            for (String str : strArr) {
                if (PermissionCompat.checkSelfPermission(context.getApplicationContext(), str) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The client id is stamped on the request first. When offline nothing is posted: the dialog is
     * dismissed, `GslbHelper` is told, and the callback gets error code 1 with the localized
     * message. The apply-token and captcha methods below share this offline path.
     */
    public static void requestLoginByCode(LoginActivity activity, LoginByCodeReq param, LoginCallback2 callback) {
        param.setClientId(AccountConstants.accountOption.clientId);
        if (NetworkState.isConnected(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/login/login-by-verificationcode"), param, callback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.instance.onNetworkUnavailable(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        callback.onError(baseData);
    }

    /**
     * Unlike the login methods, no client id is set on `param` here.
     */
    public static void requestApplyToken(BaseActivity activity, ApplyTokenReq param, BaseApiCallback callback) {
        if (NetworkState.isConnected(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/third-accessor/apply"), param, callback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.instance.onNetworkUnavailable(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        callback.onError(baseData);
    }

    public static boolean hasStoragePermission(Context context, int storageType) {
        // Below API 33 only READ_EXTERNAL_STORAGE is checked, whatever `storageType` is.
        if (Build.VERSION.SDK_INT < 33) {
            return hasAllPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
        // On API 33 and up only type 3 is checked, against READ_MEDIA_AUDIO. For example, SDK 34
        // with type 1 returns true without any check.
        if (storageType == 1 || storageType == 2) {
            return true;
        }
        if (storageType != 3) {
            return true;
        }
        return hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_AUDIO"});
    }

    public static void requestCaptchaLogin(LoginActivity activity, LoginCaptchaReq param, LoginCallback callback) throws Exception {
        param.clientId = AccountConstants.accountOption.clientId;
        // The new request key is stored on `callback.key` before the request is wrapped, and this
        // happens even when the device then proves offline. Failures from building the request
        // propagate through `throws Exception`.
        Object encryReq = CommReq.generateReq(activity, callback.key = AccountApi.instance.newRequestParams(), param);
        if (NetworkState.isConnected(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/login/login-by-password-with-captcha-crypt"), encryReq, callback);
            return;
        }
        activity.dismissDialog();
        GslbHelper.instance.onNetworkUnavailable(activity);
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        callback.onError(baseData);
    }

    public static void requestPermissions(PermissionFragment fragment, String[] strArr, PermissionCallback callback) {
        ArrayList<String[]> permissions = new ArrayList<>();
        permissions.add(strArr);
        // When the host activity is destroyed the method returns without calling the callback.
        if (!AppUtils.isActivityDestroyed(fragment.getHostActivity())) {
            FragmentActivity activity = fragment.getHostActivity();
            ArrayList<String> lackPermissions = new ArrayList<>();
            int size = permissions.size();
            for (int i = 0; i < size; i++) {
                for (String permission : (String[]) permissions.get(i)) {
                    // Only permissions that are not yet granted are collected, so an all-granted
                    // array skips the system request.
                    if (PermissionCompat.checkSelfPermission(activity, permission) != 0) {
                        lackPermissions.add(permission);
                    }
                }
            }
            if (lackPermissions.size() > 0) {
                // The callback and pending permissions are stored on the fragment before the
                // request is issued, under request code 10086.
                fragment.permissionCallback = callback;
                String[] lackPermissionArray = new String[lackPermissions.size()];
                lackPermissions.toArray(lackPermissionArray);
                fragment.setPendingPermissions(lackPermissionArray);
                PermissionCompat.requestPermissions(activity, lackPermissionArray, 10086);
                return;
            }
            // Runs synchronously when nothing is missing. No path in this method calls `onDenied`.
            callback.onGranted();
        }
    }

    // Swaps in the given state under crash protection; returns whether one was set before.
    public synchronized boolean setCurrent(GlobalState state) {
        // Each step runs only while `CrashReporter` does not report `GlobalState` as crashing, and
        // any throwable goes to `handleThrowable` instead of the caller. If it reports crashing at
        // the start, the result is false. The lock is this object's monitor only, so other
        // `AppHelper` objects are not excluded.
        boolean crashing = CrashReporter.isCrashing(GlobalState.class);
        GlobalState previous = null;
        if (!crashing) {
            try {
                previous = GlobalState.current;
            } catch (Throwable t) {
                CrashReporter.handleThrowable(t, GlobalState.class);
            }
        }
        if (!CrashReporter.isCrashing(GlobalState.class)) {
            try {
                GlobalState.current = state;
            } catch (Throwable t) {
                CrashReporter.handleThrowable(t, GlobalState.class);
            }
        }
        return previous != null;
    }

    public void setCardRadius(CardViewWrapper tag, float radius) {
        // The casts throw `ClassCastException` if the wrapper holds other types.
        RoundRectBackground background = (RoundRectBackground) tag.drawable;
        CardView cardView = (CardView) tag.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Bounds are recomputed and a redraw requested only when one of the three values differs.
        // Padding is still recomputed below on every call.
        if (radius != background.padding || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.padding = radius;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        updateCardPadding(tag);
    }

    public void updateCardPadding(CardViewWrapper tag) {
        // Without compat padding the shadow padding is cleared to zeros.
        if (!((CardView) tag.cardView).getUseCompatPadding()) {
            tag.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float maxRadius = ((RoundRectBackground) tag.drawable).padding;
        float standardRadius = ((RoundRectBackground) tag.drawable).radius;
        boolean preventCornerOverlap = ((CardView) tag.cardView).getPreventCornerOverlap();
        // Fractional offsets are rounded up to whole pixels, so 3.2 becomes 4. The `lerpOffset`
        // value fills the first and third arguments and the `lerpScaled` value fills the second
        // and fourth.
        int left = (int) Math.ceil((double) ShadowDrawable.lerpOffset(maxRadius, standardRadius, preventCornerOverlap));
        int bottom = (int) Math.ceil((double) ShadowDrawable.lerpScaled(maxRadius, standardRadius, preventCornerOverlap));
        tag.setShadowPadding(left, bottom, left, bottom);
    }

    /**
     * The context is ignored, and kind 3 sends `zza` to its default branch.
     */
    public AppHelper(Context context) {
        this.kind = 3;
    }
}
