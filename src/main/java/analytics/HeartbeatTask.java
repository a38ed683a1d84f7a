package analytics;

import analytics.event.EventRegistry;

import config.AthenaConfig;

import handler.TrackHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * The analytics SDK's heartbeat (kind 0 of a merged task runnable): init posts it an hour after
 * start, with handler set.
 */
public final class HeartbeatTask implements Runnable {
    public SimpleDateFormat format;
    public String label;
    public TrackHandler handler;

    @Override
    public final void run() {
        // Sends the heartbeat at most once per day and checks again every hour.
        long hostAppId = Analytics.hostAppId;
        // If hostAppId is not positive, the task returns without rescheduling, so the
        // hourly loop stops for good.
        if (hostAppId > 0L) {
            // With reporting disabled, nothing is sent, but the task still reschedules
            // itself.
            if (AthenaConfig.isEnable) {
                // The formatter is created once and kept in format. Using Locale.ENGLISH
                // keeps the digits stable, so the string comparison with label is
                // reliable.
                if (this.format == null) {
                    this.format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                }
                String format = this.format.format(new Date());
                // label holds the last day a heartbeat was sent. It is null at first, so
                // the first run always sends. It is updated only after every listener was
                // tracked, so a throw in the loop means the next run tries again.
                if (!format.equals(this.label)) {
                    Iterator<Integer> it = EventRegistry.listeners.iterator();
                    while (it.hasNext()) {
                        Integer next = it.next();
                        // Listener id 9999 never receives a heartbeat.
                        if (next.intValue() != 9999) {
                            Analytics.getInstances(next.intValue()).trackEvent("app_heartbeat", null, next.intValue());
                        }
                    }
                    this.label = format;
                }
            }
            this.handler.postDelayed(this, 3600000L);
        }
    }
}
