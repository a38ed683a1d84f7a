/*
 * Roles an optimiser merged into NotificationParams from unrelated classes (Firebase message
 * parameters, a session and install-referrer reporter, a spring press listener, menu, layout and
 * cipher callbacks, Compose's per-dimension spring of VectorizedSpringSpec (type 5), the emergency
 * contact fields ...). NotificationParams keeps the address editor's dismiss callback. These stand
 * on obfuscated and missing names and stay on the staging list.
 */
package notification;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r;
import androidx.compose.animation.core.s1;
import androidx.compose.animation.core.u1_2;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.z0_2;
import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.q1_2;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.material.internal.e0;
import com.google.firebase.messaging.t_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.transsion.push.IClientIdListener;
import com.transsion.push.config.PushRepository;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ThreadManager;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.widget.shadow.SpringFloatingOvalButton;
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

import account.ActionCallback;
import account.DismissCallback;

import app.account.ui.TripleStringCallback;

import app.crash2.CrashReporter;

import app.dispatch2.AppContext;
import app.dispatch2.MeasurementHost;
import app.dispatch2.PrefsProvider;
import app.dispatch2.ReferrerOwner;

import app.pager.FloatSpringAnimations;
import app.pager.SystemPickerFragment;

import app.result.ResultCallback;

import app.spring.touch.LoginView;

import app.task.TaskRunner;

import app.ui2.Logger2;


import app.util7.ActionDispatcher;

import async.CompletionListener;
import async.TaskResult;

import callbacks.Action;

import common.EventExecutors;
import common.PathSupport;

import crypto.CipherSource;

import d3.LoadStateCallback;
import d3.SslHelper;

import app.compose.TypefaceCallback;

import g2.ComposeErrors;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.crypto.NoSuchPaddingException;

import kotlin.text.n_2;

import library.VersionRegistry;

import m4.PlatformContentInfo;

import org.json.JSONArray;
import org.json.JSONException;

import pushtask.SyncTokenTask;

import referrer.ReferrerClient;

import request.RequestCallback;

import selection.MediaSelection;

import spring.SpringAnimation;

import tray.TrayClient;

import x0.MenuCallback;
import x0.MenuModel;

import app.util6.TokenRequest;

/**
 * Single adapter for many callback interfaces. The type field picks the branch in switch-based
 * methods, and each method casts target to the class it expects. Calling a method whose expected
 * class differs from target throws ClassCastException.
 */
