/*
 * Passes the SDK's status bar calls to the platform StatusBarManager, fetched from the SDK's
 * context on each call; one call goes to the status bar service binder directly. Manager calls
 * pass their arguments through unchanged. The binder call returns quietly when the service is
 * missing and logs a RemoteException. The vendor-only calls keep no listener or setting, so
 * nothing ever reaches an ITranStatusBar.
 */
package com.transsion.hubsdk.aosp.statusbar;

import android.app.StatusBarManager;
import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.android.internal.statusbar.IStatusBarService;
import com.transsion.hubsdk.api.app.ITranStatusBar;
import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

/**
 * The status bar calls on the platform StatusBarManager (icons, panels, disable flags); the
 * vendor's per-app notification settings have no AOSP counterpart, so those calls are logged and
 * go nowhere.
 */
public class TranAospStatusBarManager implements ITranStatusBarManagerAdapter {
    private static final String TAG = "TranAospStatusBarManager";

    /**
     * Looked up by service name and cast on each call, so no manager is held between calls.
     */
    private StatusBarManager getManager() {
        return (StatusBarManager) TranHubSdkManager.getContext()
                .getSystemService(Context.STATUS_BAR_SERVICE);
    }

    @Override
    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        getManager().setIcon(slot, iconId, iconLevel, contentDescription);
    }

    @Override
    public void setIconVisibility(String slot, boolean visible) {
        getManager().setIconVisibility(slot, visible);
    }

    @Override
    public void collapsePanels() {
        getManager().collapsePanels();
    }

    @Override
    public void showPinningEscapeToast() {
        // Goes to the status bar service binder from ServiceManager rather than through the
        // manager; asInterface yields null when the service is not registered.
        IStatusBarService service = IStatusBarService.Stub.asInterface(
                ServiceManager.getService(Context.STATUS_BAR_SERVICE));
        if (service == null) {
            TranSdkLog.w(TAG, "showPinningEscapeToast: no status bar service");
            return;
        }
        try {
            service.showPinningEscapeToast();
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "showPinningEscapeToast: ", e);
        }
    }

    @Override
    public void disable(int what) {
        // what holds the first set of disable flags. disable2 below takes the second, separate
        // set, so a call to one does not change the other's flags.
        getManager().disable(what);
    }

    @Override
    public void expandSettingsPanel() {
        getManager().expandSettingsPanel();
    }

    @Override
    public void expandNotificationsPanel() {
        getManager().expandNotificationsPanel();
    }

    @Override
    public void disable2(int what) {
        getManager().disable2(what);
    }

    @Override
    public void registerTranStatusBar(ITranStatusBar statusBar) {
        // The status bar object is not kept, so it never receives a call from this class.
        TranSdkLog.i(TAG, "registerTranStatusBar: no vendor system UI on AOSP");
    }

    @Override
    public void updateCloseHeadsUp(String name, boolean closeHeadsUp, String data) {
        // Like each call below, this only logs; name, data and the flags are not stored, so later
        // calls see no change.
        TranSdkLog.i(TAG, "updateCloseHeadsUp: no vendor system UI on AOSP");
    }

    @Override
    public void autoStartFullIntent(String name, boolean autoStart, String data) {
        TranSdkLog.i(TAG, "autoStartFullIntent: no vendor system UI on AOSP");
    }

    @Override
    public void customNotificationStyle(String name, boolean styleEnable) {
        TranSdkLog.i(TAG, "customNotificationStyle: no vendor system UI on AOSP");
    }

    @Override
    public void customHeadsUp(String name, boolean headsUpEnable, String inputHeadsUpName) {
        TranSdkLog.i(TAG, "customHeadsUp: no vendor system UI on AOSP");
    }

    @Override
    public void customPanelEnable(String name, boolean panelEnable) {
        TranSdkLog.i(TAG, "customPanelEnable: no vendor system UI on AOSP");
    }

    @Override
    public void customGesturesEnable(String name, boolean gesturesEnable) {
        TranSdkLog.i(TAG, "customGesturesEnable: no vendor system UI on AOSP");
    }

    @Override
    public void onDestoryCallback(String name) {
        TranSdkLog.i(TAG, "onDestoryCallback: no vendor system UI on AOSP");
    }

    @Override
    public void enableAction(String name, String data, boolean enable) {
        TranSdkLog.i(TAG, "enableAction: no vendor system UI on AOSP");
    }

    @Override
    public void enableActionWithUrl(String name, String data, boolean enable, String url) {
        TranSdkLog.i(TAG, "enableActionWithUrl: no vendor system UI on AOSP");
    }
}
