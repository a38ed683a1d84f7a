package auth;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Tells the user why an account step can't start (a security row or the profile without a
 * password); page is the screen that asked, for the log.
 */
public final class AuthLogger {

    public static void log(Context context, String tip, String page) {
        Log.d("com.palm.id.log", page + ": " + tip);
        Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_LONG).show();
    }
}
