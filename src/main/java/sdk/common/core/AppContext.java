package sdk.common.core;

import android.content.Context;

/** The application context that the TUDC SDK keeps once it is initialised. */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void set(Context applicationContext) {
        context = applicationContext == null ? null : applicationContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
