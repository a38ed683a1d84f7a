/*
 * Mutable holder for a name with its mode, interval and maxSize settings.
 */
package analytics.event;

public final class EventSettings {
    public int interval;
    public int maxSize;
    public int mode;
    public String name;

    public EventSettings() {
    }
}
