package lib.widgets.ui.blur;

import android.content.Context;

import lib.widgets.ui.blur.engine.BlurEngine;

/** Makes the OS widget library's blur engine: Blur.with(context).setEngineType(type).build(). */
public final class Blur {

    private Blur() {
    }

    public static Blur with(Context context) {
        return new Blur();
    }

    /** Every engine type (the library's RenderScript, OpenGL, native or Java engines) blurs in Java here. */
    public Blur setEngineType(int engineType) {
        return this;
    }

    public BlurEngine build() {
        return new BlurEngine();
    }
}
