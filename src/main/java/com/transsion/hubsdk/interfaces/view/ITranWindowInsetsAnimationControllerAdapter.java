package com.transsion.hubsdk.interfaces.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

/**
 * Adapter contract for moving an insets animation controller to given insets and alpha.
 */
public interface ITranWindowInsetsAnimationControllerAdapter {
    void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets, float fraction,
                           float alpha, boolean show, boolean isTest);
}
