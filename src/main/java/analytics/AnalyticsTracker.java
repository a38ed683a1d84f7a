package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The account SDK's event tracker. Each event goes to Firebase Analytics with its parameters,
 * the account's country code and the signed-in user's id. A failure to report never reaches the
 * screen that reports.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static volatile AnalyticsTracker instance;
    private static String userId;

    private final Context context;
    /** The session key of the signed-in account, once the key exchange has run. */
    public Object sessionKey;
    /** The country code the user picked, sent with every event. */
    public String countryCode;

    private AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context);
                }
            }
        }
        return instance;
    }

    public static AnalyticsTracker get(Context context) { return getInstance(context); }
    public static AnalyticsTracker from(Context context) { return getInstance(context); }
    public static AnalyticsTracker of(Context context) { return getInstance(context); }
    public static AnalyticsTracker with(Context context) { return getInstance(context); }
    public static AnalyticsTracker getTracker(Context context) { return getInstance(context); }
    public static AnalyticsTracker baseParams(Context context) { return getInstance(context); }
    public static AnalyticsTracker buildParams(Context context) { return getInstance(context); }

    /** The user the following events belong to; null after sign-out. */
    public static void setUserId(String id) {
        userId = id;
        AnalyticsTracker tracker = instance;
        if (tracker != null) {
            try {
                FirebaseAnalytics.getInstance(tracker.context).setUserId(id);
            } catch (Exception e) {
                Log.w(TAG, "setUserId failed", e);
            }
        }
    }

    /** Reports the event name with the given parameters (null for none). */
    public void logEvent(Bundle params, String name) {
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        if (!TextUtils.isEmpty(countryCode)) {
            bundle.putString("country_code", countryCode);
        }
        if (!TextUtils.isEmpty(userId)) {
            bundle.putString("user_id", userId);
        }
        try {
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
        } catch (Exception e) {
            Log.w(TAG, "logEvent " + name + " failed", e);
        }
    }

    /** Reports the event name with one string parameter (key, value). */
    public void logEvent(String key, String value, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEvent(bundle, name);
    }

    public void track(Bundle params, String name) { logEvent(params, name); }
    public void trackEvent(Bundle params, String name) { logEvent(params, name); }
    public void trackSimpleEvent(Bundle params, String name) { logEvent(params, name); }
    public void report(Bundle params, String name) { logEvent(params, name); }

    /** The user's answer to the agreements: action (agree, deny), and the versions shown. */
    public void track(String action, String agreementVersion, String privacyVersion) {
        Bundle b = new Bundle();
        b.putString("action", action);
        b.putString("agreement_version", agreementVersion);
        b.putString("privacy_version", privacyVersion);
        logEvent(b, "agreement_result");
    }

    /** A login finished: its type, how long it took (ms), result 1 success or 0 failure, and the error code. */
    public void trackEvent(String loginType, long duration, int result, String errorCode) {
        logLoginResult(loginType, duration, result, errorCode);
    }

    public void logLoginResult(String loginType, long duration, int result, String errorCode) {
        Bundle b = new Bundle();
        b.putString("login_type", loginType);
        b.putLong("duration", duration);
        b.putInt("result", result);
        b.putString("error_code", errorCode);
        logEvent(b, "login_result");
    }

    /** A third-party login (FB, GG, LE, VK), or a binding, finished with result 1 or 0 and the error code. */
    public void trackEvent(int result, String type, String errorCode) {
        Bundle b = new Bundle();
        b.putInt("result", result);
        b.putString("type", type);
        b.putString("error_code", errorCode);
        logEvent(b, "third_login_result");
    }

    /** Whether the account has the given contact (1 or 0), where it was seen, and which contact. */
    public void reportBindState(int bound, String source, String contact) {
        Bundle b = new Bundle();
        b.putInt("bound", bound);
        b.putString("source", source);
        b.putString("contact", contact);
        logEvent(b, "bind_state");
    }

    public void report(int result, int bound, String contact) {
        Bundle b = new Bundle();
        b.putInt("result", result);
        b.putInt("bound", bound);
        b.putString("contact", contact);
        logEvent(b, "bind_result");
    }

    /** The user left the binding screen: result, whether the contact was bound, and which contact. */
    public void logBindExit(int result, int bound, String contact) {
        Bundle b = new Bundle();
        b.putInt("result", result);
        b.putInt("bound", bound);
        b.putString("contact", contact);
        logEvent(b, "bind_exit");
    }

    /** The login screen opened with the last login's page and type. */
    public void logLastLogin(String page, String loginType) {
        Bundle b = new Bundle();
        b.putString("page", page);
        b.putString("last_login_type", loginType);
        logEvent(b, "last_login");
    }

    /** A login was submitted: the attempt count, the time since the screen opened and since the last attempt, and the type. */
    public void logLoginSubmit(int count, int sinceOpen, int sinceLast, String loginType) {
        Bundle b = new Bundle();
        b.putInt("count", count);
        b.putInt("since_open", sinceOpen);
        b.putInt("since_last", sinceLast);
        b.putString("login_type", loginType);
        logEvent(b, "login_submit");
    }

    /** A code was requested: error code, result 1 or 0, how many requests so far, and by Phone or Mail. */
    public void logSmsRequest(String errorCode, int result, int count, String channel) {
        Bundle b = new Bundle();
        b.putString("error_code", errorCode);
        b.putInt("result", result);
        b.putInt("count", count);
        b.putString("channel", channel);
        logEvent(b, "code_request");
    }

    private void result(String name, int result, String errorCode) {
        Bundle b = new Bundle();
        b.putInt("result", result);
        b.putString("error_code", errorCode);
        logEvent(b, name);
    }

    public void logResetPasswordResult(int result, String errorCode) { result("reset_password_result", result, errorCode); }
    public void logVerifyPasswordResult(int result, String errorCode) { result("verify_password_result", result, errorCode); }
    public void reportResult(int result, String errorCode) { result("verify_result", result, errorCode); }

    /** The user filled in a code received by SMS, on the given page. */
    public void logSmsCodeFilled(String page) {
        Bundle b = new Bundle();
        b.putString("page", page);
        logEvent(b, "sms_code_filled");
    }

    public void onSmsCodeFilled(String page) { logSmsCodeFilled(page); }
    public void reportSmsCodeFilled(String page) { logSmsCodeFilled(page); }

    /** A password was set, and when (now, or later). */
    public void recordPasswordSet(String when) {
        Bundle b = new Bundle();
        b.putString("when", when);
        logEvent(b, "password_set");
    }
}
