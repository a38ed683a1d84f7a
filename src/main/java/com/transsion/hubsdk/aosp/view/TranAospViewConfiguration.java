package com.transsion.hubsdk.aosp.view;

import android.view.ViewConfiguration;

import com.transsion.hubsdk.interfaces.view.ITranViewConfigurationAdapter;

/**
 * The hover-tap settings as the platform's view configuration gives them.
 */
public class TranAospViewConfiguration implements ITranViewConfigurationAdapter {
    @Override
    public int getHoverTapSlop() {
        return ViewConfiguration.getHoverTapSlop();
    }

    @Override
    public int getHoverTapTimeout() {
        return ViewConfiguration.getHoverTapTimeout();
    }
}
