package game.center.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import game.center.core.runtime.AppContext;

/** The kind of network the device is on: ConnectivityManager's type, or -1 with none. */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
