/*
 * Holds the shader, paint and config of the light effect. updateShader chooses strength and blend
 * type by darkMode, sets the "strength" uniform and the paint's xfermode, then invalidates the
 * view. LiquidTouchView assigns the fields.
 */
package app.liquid;

import android.graphics.Paint;
import android.graphics.RuntimeShader;
import android.graphics.Xfermode;
import android.os.Build;
import android.view.View;

import com.transsion.widgetslib.view.liquid.vfx.light.LightTypeConfig;

public final class LightRenderer implements AnimValueListener {
    public RuntimeShader shader;
    public LightTypeConfig config;
    public boolean darkMode;
    public Paint paint;
    public Xfermode lightXfermode;
    public Xfermode darkXfermode;
    public View view;


    public final void updateShader() {
        // RuntimeShader exists only from API 33 (TIRAMISU), so older devices skip all of this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        int blendMode;
        if (darkMode) {
            blendMode = config.getDarkModeType();
        } else {
            blendMode = config.getLightModeType();
        }
        float strength = darkMode ? config.getDarkStrength() : config.getLightStrength();

        shader.setFloatUniform("strength", strength);

        // Blend type 1001 selects lightXfermode and 3 selects darkXfermode; any other value clears
        // the mode. Below API 36 both xfermodes stay null, so the result is no xfermode.
        if (blendMode == 1001) {
            paint.setXfermode(lightXfermode);
        } else if (blendMode == 3) {
            paint.setXfermode(darkXfermode);
        } else {
            paint.setXfermode(null);
        }

        // Without an attached view, only the shader and paint state change.
        if (view != null) {
            view.invalidate();
        }
    }

    public void setLightTypeConfig(LightTypeConfig config) {
        this.config = config;
        updateShader();
    }
}
