/*
 * Started service that handles each start intent carrying a "userid" extra. It sends an
 * asynchronous member request for that user's "friends" data if the user is logged in and more
 * than ten minutes have passed since the previous request. The last request time is kept in an
 * instance field, so the throttle holds only while the same service instance stays alive.
 */
package com.transsion.tecnospot.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.transsion.tecnospot.server.requests.apimethods.MemberServerRequest;
import com.transsion.tecnospot.utils.RequestListenerHelper;
import com.transsion.tecnospot.utils.ServicesManager;

public class NotificationService extends Service {

    private static final String TAG = NotificationService.class.getSimpleName();
    private MemberServerRequest memberRequest;
    private String userId;
    private boolean flag = false;
    private static final int SLEEP_LIMIT= 1000*60*10;
    /**
     * Set in onCreate, before any onStartCommand, so that the first start sends a request; after that
     * it holds the time of the last request.
     */
    private long time;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may pass a null intent when it restarts the service; then no request is sent.
        if (intent != null) {
            Log.d(TAG, "Service start");
            userId = intent.getStringExtra("userid");
            if (userId != null) {
                // Example: a start five minutes after the last request finds 300000 ms, which is
                // not above 600000, so nothing is sent. The first start after onCreate finds
                // 600001 and sends once, after which time equals now and the loop ends.
                while(System.currentTimeMillis()-time>SLEEP_LIMIT) {
                    time = System.currentTimeMillis();
                    if (ServicesManager.getAuthenticator().isUserLogged()) {
                        memberRequest = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(
                                RequestListenerHelper.createMemberServerRequestListener(),
                                userId,
                                "friends");
                        memberRequest.asyncExecute();
                    }
                }
            }
        }
        // The inherited return value decides whether the system restarts the service after killing
        // it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.flag = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.flag = true;
        time = System.currentTimeMillis() - SLEEP_LIMIT - 1;
    }
}
