package presenter;

import android.content.Context;

/**
 * The TPMS SDK's hold on the app: its InitProvider hands it the context before the app's own
 * start.
 */
public final class LoginPresenter {
    private static Context context;

    private LoginPresenter() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
