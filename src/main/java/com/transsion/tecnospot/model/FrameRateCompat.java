/*
 * Static helpers that each switch off one platform option, on a StaticLayout.Builder or on a
 * Window; these methods exist only on newer Android releases.
 */
package com.transsion.tecnospot.model;

import android.text.StaticLayout;
import android.view.Window;

public abstract class FrameRateCompat {

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void disableFrameRateBoostOnTouch(Window window) {
        window.setFrameRateBoostOnTouchEnabled(false);
    }

    public static void disableFrameRatePowerSaving(Window window) {
        window.setFrameRatePowerSavingsBalanced(false);
    }
}
