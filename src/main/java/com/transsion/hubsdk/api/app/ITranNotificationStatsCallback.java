package com.transsion.hubsdk.api.app;

/**
 * A caller's callback for the notification statistics, registered through TranNotificationManager; the vendor's system services alone call it.
 */
public interface ITranNotificationStatsCallback {
}
