/*
 * Reacts to connectivity changes for the activity through a flag shared with the caller. A network
 * loss is handled once until a network becomes available again, and it closes the activity with a
 * toast only when the activity's items list is empty.
 */
package account.logoff;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final LogoffAssetActivity activity;
    public final AtomicBoolean pending;

    public NetworkWatcher(LogoffAssetActivity activity, AtomicBoolean retryPending) {
        this.activity = activity;
        pending = retryPending;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        pending.set(false);
    }

    @Override
    public void onLost(@NonNull Network network) {
        // Example: with two losses in a row, the body runs only for the first; an onAvailable in
        // between lets the second one run too.
        if (pending.get()) {
            return;
        }
        if (activity.items.isEmpty()) {
            activity.showToast(activity.getString(R.string.xn_net_unavailable));
            activity.finish();
        }
        pending.set(true);
    }

}
