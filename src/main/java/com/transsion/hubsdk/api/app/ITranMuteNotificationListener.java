package com.transsion.hubsdk.api.app;

/**
 * A caller's listener for notifications that are muted, registered through TranNotificationManager; the vendor's system services alone call it.
 */
public interface ITranMuteNotificationListener {
}
