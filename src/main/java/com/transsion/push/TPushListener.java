package com.transsion.push;

import com.transsion.push.bean.PushMessage;

/** What the push SDK reports to the app: its start, and each message and notification. */
public interface TPushListener {
    void onSdkInitSuccess(String clientId, String firebaseToken);

    void onPushReceive(long id, PushMessage pushMessage, int type);

    void onMessageReceive(long id, String message, int type);

    void onNotificationShow(long id, String message);

    void onClickException(long id, String message);
}
