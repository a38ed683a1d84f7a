/*
 * Contract that the status bar facade delegates to. One group of calls sets icons by slot, expands
 * or collapses panels and applies disable flags. The rest are each keyed by a name string and
 * switch per-app notification behaviour, such as heads-up, full-screen intents, custom styles,
 * panels, gestures and actions.
 */
package com.transsion.hubsdk.interfaces.statusbar;

import com.transsion.hubsdk.api.app.ITranStatusBar;

/**
 * Adapter for the status bar calls of TranStatusBarManager: the platform's icons, panels and
 * disable flags, and the vendor's per-app notification settings.
 */
public interface ITranStatusBarManagerAdapter {
    void setIcon(String slot, int iconId, int iconLevel, String contentDescription);

    void setIconVisibility(String slot, boolean visible);

    void collapsePanels();

    void showPinningEscapeToast();

    void disable(int what);

    void expandSettingsPanel();

    void expandNotificationsPanel();

    void disable2(int what);

    void registerTranStatusBar(ITranStatusBar statusBar);

    void updateCloseHeadsUp(String name, boolean closeHeadsUp, String data);

    void autoStartFullIntent(String name, boolean autoStart, String data);

    void customNotificationStyle(String name, boolean styleEnable);

    void customHeadsUp(String name, boolean headsUpEnable, String inputHeadsUpName);

    void customPanelEnable(String name, boolean panelEnable);

    void customGesturesEnable(String name, boolean gesturesEnable);

    void onDestoryCallback(String name);

    void enableAction(String name, String data, boolean enable);

    /**
     * Same arguments as enableAction, plus a url string that is handed on to the implementation.
     */
    void enableActionWithUrl(String name, String data, boolean enable, String url);
}
