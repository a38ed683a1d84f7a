package mask;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * A bound phone or email for display: masked so that only its ends stay readable, e.g.
 * "91-9876543210" shows as "91-987****210" and "alice@example.com" as "al***@example.com".
 * Also the device's cloud sync switches that the logoff screens read, and its cloud sync
 * provider's table that the login screen reports.
 */
public final class CloudDataQuery {

    /** The account SDK's user centre, which a forced logout reopens. */
    public static final String USER_CENTER = "com.transsion.xuanniao.account.center.view.UserCenterActivity";

    /** Whether this app holds the SDK's user centre (its manifest declares it, enabled). */
    public static boolean isUserCenterEnabled(Context context) {
        Intent intent = new Intent().setComponent(new ComponentName(context, USER_CENTER));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        int dash = phone.indexOf('-');
        String code = dash >= 0 ? phone.substring(0, dash + 1) : "";
        String number = phone.substring(dash + 1);
        if (number.length() <= 6) {
            return code + number.charAt(0) + "****" + number.charAt(number.length() - 1);
        }
        return code + number.substring(0, 3) + "****" + number.substring(number.length() - 3);
    }

    /** A stored phone "code-number" as it is dialled, e.g. "91-9876543210" as "+91 9876543210". */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.indexOf('-') < 0) {
            return phone;
        }
        int dash = phone.indexOf('-');
        return "+" + phone.substring(0, dash) + " " + phone.substring(dash + 1);
    }

    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return email;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        String name = email.substring(0, at);
        return name.substring(0, Math.min(2, name.length())) + "***" + email.substring(at);
    }

    /** A time left as minutes and seconds, e.g. 125000 ms as "02:05" (hours lead when there are any). */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0L, millis) / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether the logoff screen may still answer a tap: it is not finishing or gone. */
    public static boolean isLogoffAllowed(Context context) {
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Whether cloud sync of one kind of data (the secure setting cloud_sync_status_<kind>) is on. */
    public static boolean isEnabled(Context context, int kind) {
        return Settings.Secure.getInt(context.getContentResolver(), "cloud_sync_status_" + kind, 0) == 1;
    }

    /**
     * The device's cloud sync provider: one row a kind of data (category 1 contacts, 2 block list,
     * 3 WLAN), with its name as a string resource (string_id) and its sync state.
     */
    public static final Uri SYNC_STATUS = Uri.parse("content://cloud.sync.provider/sync_status");

    /**
     * The kinds of data the device's cloud sync provider keeps (columns category, string_id and
     * sync_state, "true" or "false"), or null on a device without it: the login screen reports
     * their sync state, the clear-data screen lists them.
     */
    public static Cursor query(Context context) {
        return context.getContentResolver().query(SYNC_STATUS, null, null, null, null);
    }
}