public class MergedIntoNotificationParams implements ResultCallback, MenuCallback, u1_2, TypefaceCallback, q1_2, RequestCallback,
        CompletionListener, Action, LoginView, TripleStringCallback, crypto.RequestCallback,
        ActionCallback, DismissCallback {

    public static MergedIntoNotificationParams instance;
    public static Context appContext;

    /**
     * True only when "gcm.n.e", or its long form "gcm.notification.e", is exactly "1". Unlike
     * getBoolean, the string "true" counts as false here.
     */
    public static boolean isEventFlagSet(Bundle data) {
        final String key = "e";
        String gcmKey = "gcm.n." + key;
        if ("1".equals(data.getString(gcmKey))) {
            return true;
        }
        return "1".equals(data.getString(gcmKey.replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Removes the six-character "gcm.n." prefix for log messages. Keys using the
     * "gcm.notification." form come back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        final String prefix = "gcm.n.";
        if (key.startsWith(prefix)) {
            return key.substring(6);
        }
        return key;
    }

    /**
     * Creates one shared instance of type 0 on first call. Synchronization keeps concurrent first
     * calls from creating two instances. Later calls ignore their context argument. The
     * application context is kept rather than the caller's.
     */
    public static synchronized MergedIntoNotificationParams getInstance(Context context) {
        if (instance == null) {
            MergedIntoNotificationParams pushParams = new MergedIntoNotificationParams(0);
            appContext = context.getApplicationContext();
            pushParams.getPreferences(context);
            instance = pushParams;
        }
        return instance;
    }

    /**
     * Returns null both for a missing or empty value and for malformed JSON, so callers cannot
     * tell these cases apart.
     */
    public JSONArray getJsonArray(String key) {
        JSONArray jsonArray = null;
        String jsonStr = getValue(key);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                jsonArray = new JSONArray(jsonStr);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + jsonStr + ", falling back to default");
            }
        }
        return jsonArray;
    }

    /**
     * Expects exactly three entries: a color string and two ints. Wrong length, a color string
     * Color.parseColor rejects, or a parsed color equal to the rejected constant all log and
     * return null. Non-numeric int entries become 0 through optInt.
     */
    public int[] getLightSettings() {
        JSONArray lightSettingsJsonArray = getJsonArray("gcm.n.light_settings");
        if (lightSettingsJsonArray == null) {
            return null;
        }
        int[] lightSettings = new int[3];
        try {
            if (lightSettingsJsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parsedColor = Color.parseColor(lightSettingsJsonArray.optString(0));
            if (parsedColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            lightSettings[0] = parsedColor;
            lightSettings[1] = lightSettingsJsonArray.optInt(1);
            lightSettings[2] = lightSettingsJsonArray.optInt(2);
            return lightSettings;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsJsonArray + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException e2) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsJsonArray + ". " + e2.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    /**
     * Reads "<str>_loc_args". Each element goes through optString, so numbers become their text
     * form. Null means no arguments were given.
     */
    public Object[] getLocArgs(String str) {
        JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        String[] strArr = new String[jsonArray.length()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        return strArr;
    }

    public String getLocKey(String str) {
        return getValue(str.concat("_loc_key"));
    }

    /**
     * Null when the value is absent, empty or not a long, e.g. "12345" gives 12345L but "12.5"
     * gives null.
     */
    public Long getEventTime() {
        String string = getValue("gcm.n.event_time");
        if (!TextUtils.isEmpty(string)) {
            try {
                return Long.parseLong(string);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + string + ") into a long");
            }
        }
        return null;
    }

    /**
     * The literal value at str2 wins. Otherwise the string resource named by "<str2>_loc_key" is
     * looked up in package str and formatted with "<str2>_loc_args". Returns null when there is no
     * key, the resource id is 0, or the format needs more arguments than were supplied.
     */
    public String getLocalizedString(Resources resources, String str, String str2) {
        String value = getValue(str2);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getLocKey(str2);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", str);
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(str2.concat("_loc_key")) + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        Object[] locArgs = getLocArgs(str2);
        if (locArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(str2) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
            return null;
        }
    }

    // Object this instance delegates to; its type depends on the constructor used
    public Object target;

    /**
     * "1" or any casing of "true" is true. Null, absent and every other value are false.
     */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Null when the value is absent, empty or not an int.
     */
    public Integer getInteger(String key) {
        String integerStr = getValue(key);
        if (!TextUtils.isEmpty(integerStr)) {
            try {
                return Integer.parseInt(integerStr);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + integerStr + ") into an int");
            }
        }
        return null;
    }

    /**
     * 获取 SharedPreferences
     *
     * @param context 上下文
     * @return SharedPreferences
     */
    public SharedPreferences getPreferences(Context context) {
        // Uses credential-encrypted storage once the user is unlocked and device-protected storage
        // before that. Both use the file "tcrypto". The unlock check runs outside the try, so its
        // failures propagate. Failures inside the try return null and leave target unchanged.
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        boolean isUserUnLocked = userManager.isUserUnlocked();
        try {
            SharedPreferences preferences;
            if (isUserUnLocked) {
                preferences = context.getSharedPreferences("tcrypto", Context.MODE_PRIVATE);
            } else {
                preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("tcrypto", Context.MODE_PRIVATE);
            }
            // Later reads go through target, so it is replaced only after storage was obtained.
            target = preferences;
            return preferences;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Target must be a Bundle. A missing "gcm.n.X" falls back to "gcm.notification.X" only when
     * that long key is present. The result is null when neither key exists or the value is not a
     * String.
     */
    public String getValue(String key) {
        Bundle data = (Bundle) target;
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            String key3 = key;
            if (!key.startsWith("gcm.n.")) {
            } else {
                key3 = key.replace("gcm.n.", "gcm.notification.");
            }
            if (data.containsKey(key3)) {
                key = key3;
            }
        }
        return data.getString(key);
    }

    /**
     * Needs at least two entries. Non-numeric entries become 0 instead of failing, e.g. [0, 200,
     * "x"] gives {0, 200, 0}.
     */
    public long[] getVibrateTimings() {
        JSONArray vibrateTimingsJsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (vibrateTimingsJsonArray == null) {
            return null;
        }
        try {
            if (vibrateTimingsJsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = vibrateTimingsJsonArray.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                jArr[i] = vibrateTimingsJsonArray.optLong(i);
            }
            return jArr;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimingsJsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public void setSpringState(boolean springFlush, SpringAnimation pressSpring, boolean needSpringX, boolean needSpringY, float mOverallXScale, float mOverallYScale) {
        // No-op without a delegate. The delegate must itself be a NotificationParams, since the
        // call is forwarded through a cast.
        LoginView springDelegate = ((SpringFloatingOvalButton) target).springDelegate;
        if (springDelegate != null) {
            ((MergedIntoNotificationParams) springDelegate).setSpringState(springFlush, pressSpring, needSpringX, needSpringY, mOverallXScale, mOverallYScale);
        }
    }

    /**
     * A text editor, or a view in edit mode, takes focus itself. Otherwise the window's focused
     * view is used, then a fixed id looked up from the root. Nothing is posted when the chosen
     * view lacks window focus.
     */
    public void focusInputView() {
        View view = (View) target;
        if (view != null) {
            View viewFocus = null;
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                viewFocus = view;
            } else {
                viewFocus = view.getRootView().findFocus();
            }
            if (viewFocus == null) {
                viewFocus = view.getRootView().findViewById(16908290);
            }
            if (viewFocus != null) {
                if (!viewFocus.hasWindowFocus()) {
                    return;
                }
                viewFocus.post(new com.google.android.material.bottomappbar.a_2(4, viewFocus));
            }
        }
    }

    /**
     * 隐藏软键盘 View
     */
    public void hideKeyboard() {
        View mTintTarget = (View) target;
        if (mTintTarget != null) {
            InputMethodManager imm = (InputMethodManager) mTintTarget.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mTintTarget.getWindowToken(), 0);
        }
    }

    /**
     * Starts a session only when the stored session has expired and the process importance is 100,
     * the foreground value this branch logs. Otherwise sessionPending stays true for a later
     * check.
     */
    public void checkForegroundSession() {
        MeasurementHost host = (MeasurementHost) target;
        host.release();
        PrefsProvider prefs = host.getPrimaryHandle();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            host.getPrimaryHandle().sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == 100) {
                host.getLogger().debugLog.log("Detected application was in foreground");
                this.startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * The expiry check runs before lastActiveTime is overwritten with time. A pending flag left
     * set by an earlier call also starts a session here, even when nothing expired now.
     */
    public void checkSessionTimeout(long time) {
        MeasurementHost host = (MeasurementHost) target;
        host.release();
        host.ensureHandler();
        if (host.getPrimaryHandle().isSessionExpired(time)) {
            host.getPrimaryHandle().sessionPending.set(true);
            ((AppContext) host.appContext).getSessionStore().reset();
        }

        host.getPrimaryHandle().lastActiveTime.set(time);
        if (host.getPrimaryHandle().sessionPending.get()) {
            this.startSession(time);
        }
    }

    /**
     * Session id is the time in whole seconds, e.g. time 1234567 ms gives id 1234. When the
     * context is disabled nothing changes and sessionPending keeps its value. The "_sid" property
     * is set and the pending flag cleared before the "_s" event is logged.
     */
    public void startSession(long time) {
        MeasurementHost host = (MeasurementHost) target;
        host.release();
        AppContext context = (AppContext) host.appContext;
        if (context.isEnabled()) {
            host.getPrimaryHandle().lastActiveTime.set(time);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            host.getLogger().debugLog.logValue(elapsedRealtime, "Session started, time");
            long sessionId = time / 1000L;
            Long boxedSessionId = sessionId;
            host.getEventLogger().setUserProperty("auto", time, boxedSessionId, "_sid");
            host.getPrimaryHandle().sessionId.set(sessionId);
            host.getPrimaryHandle().sessionPending.set(false);
            Bundle params = new Bundle();
            params.putLong("_sid", sessionId);
            host.getEventLogger().logEvent("auto", "_s", time, params);
            String ffr = host.getPrimaryHandle().pendingFfr.get();
            // "_ssr" is logged only when a non-empty pendingFfr value exists.
            if (!TextUtils.isEmpty(ffr)) {
                Bundle ffrParams = new Bundle();
                ffrParams.putString("_ffr", ffr);
                host.getEventLogger().logEvent("auto", "_ssr", time, ffrParams);
            }
        }

    }

    /**
     * 移除 Bundle 中 para  的非 分析数据
     *
     * @return Bundle
     */
    public Bundle stripNonGoogleKeys() {
        // Copies the whole bundle, then removes keys from the copy while iterating the original's
        // key set. Removing from the set being iterated would throw. Kept keys are those prefixed
        // "google.c.a." and the exact key "from".
        Bundle onlyGoogleExtras = new Bundle((Bundle) target);
        for (String key : ((Bundle) target).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                onlyGoogleExtras.remove(key);
            }
        }
        return onlyGoogleExtras;
    }

    /**
     * Event 0 reads the referrer and event 2 only marks it updated. Any other event is ignored, as
     * is every event when CrashReporter already tracks this instance.
     */
    public void reportInstallReferrer(int event) {
        if (!CrashReporter.isTracked(this)) {
            Throwable error;
            if (event == 0) {
                try {
                    ReferrerDetails response;
                    try {
                        response = ((ReferrerClient) target).getInstallReferrer();
                    } catch (RemoteException e) {
                        // A RemoteException returns without setting is_referrer_updated.
                        return;
                    }
                    String referrer = response.a.getString("install_referrer");
                    // The referrer is stored only when it passes the n_2.j0 check for "fb" or
                    // "facebook". The updated flag below is set either way.
                    if (referrer != null && (n_2.j0(referrer, "fb", false) || n_2.j0(referrer, "facebook", false))) {
                        ScheduledThreadPoolExecutor executor = EventExecutors.executor;
                        Logger2.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("install_referrer", referrer).apply();
                    }
                    Logger2.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                    return;
                } catch (Throwable th) {
                    error = th;
                }
            } else {
                if (event != 2) {
                    return;
                }
                try {
                    Logger2.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                    return;
                } catch (Throwable th) {
                    error = th;
                }
            }
            // Any other throwable from either branch is handed to CrashReporter instead of
            // propagating.
            CrashReporter.report(error, this);
        }

    }

    @Override
    public void perform() {
        // Type 22 shows a loading dialog before loading a captcha.
        switch (type) {
            case 22: {
                VerifyAccountActivity verifyAccountActivity = (VerifyAccountActivity) target;
                if ("BEHAVIOR".equals(verifyAccountActivity.presenter.verificationType)) {
                    verifyAccountActivity.showLoadingDialog(verifyAccountActivity.getString(R.string.xn_loading));
                    verifyAccountActivity.presenter.showSlideCaptcha("SLIDE");
                } else {
                    verifyAccountActivity.showLoadingDialog(verifyAccountActivity.getString(R.string.xn_loading));
                    verifyAccountActivity.presenter.loadCaptcha();
                }
            }
            break;
        }

    }

    @Override
    public void onTaskResult(TaskResult task) {
        // Type 11 only releases the latch. Every other type needs a TaskRunner target whose
        // payload is a TokenRequest.
        switch (type) {
            case 11:
                ((CountDownLatch) target).countDown();
                return;
            default:
        }
        TokenRequest tokenRequest = (TokenRequest) ((TaskRunner) target).payload;
        // A failed task ends silently, without calling the listener.
        if (task.isSuccessful()) {
            final String str = (String) task.getResult();
            if (!TextUtils.isEmpty(str)) {
                // The token is saved before the remote data source is checked, so it persists even
                // when syncing cannot run.
                PushRepository.getInstance().putSpValue("push_token", str);
                PushRepository pushRepository = (PushRepository) tokenRequest.repository;
                final IClientIdListener listener = (IClientIdListener) tokenRequest.listener;
                final PushRepository pushRepository2 = pushRepository;
                if (pushRepository2.remoteDataSource == null) {
                    if (listener != null) {
                        listener.onFail("mRemoteDataSource is null");
                    }
                    PushLogUtils.LOG.e("mRemoteDataSource is null");
                    return;
                }
                final IClientIdListener iClientIdListener = listener;
                ThreadManager.executeInBackground(new SyncTokenTask(pushRepository2, iClientIdListener));
                return;
            }
            // An empty token reports "get token fail" to the listener when one is set.
            PushLogUtils.LOG.info("firebase  token is empty");
            if (((IClientIdListener) tokenRequest.listener) != null) {
                ((IClientIdListener) tokenRequest.listener).onFail("get token fail");
                return;
            }
            return;
        }
    }

    /**
     * Load state 1 returns a fixed holder built with true. Otherwise it returns a state that
     * starts false and registers it with the loader's init callback.
     */
    public o2_2 getPermissionState() {
        v4.RequestCallback loader = v4.RequestCallback.get();
        if (loader.getLoadState() == 1) {
            return new SslHelper(true);
        }
        z0_2 loadedState = p_2.z(Boolean.FALSE);
        loader.registerInitCallback(new LoadStateCallback(loadedState, this));
        return loadedState;
    }

    @Override
    public void setMenuPresenter(MenuModel menu) {
        ActionMenuView mActionMenuView = ((ActionMenuView) target);
        MenuCallback mActionMenuPresenter = mActionMenuView.A;
        if (mActionMenuPresenter != null) {
            mActionMenuPresenter.setMenuPresenter(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Returns true at the first provider whose a.o() is true. The list is copy-on-write, so
        // iterating it tolerates concurrent changes without throwing.
        r disPatcher = ((ActionMenuView) target).I;
        if (disPatcher == null) {
            return false;
        } else {
            ActionDispatcher dispatcher = (ActionDispatcher) disPatcher;
            Iterator<h0_2> providers = ((CopyOnWriteArrayList<h0_2>) ((Toolbar) dispatcher.target).V.c).iterator();
            h0_2 behave;
            do {
                if (!providers.hasNext()) {
                    return false;
                }

                behave = providers.next();
            } while (!behave.a.o());

            return true;
        }
    }

    @Override
    public void onResult(Object obj) {
        List<Uri> list = (List) obj;
        SystemPickerFragment videoRecordFragment = (SystemPickerFragment) target;
        // Null or empty results take the empty-selection path. Otherwise every URI is added under
        // the MediaSelection class lock, then a single dispatch follows the loop.
        if (list == null || list.size() == 0) {
            videoRecordFragment.onEmptySelection();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = videoRecordFragment.buildLocalMedia(list.get(i).toString());
            media.setPath(PathSupport.usesUriPath() ? media.getPath() : media.getRealPath());
            ArrayList arrayList = MediaSelection.selected;
            synchronized (MediaSelection.class) {
                MediaSelection.selected.add(media);
            }
        }
        videoRecordFragment.dispatchSelection();
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        com.google.android.material.internal.c_2 textHelper = (com.google.android.material.internal.c_2) target;
        if (textHelper.o(typeface)) {
            textHelper.i(false);
        }
    }

    @Override
    public int f(View child) {
        androidx.recyclerview.widget.r0_2 params = (androidx.recyclerview.widget.r0_2) child.getLayoutParams();
        return q0_2.F(child) - params.topMargin;
    }

    @Override
    public int g() {
        return ((q0_2) target).L();
    }

    @Override
    public Object createCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Tries the named providers in fixed order, skipping any not installed. Provider failures
        // are caught, so only the final call without a provider can throw.
        CipherSource cipherSource = (CipherSource) target;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (String providerName : providerNames) {
            Provider provider = Security.getProvider(providerName);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstError = null;
        for (Provider provider : providers) {
            try {
                return cipherSource.create(str, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        return cipherSource.create(str, null);
    }

    @Override
    public int l() {
        q0_2 layoutManager = (q0_2) target;
        return layoutManager.o - layoutManager.I();
    }

    @Override
    public View m(int i) {
        return ((q0_2) target).v(i);
    }

    @Override
    public int n(View child) {
        androidx.recyclerview.widget.r0_2 params = (androidx.recyclerview.widget.r0_2) child.getLayoutParams();
        return q0_2.z(child) + params.bottomMargin;
    }

    @Override
    public void onFieldsEntered(String name, String phoneNumber, String email) {
        // Empty fields leave their inputs unchanged.
        BindingEmergencyContactActivity bindingEmergencyContactActivity = (BindingEmergencyContactActivity) target;
        if (!TextUtils.isEmpty(name)) {
            bindingEmergencyContactActivity.nameInput.setText(name);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            // For a leading "+", dashes become spaces and the text up to the first space is the
            // country code. E.g. "+44-20 1234" gives code "44" and keeps " 20 1234" before the
            // final stripping.
            if (phoneNumber.contains("+") && phoneNumber.indexOf("+") == 0) {
                phoneNumber = phoneNumber.replace("-", " ");
                int iOf = phoneNumber.indexOf(" ");
                if (iOf > 0) {
                    bindingEmergencyContactActivity.presenter.countryCode = phoneNumber.substring(1, iOf);
                    bindingEmergencyContactActivity.phoneInput.setCc(bindingEmergencyContactActivity.presenter.getCountryCodeText());
                    phoneNumber = phoneNumber.substring(iOf);
                }
            }
            bindingEmergencyContactActivity.phoneInput.setText(phoneNumber.replaceAll("[[\\s-:punct:]]", ""));
        }
        if (!TextUtils.isEmpty(email)) {
            bindingEmergencyContactActivity.emailInput.setText(email);
        }
    }

    @Override
    public long c(androidx.compose.animation.core.o_2 arg0, androidx.compose.animation.core.o_2 arg1, androidx.compose.animation.core.o_2 arg2) {
        return ((t_2) target).c(arg0, arg1, arg2);
    }

    @Override
    public androidx.compose.animation.core.o_2 i(long arg0, androidx.compose.animation.core.o_2 arg1, androidx.compose.animation.core.o_2 arg2, androidx.compose.animation.core.o_2 arg3) {
        return ((t_2) target).i(arg0, arg1, arg2, arg3);
    }

    @Override
    public androidx.compose.animation.core.o_2 p(androidx.compose.animation.core.o_2 arg0, androidx.compose.animation.core.o_2 arg1, androidx.compose.animation.core.o_2 arg2) {
        return ((t_2) target).p(arg0, arg1, arg2);
    }

    @Override
    public androidx.compose.animation.core.o_2 t(long arg0, androidx.compose.animation.core.o_2 arg1, androidx.compose.animation.core.o_2 arg2, androidx.compose.animation.core.o_2 arg3) {
        return ((t_2) target).t(arg0, arg1, arg2, arg3);
    }

    @Override
    public boolean b() {
        return false;
    }

    /**
     * Fixed by the constructor and read by perform and onTaskResult.
     */
    public final int type;


    /**
     * Target stays null until set, e.g. by getPreferences.
     */
    public MergedIntoNotificationParams(int n) {
        this.type = n;
    }

    public MergedIntoNotificationParams(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    public MergedIntoNotificationParams(Context context) {
        this.type = 28;
        TrayClient trayClient = new TrayClient(context, 1);
        this.target = trayClient;
    }

    /**
     * Type 18. The referrer client becomes the target read by reportInstallReferrer.
     */
    public MergedIntoNotificationParams(ReferrerClient referrerClient, ReferrerOwner owner) {
        this.type = 18;
        this.target = referrerClient;
    }

    /**
     * Type 13. Null is rejected at once, and the bundle is copied so later changes to the caller's
     * bundle do not alter reads.
     */
    public MergedIntoNotificationParams(Bundle data) {
        this.type = 13;
        if (data == null) {
            throw new NullPointerException("data");
        }
        this.target = new Bundle(data);
    }

    /**
     * Type 7. The store is entered only when its c flag is clear. One whose d flag is already set
     * is reported through ComposeErrors before a() runs.
     */
    public MergedIntoNotificationParams() {
        super();
        this.type = 7;
        e0 managedValuesStore = new e0(1);
        this.target = managedValuesStore;
        if (!managedValuesStore.c) {
            if (managedValuesStore.d) {
                ComposeErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two composition" + "s?");
            }
            managedValuesStore.a();
            managedValuesStore.d = true;
        }
    }

    /**
     * Type 27. API 25 and above use PlatformContentInfo. Older versions use the fallback holder.
     */
    public MergedIntoNotificationParams(Uri uri, ClipDescription clipDescription, Uri uri2) {
        super();
        this.type = 27;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new PlatformContentInfo(uri, clipDescription, uri2);
        } else {
            this.target = new com.google.common.reflect.x_2(uri, 19, clipDescription, uri2);
        }
    }

    /**
     * Type 5. A null threshold selects FloatSpringAnimations. The chosen spec is wrapped in t_2,
     * to which c, i, p and t forward.
     */
    public MergedIntoNotificationParams(float dampingRatio, float stiffness, androidx.compose.animation.core.o_2 visibilityThreshold) {
        super();
        this.type = 5;
        int[] mapping = s1.a;
        androidx.compose.animation.core.p_2 vectorizedFloatAnimationSpec;
        if (visibilityThreshold != null) {
            vectorizedFloatAnimationSpec = new VersionRegistry(dampingRatio, stiffness, visibilityThreshold);
        } else {
            vectorizedFloatAnimationSpec = new FloatSpringAnimations(dampingRatio, stiffness);
        }
        this.target = new t_2(vectorizedFloatAnimationSpec);
    }

}
