package com.transsion.tecnospot.ui.widget;

/**
 * Starts at the identity transform: both scales and alpha at 1, translation and rotation at 0.
 */
public final class AnimationScope {
    public final androidx.compose.runtime.y0_2 scaleX = androidx.compose.runtime.p_2.v(1.0F);
    public final androidx.compose.runtime.y0_2 scaleY = androidx.compose.runtime.p_2.v(1.0F);
    public final androidx.compose.runtime.y0_2 alpha = androidx.compose.runtime.p_2.v(1.0F);
    public final androidx.compose.runtime.y0_2 translationY = androidx.compose.runtime.p_2.v(0.0F);
    public final androidx.compose.runtime.y0_2 rotation = androidx.compose.runtime.p_2.v(0.0F);

    /**
     * The cast needs p_2.v to return a g2_2. Any other type throws ClassCastException.
     */
    public final void setTranslationY(float value) {
        ((androidx.compose.runtime.g2_2) this.translationY).i(value);
    }
}
