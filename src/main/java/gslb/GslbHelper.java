package gslb;

import android.content.Context;

/**
 * Holds the application context for the SDKs, and resolves their service hosts. Stand-in for the
 * GSLB (global server load balancing) client, whose service cannot be had here: every host
 * resolves to itself, so the SDKs talk to the hosts they are configured with.
 */
public final class GslbHelper {
    private static volatile Context appContext;
    /** The account screens' "no network" dialog. */
    public static final NoNetworkDialog handler = new NoNetworkDialog();

    private GslbHelper() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The application context; null before {@link #init}. */
    public static Context getContext() {
        return appContext;
    }

    /**
     * The host to use for the given one, which may carry its scheme ("https://host"). A GSLB
     * client would swap in the host its service picked; with no such service the configured host
     * is the one used.
     */
    public static String resolveHost(String host, boolean useGslb) {
        return host;
    }

    /** The URL with its host resolved as by {@link #resolveHost}; the path and query stay. */
    public static String resolveUrl(String url, boolean useGslb) {
        return url;
    }
}
