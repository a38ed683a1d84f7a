/*
 * Carries the mode picker, mode arrow root and shutter panel root views handed in at construction,
 * and returns them through getters.
 */
package com.transsion.camera.app.common.interactive;

import android.view.View;

import com.transsion.camera.app.common.IAppUI;

import java.io.Serializable;

import pf.AppUIRect;
import pf.ModeRegionControl;

public class CommonInteractive implements Serializable {
    private IAppUI mIAppUI;
    private ModeRegionControl mModeRegionControl;
    private AppUIRect mUIRect;
    /**
     * These three fields are final and assigned only in the constructor, so each getter returns
     * the same View for the whole life of the object. A null argument is kept as null.
     */
    private final View mModePickerView;
    private final View mModeArrowRoot;
    private final View mShutterPanelRootView;

    public CommonInteractive(View modePickerView, View modeArrowRoot, View shutterPanelRootView, AppUIRect appUIRect, IAppUI iAppUI) {
        this.mModePickerView = modePickerView;
        this.mModeArrowRoot = modeArrowRoot;
        this.mShutterPanelRootView = shutterPanelRootView;
    }

    public View getModeArrowRoot() {
        return this.mModeArrowRoot;
    }

    public View getModePickerView() {
        return this.mModePickerView;
    }

    public View getShutterPanelRootView() {
        return this.mShutterPanelRootView;
    }

    public ModeRegionControl getModeRegionControl() {
        return null;
    }

    public AppUIRect getAppUIRect() {
        return null;
    }

    public IAppUI getIAppUI() {
        return null;
    }

    public void setModeRegionControl(ModeRegionControl modeRegionControl) {
    }
}
