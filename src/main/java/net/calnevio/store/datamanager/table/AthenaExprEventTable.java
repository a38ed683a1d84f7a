/*
 * Records one event row with a random UUID, a gaid string, a cold-launch flag, a pullLiveActivity
 * string and a creation time in epoch milliseconds. The newInstance factory fills every field and
 * always tags the event as app_start, while the public constructor sets only uuid.
 */
package net.calnevio.store.datamanager.table;

import java.util.UUID;

public class AthenaExprEventTable {

    private static final String APP_START = "app_start";

    public String uuid;

    public String event;

    public String gaid;

    public boolean coldLaunch;

    public String pullLiveActivity;

    public long createTime;


    public AthenaExprEventTable(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Each call gets a fresh uuid from UUID.randomUUID. createTime is read from the wall clock at
     * call time, so it follows any change to the device clock.
     */
    public static AthenaExprEventTable newInstance(String pullLiveActivity, boolean coldLaunch, String gaid) {
        AthenaExprEventTable eventTable = new AthenaExprEventTable(UUID.randomUUID().toString());
        eventTable.event = APP_START;
        eventTable.gaid = gaid;
        eventTable.createTime = System.currentTimeMillis();
        eventTable.coldLaunch = coldLaunch;
        eventTable.pullLiveActivity = pullLiveActivity;
        return eventTable;
    }

    @Override
    public String toString() {
        return "AthenaExprEventTable{" +
                "uuid='" + uuid + '\'' +
                ", event='" + event + '\'' +
                ", gaid='" + gaid + '\'' +
                ", coldLaunch=" + coldLaunch +
                ", pullLiveActivity='" + pullLiveActivity + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
