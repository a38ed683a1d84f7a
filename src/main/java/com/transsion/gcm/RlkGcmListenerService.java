package com.transsion.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GcmListenerService;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.ShowPostListActivity;

public class RlkGcmListenerService extends GcmListenerService {

    private static final String TAG = "RlkGcmListenerService";
    private Tracker mTracker;

    /**
     * Called when message is received.
     *
     * @param from   SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String title = data.getString("title");
        String tid = data.getString("tid");
        String content = data.getString("content");

        if (mTracker == null) {
            MyApp application = (MyApp) getApplication();
            mTracker = application.getDefaultTracker();
        }
        if (tid != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Gcm")
                    .setAction(tid)
                    .build());
        }

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Data: " + data);

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }

        sendNotification(title, tid, content);
    }

    /**
     * Create and show a notification that opens the thread the message points to.
     *
     * @param title   thread title, also used as notification title
     * @param tid     thread id
     * @param content notification text
     */
    private void sendNotification(String title, String tid, String content) {
        Intent intent = new Intent(this, ShowPostListActivity.class);
        com.transsion.tecnospot.model.beans.Thread thread = new com.transsion.tecnospot.model.beans.Thread();
        thread.setThreadid("" + tid);
        thread.setThreadtitle(title);

        int id;
        try {
            id = Integer.parseInt(tid);
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid thread id: " + tid);
            return;
        }
        intent.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.thread", thread);
        intent.putExtra("com.transsion.tecnospot.activity.ShowPostListActivity.forumpass", tid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(id, notificationBuilder.build());
    }
}
