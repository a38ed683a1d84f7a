/*
 * Counts how many recent service connections ended quickly. Call onConnectionChanged(true) on
 * connect to stamp the start time, and onConnectionChanged(false) on disconnect to judge how long
 * the connection lasted.
 */
package sollador;

import android.util.Log;

public final class ConnectionStats {

    /**
     * Starts at 0, so a disconnect before any connect measures from the epoch and counts as very
     * long.
     */
    public long connectedSince;
    public int shortConnectionCount;
    public int retryLimit;
    public int limit;

    public final void onConnectionChanged(boolean connected) {
        if (connected) {
            this.connectedSince = System.currentTimeMillis();
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() - this.connectedSince;
        Log.v("SollaDor", "onConnected connectedTime:" + currentTimeMillis + " minConnectedTime:" + 180000);
        // Connections shorter than three minutes count as short; longer ones reduce the count
        if (currentTimeMillis < 180000) {
            this.shortConnectionCount++;
            return;
        }
        int i = this.shortConnectionCount;
        if (i > 0) {
            // Lasting over an hour clears the count. For example, with a count of 3, a 10-minute
            // connection leaves 2, a 2-hour connection leaves 0, and a 1-minute connection makes
            // 4.
            if (currentTimeMillis > 3600000) {
                this.shortConnectionCount = 0;
            } else {
                this.shortConnectionCount = i - 1;
            }
        }
    }
}
