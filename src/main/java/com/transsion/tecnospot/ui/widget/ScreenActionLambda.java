/*
 * Runs an action on a stored Screen chosen by kind: kind 0 tests its animation values, kind 1 pops
 * unless a pop is already animating, and every other kind pops unconditionally.
 */
package com.transsion.tecnospot.ui.widget;

public final class ScreenActionLambda implements xq.a_2 {
    public final int kind;
    public final Screen screen;

    public ScreenActionLambda(Screen screen, int i) {
        this.kind = i;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        jq.v_2 unitValue = jq.v_2.a;
        Screen screen = this.screen;
        switch (i) {
            case 0:
                {
                    TransAnimation transition = FlutterNavKt.SlideTransition;
                    AnimationScope animationScope = screen.animationScope;
                    androidx.compose.runtime.y0_2 scaleX = animationScope.scaleX;
                    androidx.compose.runtime.y0_2 rotation = animationScope.rotation;
                    androidx.compose.runtime.y0_2 translationY = animationScope.translationY;
                    // True when either scale reads 0.0F or when translationY or rotation has
                    // reached magnitude 1.0F, with both bounds inclusive. For example, scales 1,
                    // translationY 0.5 and rotation 0 give false, while translationY -1.0 gives
                    // true.
                    return ((androidx.compose.runtime.g2_2) scaleX).g() == 0.0F
                            || ((androidx.compose.runtime.g2_2) animationScope.scaleY).g() == 0.0F
                            || ((androidx.compose.runtime.g2_2) translationY).g() >= 1.0F
                            || ((androidx.compose.runtime.g2_2) translationY).g() <= -1.0F
                            || ((androidx.compose.runtime.g2_2) rotation).g() >= 1.0F
                            || ((androidx.compose.runtime.g2_2) rotation).g() <= -1.0F;
                }
            case 1:
                // Skipping pop while isAnimatingPop is true keeps a repeated trigger from starting
                // a second pop.
                if (!screen.isAnimatingPop()) {
                    screen.pop(null);
                }
                return unitValue;
            case 2:
                screen.pop(null);
                return unitValue;
            default:
                screen.pop(null);
                return unitValue;
        }
    }
}
