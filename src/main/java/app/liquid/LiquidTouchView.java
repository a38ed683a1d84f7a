/*
 * Connects a LightRenderer to a LiquidGestureHandler. On API 33 and later it builds an
 * anti-aliased paint around a shader from v_2; on 36 and later it adds blend xfermodes, and it
 * applies the default light config. updateRadius and setLightTypeConfig act only while enabled is
 * true, which defaults to false.
 */
package app.liquid;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;

import androidx.appcompat.app.v_2;

import app.effects.BlendShaders;

import com.transsion.widgetslib.view.liquid.vfx.light.LightTypeConfig;

public final class LiquidTouchView {
    public final LiquidGestureHandler gesture;
    public final LightRenderer renderer;
    public boolean enabled;

    public LiquidTouchView(Context context) {
        renderer = new LightRenderer();

        if (Build.VERSION.SDK_INT >= 33) {
            Paint p = new Paint();
            p.setAntiAlias(true);
            renderer.paint = p;
            renderer.shader = v_2.a();
            v_2.n(renderer.shader);
            v_2.x(renderer.shader);
            v_2.z(renderer.shader);
            v_2.B(renderer.shader);
            p.setShader(renderer.shader);

            // Below API 36 both xfermodes stay null, so updateShader ends with no xfermode.
            if (Build.VERSION.SDK_INT >= 36) {
                renderer.lightXfermode = BlendShaders.createOverlayBlend();
                renderer.darkXfermode = BlendShaders.createAlphaOver();
            }

            // This must follow creation of the shader and paint, because it calls updateShader,
            // which uses both.
            renderer.setLightTypeConfig(LightTypeConfig.DEFAULT);
        }

        gesture = new LiquidGestureHandler(context);
        // The listener is set even below API 33, where the renderer has no shader; every shader
        // call checks the API level first.
        gesture.setAnimValueListener(renderer);
    }

    public final void updateRadius(int width, int height) {
        if (!enabled || Build.VERSION.SDK_INT < 33) return;
        if (renderer.view != null) {
            // The radius is one eighth of the longer side, but never below 60. A 1080x2400 view
            // gives 300; a 400x300 view gives 50, which is raised to 60.
            float newRadius = Math.max(60f, Math.max(width, height) / 8f);
            v_2.A(renderer.shader, newRadius);
            renderer.view.invalidate();
        }
    }

    public void setLightTypeConfig(LightTypeConfig config) {
        // While disabled, the config is dropped rather than stored for later.
        if (enabled) {
            renderer.setLightTypeConfig(config);
        }
    }
}
