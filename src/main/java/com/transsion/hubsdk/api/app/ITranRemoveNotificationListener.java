package com.transsion.hubsdk.api.app;

/**
 * A caller's listener for notifications as they are removed, registered through TranNotificationManager; the vendor's system services alone call it.
 */
public interface ITranRemoveNotificationListener {
}
