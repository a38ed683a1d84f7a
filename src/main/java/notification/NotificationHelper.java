/*
 * Builds and posts notifications on a single low-importance channel whose id is also its visible
 * name. A NotificationStyle given to setStyle supplies the fallback content view, the expanded
 * view, the tap intent and extra flags for every later call to show. Until a style is set, the
 * default one has zero flags and null intent and views.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/** Posts the app's notifications on one channel, in the style given. */
public class NotificationHelper {
    private final Context context;
    private final NotificationChannel channel;
    private NotificationStyle style = new NotificationStyle();

    public NotificationHelper(Context context, String channelId) {
        this.context = context;
        // The channel is only created here; it is registered with the system inside show, so it
        // does not exist until the first post.
        channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
    }

    public NotificationChannel getChannel() {
        return channel;
    }

    public void setStyle(NotificationStyle style) {
        this.style = style;
    }

    /** Posts notification [id] with the title, text, small icon, custom view and large icon given. */
    public void show(int id, String title, String text, int smallIcon, RemoteViews views, Bitmap largeIcon) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Registering on every post is what makes the channel exist at all. Re-creating a channel
        // that already exists does not fail.
        manager.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(context, channel.getId())
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setCustomContentView(views != null ? views : style.contentView)
                .setCustomBigContentView(style.bigContentView)
                .setContentIntent(style.contentIntent)
                .build();
        // Style flags are ORed onto the built notification, so they add to the builder's flags and
        // can never clear them. For example, 8 | 32 gives 40.
        notification.flags |= style.flags;
        manager.notify(id, notification);
    }
}
