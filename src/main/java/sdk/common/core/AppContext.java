package sdk.common.core;

import android.content.Context;

/** The application context that the TUDC SDK and its UI kit keep once they are initialised. */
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

    /** The TUDC UI kit's names for the same: it sets the context before it starts the SDK. */
    public static void init(Context applicationContext) {
        set(applicationContext);
    }

    public static Context getContext() {
        return context;
    }
}
