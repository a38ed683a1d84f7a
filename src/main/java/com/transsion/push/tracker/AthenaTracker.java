/*
 * Reports push tracking events to the Analytics SDK and mirrors each one to the push log. A caller
 * passes a Tracker.KEY, which supplies the event name and tid, together with a Bundle of
 * parameters. The bundle is turned into TrackData with all values as strings.
 */
package com.transsion.push.tracker;

import analytics.Analytics;

import android.os.Bundle;

import gslb.GslbHelper;

import com.transsion.athena.data.TrackData;
import com.transsion.push.PushManager;
import com.transsion.push.utils.PushLogUtils;

class AthenaTracker {
    /**
     * Created lazily by getInstance; the static helpers below do not read it.
     */
    public static AthenaTracker instance;

    public static AthenaTracker getInstance() {
        if (instance == null) {
            instance = new AthenaTracker();
        }
        return instance;
    }

    public AthenaTracker() {}

    /**
     * Every value becomes a string through concatenation, so a null value is stored as the text
     * "null".
     */
    public static TrackData toTrackData(Bundle bundle) {
        TrackData trackData = new TrackData();
        for (String key : bundle.keySet()) {
            String value = bundle.get(key) + "";
            trackData.add(key, value);
        }
        return trackData;
    }

    /**
     * Writes lines such as "Athena track event:E, tid:T, a:1, b:2, " with a trailing separator.
     */
    public static void logEvent(Tracker.KEY eventKey, Bundle bundle){
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append(":").append(bundle.get(key)).append(", ");
        }
        PushLogUtils.LOG.log("Athena track event:" + eventKey.event + ", tid:" + eventKey.tid + ", " + sb.toString());

    }

    public static void trackEvent(Tracker.KEY eventKey, Bundle bundle){
        // Make sure the analytics SDK is set up before tracking if push init has not finished yet
        if(!PushManager.getInstance().getIsSdkInitFinished()){
            // Runs on every call until PushManager reports init finished, so early events still
            // reach an initialised SDK.
            Analytics.init(GslbHelper.getContext().getApplicationContext(), "push", 1041, false);
        }
        try {
            logEvent(eventKey, bundle);
            // The tid both picks the Analytics instance and is passed again with the event.
            Analytics.getInstances(eventKey.tid).trackEvent(eventKey.event, toTrackData(bundle), eventKey.tid);
        } catch (Exception ignored){
        }
    }
}
