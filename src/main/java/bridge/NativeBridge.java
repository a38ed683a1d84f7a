package bridge;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The object that trusted web pages reach as AthenaNative: it knows its screen and the page's
 * current address.
 */
public class NativeBridge {
    public final Activity activity;
    public final Function0<String> currentUrl;

    public NativeBridge(Activity activity, Function0<String> currentUrl) {
        this.activity = activity;
        this.currentUrl = currentUrl;
    }
}
