package notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/** How a notification looks and acts: its flags, the page a tap opens and its custom views. */
public class NotificationStyle {
    int flags;
    PendingIntent contentIntent;
    RemoteViews contentView;
    RemoteViews bigContentView;

    /** Adds a Notification flag, such as FLAG_ONLY_ALERT_ONCE (8) or FLAG_NO_CLEAR (32). */
    public void addFlag(int flag) {
        flags |= flag;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void setContentView(RemoteViews contentView) {
        this.contentView = contentView;
    }

    public void setBigContentView(RemoteViews bigContentView) {
        this.bigContentView = bigContentView;
    }
}
