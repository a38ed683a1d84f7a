/*
 * Mutable bundle for one tracked event with its JSON, extra JSON, session, TrackData, type, tid,
 * appId, and first and last timestamps; toString shows only tid and the event JSON.
 */
package analytics.event;

import com.transsion.athena.data.TrackData;

import org.json.JSONObject;

public final class TrackEventData {
    public long firstTs;
    public long lastTs;
    public JSONObject eventJson;
    public JSONObject extraJson;
    public String sessionId;
    public TrackData trackData;
    public int eventType;
    public long tid;
    public String appId;

    public TrackEventData() {
    }

    @Override
    public final String toString() {
        // Prints "null" for the event if eventJson was never set.
        return "tid = " + this.tid + ",event = " + this.eventJson;
    }
}
