package analytics.event;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class EventRegistry {
    /**
     * Shared by all callers. Iterating while another thread adds gives a snapshot without
     * ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static int count;
    /** The app id that the latest host init gave. */
    public static int hostAppId;
}
