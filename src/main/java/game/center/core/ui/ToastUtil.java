package game.center.core.ui;

import android.content.Context;
import android.widget.Toast;

/** Shows a short (0) or long (1) toast. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showText(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int textId, int duration) {
        Toast.makeText(context, textId, duration).show();
    }
}
