package com.transsion.hubsdk.api.app;

/**
 * A caller's status bar callbacks of the vendor's system UI, registered through TranStatusBarManager; the vendor's system services alone call it.
 */
public interface ITranStatusBar {
}
