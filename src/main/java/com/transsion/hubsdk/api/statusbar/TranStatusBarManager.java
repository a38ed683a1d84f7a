/*
 * Front end for status bar operations that hands each call to a backend chosen by getService.
 * getService returns the Thub backend when TranVersion.isIntegratedThubCore is true for the
 * version passed, otherwise the AOSP one, building each on first use and reusing it. Each public
 * method passes its own TranVersion.Core constant, so different methods can land on different
 * backends on the same device. The per-app calls at the end first check an Android release through
 * TranThubVersionUtil and return silently when that check fails, so on older releases they do
 * nothing and report nothing.
 */
package com.transsion.hubsdk.api.statusbar;

import com.transsion.hubsdk.aosp.statusbar.TranAospStatusBarManager;
import com.transsion.hubsdk.api.app.ITranStatusBar;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranThubVersionUtil;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.statusbar.TranThubStatusBarManager;
import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

public class TranStatusBarManager {
    private final static String TAG = TranStatusBarManager.class.getSimpleName();
    /**
     * Built on the first non-Thub request and reused for every later one.
     */
    private TranAospStatusBarManager mAospService;
    /**
     * Built on the first Thub request and reused for every later one.
     */
    private TranThubStatusBarManager mThubService;

    /** {@hide} */
    public static final String NOTIFICATIONSUMMARYENABLE = "notificationSummaryEnable";
    /** {@hide} */
    public static final String FINGERPRINTSTARTAPPENABLE = "fingerprintStartAppEnable";
    /** {@hide} */
    public static final String NOTIFICATIONEVENTENABLE = "notificationEventEnable";
    /** {@hide} */
    public static final String HIDENOTIFICATIONINMODE = "hideNotificationInMode";
    /** {@hide} */
    public static final String MAGAZINEENABLE = "magazineEnable";
    /** {@hide} */
    public static final String GESTURESPENABLE = "gestureSpEnable";
    /** {@hide} */
    public static final String SHOWULTRAPOWER = "showUltraPower";
    /** {@hide} */
    public static final String MULTIUSERENABLE = "multiUserEnable";

    /** {@hide} */
    public ITranStatusBarManagerAdapter getService(String version) {
        ITranStatusBarManagerAdapter mService;
        // Only the AOSP branch logs its choice; the Thub branch returns without a log line.
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubStatusBarManager();
            }
            mService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospStatusBarManager");
            if (mAospService == null) {
                mAospService = new TranAospStatusBarManager();
            }
            mService = mAospService;
        }
        return mService;
    }

    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        // setIcon and setIconVisibility share VERSION_33161, so the backend that sets an icon's
        // slot is also the one that shows or hides that slot.
        getService(TranVersion.Core.VERSION_33161).setIcon(slot, iconId, iconLevel, contentDescription);
    }

    public void setIconVisibility(String slot, boolean visible) {
        getService(TranVersion.Core.VERSION_33161).setIconVisibility(slot, visible);
    }

    public void collapsePanels() {
        // collapsePanels, showPinningEscapeToast and disable each pass a different version
        // constant, so each can resolve to a different backend.
        getService(TranVersion.Core.VERSION_33151).collapsePanels();
    }

    public void showPinningEscapeToast() {
        getService(TranVersion.Core.VERSION_33171).showPinningEscapeToast();
    }

    public void disable(int what) {
        getService(TranVersion.Core.VERSION_33111).disable(what);
    }

    public void expandSettingsPanel() {
        // Both expand calls share VERSION_33221 and therefore always reach the same backend.
        getService(TranVersion.Core.VERSION_33221).expandSettingsPanel();
    }

    public void expandNotificationsPanel() {
        getService(TranVersion.Core.VERSION_33221).expandNotificationsPanel();
    }

    /** {@hide} */
    public void disable2(int state) {
        // disable2 has no Android release check, unlike the calls below; it is gated only by its
        // version constant.
        getService(TranVersion.Core.VERSION_33461).disable2(state);
    }

    /** {@hide} */
    public void registerTranStatusBar(ITranStatusBar mTran) {
        // When isRecentAndroidW is false the method returns before any backend is reached, so
        // mTran is never registered and the caller gets no signal of that.
        if (!TranThubVersionUtil.isRecentAndroidW()) return;
        getService(TranVersion.Core.VERSION_33421).registerTranStatusBar(mTran);
    }

    /** {@hide} */
    public void updateCloseHeadsUp(String name,boolean closeHeadsUp, String data) {
        // This call and the next five, through onDestoryCallback, share the isRecentAndroidU check
        // and VERSION_33341, so together they either all reach one backend or all return early.
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        getService(TranVersion.Core.VERSION_33341).updateCloseHeadsUp(name, closeHeadsUp, data);
    }

    /** @hide*/
    public void autoStartFullIntent(String name,boolean autoStart,String data) {
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        getService(TranVersion.Core.VERSION_33341).autoStartFullIntent(name, autoStart, data);
    }

    /** @hide*/
    public void customNotificationStyle(String name, boolean styleEnable) {
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        getService(TranVersion.Core.VERSION_33341).customNotificationStyle(name, styleEnable);
    }

    /** @hide*/
    public void customHeadsUp(String name, boolean headsUpEnable,String inputHeadsUpName) {
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        getService(TranVersion.Core.VERSION_33341).customHeadsUp(name, headsUpEnable, inputHeadsUpName);
    }

    /** @hide*/
    public void customPanelEnable(String name, boolean panelEnable) {
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        getService(TranVersion.Core.VERSION_33341).customPanelEnable(name, panelEnable);
    }

    /** @hide*/
    public void customGesturesEnable(String name, boolean gesturesEnable) {
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        getService(TranVersion.Core.VERSION_33341).customGesturesEnable(name, gesturesEnable);
    }

    /** @hide*/
    public void onDestoryCallback(String name) {
        if (!TranThubVersionUtil.isRecentAndroidU()) return;
        // On a release that fails the check, nothing is sent for name, just as none of the earlier
        // per-name settings were sent.
        getService(TranVersion.Core.VERSION_33341).onDestoryCallback(name);
    }

    /** @hide*/
    public void enableAction(String name, String data, boolean enable) {
        // enableAction and enableActionWithUrl use the isRecentAndroidW check with VERSION_33391
        // rather than the isRecentAndroidU check used above.
        if (!TranThubVersionUtil.isRecentAndroidW()) return;
        getService(TranVersion.Core.VERSION_33391).enableAction(name, data, enable);
    }

    /** @hide*/
    public void enableActionWithUrl(String name, String data, boolean enable, String url) {
        if (!TranThubVersionUtil.isRecentAndroidW()) return;
        // Passes the same arguments as enableAction plus url, in the same order, to the same
        // backend.
        getService(TranVersion.Core.VERSION_33391).enableActionWithUrl(name, data, enable, url);
    }
}
