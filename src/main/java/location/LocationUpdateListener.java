/*
 * Receives location fixes for a LoginView. On a fix it cancels the view's pending timeoutTask,
 * passes the Location to handleLocation, and removes the view's locationListener from the
 * LocationManager. Provider and status callbacks are left empty.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

public final class LocationUpdateListener implements LocationListener {

    @NonNull
    public final LoginView owner;

    public LocationUpdateListener(@NonNull LoginView fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onLocationChanged(@NonNull Location location) {

        LoginView fragment = owner;

        final Handler h = (Handler) fragment.handler;
        if (h != null) {
            // Cancelling first stops the pending timeout task from also running once a real fix
            // has arrived; with no handler there is nothing to cancel.
            h.removeCallbacks(fragment.timeoutTask);
        }

        // Exceptions from handling or unregistering are printed and swallowed, so this callback
        // does not throw.
        try {
            fragment.handleLocation(location);
            LocationManager locationManager = (LocationManager)
                    ((Context) fragment.context).getApplicationContext()
                            .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(fragment.locationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int i, Bundle bundle) {
    }

}
