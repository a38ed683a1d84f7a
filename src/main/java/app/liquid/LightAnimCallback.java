/*
 * Forwards spring animation values into the light shader of the owner's renderer, then invalidates
 * the view so it redraws. type selects the v_2 call: the constructor of LiquidGestureHandler gives
 * 0 to the x animator, 1 to the y animator and 2 to the scale animator. No listener, an API level
 * below 33 or no attached view makes each call a no-op.
 */
package app.liquid;

import android.os.Build;

import androidx.appcompat.app.v_2;

import spring.SpringValueListener;

public final class LightAnimCallback implements SpringValueListener {
    public final int type;
    public final LiquidGestureHandler owner;

    public LightAnimCallback(LiquidGestureHandler owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationValue(float value) {
        switch (type) {
            case 0: {
                AnimValueListener listener = owner.animListener;
                if (listener != null) {
                    // Assumes the listener is a LightRenderer; any other implementation would
                    // throw ClassCastException.
                    LightRenderer renderer = (LightRenderer) listener;
                    if (Build.VERSION.SDK_INT >= 33 && renderer.view != null) {
                        v_2.C(renderer.shader, value);
                        renderer.view.invalidate();
                    }
                }
                return;
            }
            case 1: {
                AnimValueListener listener = owner.animListener;
                if (listener != null) {
                    LightRenderer renderer = (LightRenderer) listener;
                    if (Build.VERSION.SDK_INT >= 33 && renderer.view != null) {
                        v_2.D(renderer.shader, value);
                        renderer.view.invalidate();
                    }
                }
                return;
            }
            // Covers type 2, the scale animator, and any other value.
            default: {
                AnimValueListener listener = owner.animListener;
                if (listener != null) {
                    LightRenderer renderer = (LightRenderer) listener;
                    if (Build.VERSION.SDK_INT >= 33 && renderer.view != null) {
                        v_2.y(renderer.shader, value);
                        renderer.view.invalidate();
                    }
                }
                return;
            }
        }
    }
}
