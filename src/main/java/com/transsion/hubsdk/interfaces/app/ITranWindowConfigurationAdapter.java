/*
 * Declares windowing-mode checks together with reads of multi-window mode, multi-window id and
 * bounds that take an android Configuration.
 */
package com.transsion.hubsdk.interfaces.app;

import android.content.res.Configuration;
import android.graphics.Rect;

public interface ITranWindowConfigurationAdapter {

    boolean inMultiWindowMode(int windowingMode);

    boolean isThunderbackWindow(Configuration configuration);

    int getMultiWindowingMode(Configuration configuration);

    int getMultiWindowingId(Configuration configuration);

    Rect getBounds(Configuration configuration);
}
