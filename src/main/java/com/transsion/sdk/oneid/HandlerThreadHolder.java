package com.transsion.sdk.oneid;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.transsion.sdk.oneid.data.IdChangeInfo;

import analytics.EventReporter;

/**
 * The OneID SDK's worker thread, one a process. An id change that UniqueIdInfo finds is reported
 * from it as the analytics event "oneid_change" (the id's kind, old and new value), under the app
 * id that the OneID client was set up with; before the client is set up it is only logged.
 */
public final class HandlerThreadHolder {
    private static volatile HandlerThreadHolder instance;

    public final HandlerThread thread;
    public final Handler handler;

    private HandlerThreadHolder() {
        thread = new HandlerThread("OneID");
        thread.start();
        handler = new Handler(thread.getLooper(), msg -> {
            if (!(msg.obj instanceof IdChangeInfo)) {
                return false;
            }
            report((IdChangeInfo) msg.obj);
            return true;
        });
    }

    public static HandlerThreadHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (HandlerThreadHolder.class) {
                if (instance == null) {
                    instance = new HandlerThreadHolder();
                }
            }
        }
        return instance;
    }

    public void reportIdChange(IdChangeInfo info) {
        handler.obtainMessage(0, info).sendToTarget();
    }

    private static void report(IdChangeInfo info) {
        OneIdClient client = OneIdClient.instance;
        OneIdUtils.logger.logInfo("id changed: " + info);
        if (client == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("id_type", info.type);
        params.putString("old_id", info.oldId);
        params.putString("new_id", info.newId);
        new EventReporter("oneid_change", client.appId).putParams(params).report();
    }
}
