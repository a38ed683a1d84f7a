/*
 * Event row whose eventHash is derived from the event name, id and uid, so the same three values
 * always give the same hash. newInstance fills these fields, stamps createTime and then computes
 * the hash. Any later change to event, id or uid needs another calcEventHash call to keep
 * eventHash in step.
 */
package net.calnevio.store.datamanager.table;

import android.text.TextUtils;

public class EventTable {

    public long sn;
    public String event;
    public String uid;
    public Integer id;
    public int eventHash;
    public long createTime;

    /**
     * @param eventTable 根据会话里面的属性+hash算法生成唯一标识
     */
    public static void calcEventHash(EventTable eventTable) {
        if (eventTable == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(eventTable.event)) {
            builder.append(eventTable.event);
        }
        // Separators are added even when a part is missing, so event "open" with id 5 and no uid
        // builds "open_5_", which differs from "open__5" built for no id and uid "5".
        builder.append('_');
        if (eventTable.id != null) {
            builder.append(eventTable.id);
        }
        builder.append('_');
        if (eventTable.uid != null) {
            builder.append(eventTable.uid);
        }

        eventTable.eventHash = builder.toString().hashCode();
    }


    public static EventTable newInstance(String event, Integer id, String uid) {
        EventTable eventTable = new EventTable();
        eventTable.event = event;
        // An empty uid is stored as null, so empty and null uids build the same key and the same
        // hash.
        eventTable.uid = TextUtils.isEmpty(uid) ? null : uid;
        eventTable.id = id;
        eventTable.createTime = System.currentTimeMillis();
        calcEventHash(eventTable);
        return eventTable;
    }

    @Override
    public String toString() {
        return "EventTable{" +
                "sn=" + sn +
                ", event='" + event + '\'' +
                ", uid='" + uid + '\'' +
                ", id=" + id +
                ", eventHash=" + eventHash +
                ", createTime=" + createTime +
                '}';
    }
}
