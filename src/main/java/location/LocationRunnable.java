/*
 * One Runnable does two jobs for a LoginView, picked by mode. Mode 0 refreshes the view's info
 * from StringBuilderHelper.collectInfo and reposts itself every hour (3600000 ms). Any other mode
 * reports a null location to the view and unregisters its location listener, and does not repost.
 */
package location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import helpers.StringBuilderHelper;

public final class LocationRunnable implements Runnable {

    public final int mode;

    @NonNull
    public final LoginView owner;

    public LocationRunnable(@NonNull LoginView owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int mode = this.mode;

        if (mode == 0) {

            LoginView fragment = owner;

            fragment.info = StringBuilderHelper.collectInfo((Context) fragment.context);

            ((Handler) fragment.handler).postDelayed(this, 3600000L);

        } else {

            LoginView fragment = owner;

            try {

                // The null is passed before unregistering, so an exception from handleLocation
                // skips removeUpdates; the catch below prints it.
                fragment.handleLocation(null);

                LocationManager lm = (LocationManager)
                        ((Context) fragment.context).getApplicationContext()
                                .getSystemService(Context.LOCATION_SERVICE);

                // getSystemService can return null, and then there is nothing to unregister.
                if (lm != null) {
                    lm.removeUpdates(fragment.locationListener);
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }
}
