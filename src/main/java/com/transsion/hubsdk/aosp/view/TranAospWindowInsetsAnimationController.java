package com.transsion.hubsdk.aosp.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

import com.transsion.hubsdk.interfaces.view.ITranWindowInsetsAnimationControllerAdapter;

/**
 * Moves the insets animation through the platform controller; the show and test flags have no
 * counterpart there.
 */
public class TranAospWindowInsetsAnimationController implements ITranWindowInsetsAnimationControllerAdapter {
    @Override
    public void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets, float fraction,
                                  float alpha, boolean show, boolean isTest) {
        controller.setInsetsAndAlpha(insets, alpha, fraction);
    }
}
