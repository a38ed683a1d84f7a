package com.transsion.push;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.transsion.push.broadcast.PushBroadcastReceiver;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.PushTimerUtils;
import com.transsion.push.utils.TokenUtils;

import java.util.UUID;

/**
 * The push SDK's entry: started once by the app, it fetches the FCM token, gives this install
 * its client id, and tells the registered listener when it is ready. The push service that
 * would assign the client id cannot be had here (a stand-in in that part): the id is made on the
 * device once and kept.
 */
public final class PushManager {
    private static final String PREFS = "tpush_client";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private TPushListener listener;
    private volatile boolean sdkInitFinished;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK; later calls do nothing. */
    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TokenUtils.init(this.context);
        PushTimerUtils.startTimer(this.context);
        // Connectivity changes reach only receivers registered while the app runs (Android 7+).
        ContextCompat.registerReceiver(this.context, new PushBroadcastReceiver(),
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        clientId();
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                if (!TextUtils.isEmpty(token)) {
                    TokenUtils.saveToken(token);
                }
                finishInit();
            }).addOnFailureListener(e -> {
                PushLogUtils.LOG.warn(e);
                finishInit();
            });
        } catch (IllegalStateException e) {
            // Firebase is not set up in this build: the SDK runs without an FCM token.
            PushLogUtils.LOG.info("firebase  is not integrated");
            finishInit();
        }
    }

    private void finishInit() {
        TPushListener l;
        synchronized (this) {
            sdkInitFinished = true;
            TokenUtils.initialized.set(true);
            l = listener;
        }
        if (l != null) {
            l.onSdkInitSuccess(clientId(), TokenUtils.getToken(context));
        }
    }

    public boolean getIsSdkInitFinished() {
        return sdkInitFinished;
    }

    /** Registers the app's listener; where the SDK has already started it hears so at once. */
    public void registerPushListener(TPushListener pushListener) {
        boolean ready;
        synchronized (this) {
            listener = pushListener;
            ready = sdkInitFinished;
        }
        if (ready && pushListener != null) {
            pushListener.onSdkInitSuccess(clientId(), TokenUtils.getToken(context));
        }
    }

    /** The app's listener, to which the SDK hands each message; null before one registers. */
    public synchronized TPushListener getPushListener() {
        return listener;
    }

    /** The FCM token, or "" before FCM has handed one out. */
    public String getToken(Context context) {
        return TokenUtils.getToken(context);
    }

    /** Hands the client id to the listener, or fails while the SDK has not been started. */
    public void getClientId(IClientIdListener clientIdListener) {
        String id = context == null ? null : clientId();
        if (TextUtils.isEmpty(id)) {
            clientIdListener.onFail("push sdk is not initialized");
        } else {
            clientIdListener.onSuccess(id);
        }
    }

    /** The id of this install, made once and kept. */
    private synchronized String clientId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
