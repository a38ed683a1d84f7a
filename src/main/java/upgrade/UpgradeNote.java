package upgrade;

import android.content.Context;

/**
 * The account centre's note on the account's new name (the merged
 * androidx.compose.foundation.text.i2_2): shown until its confirm is pressed
 * ("have_agree_brand" in AccountPrefs). a is the last link click, b the dialog, c the screen,
 * d its confirm button, e and f the confirm and sign-out listeners, g the agreement text.
 */
public final class UpgradeNote {
    public long a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    /** Whether the note is still to be shown. */
    public static boolean isNeeded(Context context) {
        return !context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("have_agree_brand", false);
    }
}
