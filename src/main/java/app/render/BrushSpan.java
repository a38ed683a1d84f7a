/*
 * Applies a brush with an alpha to text in this span. On each draw state update, k.c sets the
 * alpha and the shader held in shaderState is installed. shaderState is computed through
 * SwitchingInvokable(this, 3), and sizeState starts from a fixed packed value.
 */
package app.render;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.x_2;
import androidx.compose.runtime.z0_2;
import androidx.compose.ui.graphics.u0_2;

import com.transsion.tecnospot.ui.indep.SwitchingInvokable;

import d3.k;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {
    public final u0_2 brush;
    public final float alpha;
    public final z0_2 sizeState = p_2.z(new j2.d_2(9205357640488583168L));
    public final x_2 shaderState = p_2.o(new SwitchingInvokable(this, 3));

    public BrushSpan(u0_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }


    @Override
    public final void updateDrawState(TextPaint textPaint) {
        k.c(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shaderState.getValue());
    }
}
