/* Stand-in for the analytics (Athena) SDK's event record (see handler.TrackHandler): an event's name, its data and its tid. */
package com.transsion.athena.data;

public class TrackDataWrapper {
    public final String eventName;
    public final TrackData trackData;
    public final long tid;

    public TrackDataWrapper(String eventName, TrackData trackData, long tid) {
        this.eventName = eventName;
        this.trackData = trackData;
        this.tid = tid;
    }
}
