/*
 * Keeps a process-wide time anchor that pairs a server time with elapsedRealtime and an id, and
 * uses it to correct event timestamps. syncServerTime sets the anchor and the timeAdjusted flag.
 * applyTimes then either shifts an event's timestamp onto server time or tags its session id.
 */
package app.timesync;

import analytics.Analytics;

import analytics.event.TrackEventData;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.util6.ConfigHolder;

import com.transsion.athena.ehatna.athena;

import logging.Logger;

import org.json.JSONObject;

public final class AthenaTimeSync {
    public static volatile AthenaTimeSync instance;

    /**
     * True once the local clock was found more than ten minutes off server time.
     */
    public boolean timeAdjusted;
    public volatile boolean pending;
    public athena baseTime;
    public long baseOffset;
    public String athenaId;

    /**
     * Double-checked locking on the volatile field; baseOffset is set to -1 before the instance is
     * published.
     */
    public static AthenaTimeSync getInstance() {
        if (instance == null) {
            synchronized (AthenaTimeSync.class) {
                if (instance == null) {
                    AthenaTimeSync sync = new AthenaTimeSync();
                    sync.baseOffset = -1;
                    instance = sync;
                }
            }
        }
        return instance;
    }

    /**
     * Anchors to the server time when it is past the cutoff, otherwise to the local clock, which
     * clears the flag.
     */
    public final boolean syncServerTime(long serverTime) {
        this.pending = false;
        this.baseOffset = -1;
        // Server times at or before this cutoff are not trusted.
        if (serverTime > 1633017600000L) {
            long elapsedCurrent = System.currentTimeMillis();
            this.baseTime = new athena(serverTime, SystemClock.elapsedRealtime(), this.athenaId);
            // Example: a local clock 700000 ms ahead exceeds 600000 and sets the flag, while a
            // smaller gap leaves the flag as it was.
            if (Math.abs(elapsedCurrent - serverTime) > 10 * ONE_MINUTE_MS) {
                this.timeAdjusted = true;
            }
            try {
                // The anchor is saved as JSON under base_time only when an id is known, and save
                // errors are only logged.
                if (!TextUtils.isEmpty(this.athenaId)) {
                    ConfigHolder config = ConfigHolder.getInstance(Analytics.appContext);
                    String serverTimeData = new JSONObject()
                            .put("serverTime", baseTime.serverTime)
                            .put("elapsedRealtime", baseTime.elapsedRealtime)
                            .put("bootId", baseTime.bootId)
                            .toString();
                    config.putString("base_time", serverTimeData);
                }
            } catch (Exception e) {
                Logger.logError(Log.getStackTraceString(e));
            }
        } else {
            long elapsedCurrent = System.currentTimeMillis();
            this.baseTime = new athena(elapsedCurrent, SystemClock.elapsedRealtime(), this.athenaId);
            this.timeAdjusted = false;
        }
        return this.timeAdjusted;
    }

    /**
     * Reads baseTime only while timeAdjusted is true, and only syncServerTime sets that flag.
     */
    public final void applyTimes(TrackEventData event) {
        if (this.timeAdjusted) {
            // Example: an anchor of server time 2,000,000,000,000 at elapsed 10,000 with lastTs
            // 25,000 gives 2,000,000,015,000; a result below the cutoff keeps firstTs.
            long timestamp = baseTime.serverTime + event.lastTs - baseTime.elapsedRealtime;
            if (timestamp < 1633017600000L) timestamp = event.firstTs;
            event.firstTs = timestamp;
        } else {
            if (!TextUtils.isEmpty(this.athenaId)) {
                event.sessionId = this.athenaId;
            }
        }
    }

    private static final long ONE_MINUTE_MS = 60000L;
}
