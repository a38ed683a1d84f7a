package com.transsion.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.transsion.tecnospot.R;

import java.io.IOException;

/**
 * This {@code IntentService} does the actual handling of the GCM token.
 * It also subscribes to all topics.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Topics
     */
    private static final String[] TOPICS = {"global"};

    public final static String id = "my_TecnoSpot_channel_1";
    public final static String name = "my_TecnoSpot_channel_name";

    private NotificationManager manager;

    public RegistrationIntentService() {
        super(TAG);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate() {
        super.onCreate();
        int notificationId = (int) (System.currentTimeMillis() % 10000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            createNotificationChannel();
            Notification notification = new Notification.Builder(this)
                    .setChannelId(id)
                    .build();
            startForeground(notificationId, notification);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
        manager.createNotificationChannel(mChannel);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "RegistrationIntentService start");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String newToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            Log.i(TAG, "GCM new Token: " + newToken);
            String oldToken = sharedPreferences.getString("TOKEN", "");
            Log.i(TAG, "GCM old Token: " + oldToken);
            DeviceInfo info = DeviceInfo.getDeviceInfo(this);

            if (info != null) {
                if (!oldToken.equals(newToken)) {
                    boolean result = sendRegistrationToServer(info.mImei, getPackageName(), instanceID.getId(), newToken);
                    // Subscribe to topic channels
                    subscribeTopics(newToken);
                    // Only remember the token once the server has accepted it
                    if (result) {
                        sharedPreferences.edit().putString("TOKEN", newToken).apply();
                    }
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }

    }

    /**
     * Sends the device's registration to the push server.
     *
     * @param token The new token.
     * @return true if the server accepted the registration
     */
    private boolean sendRegistrationToServer(String imei, String packageName, String iid, String token) {
        ServerDefault serverDefault = new ServerDefault();
        return serverDefault.register(imei, packageName, iid, token);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

}
