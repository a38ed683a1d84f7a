package com.transsion.hubsdk.interfaces.view;

/**
 * Adapter contract for the hover-tap settings of the view configuration.
 */
public interface ITranViewConfigurationAdapter {
    int getHoverTapSlop();

    int getHoverTapTimeout();
}
