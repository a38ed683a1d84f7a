package com.transsion.widgetslib.view.liquid.vfx.light;

/**
 * How the liquid light draws in each theme: the blend type of its paint (1001 lighten, 3
 * darken, anything else none) and the strength handed to its shader, for light and dark mode.
 */
public final class LightTypeConfig {
    private final int lightModeType;
    private final float lightStrength;
    private final int darkModeType;
    private final float darkStrength;

    public LightTypeConfig(int lightModeType, float lightStrength, int darkModeType, float darkStrength) {
        this.lightModeType = lightModeType;
        this.lightStrength = lightStrength;
        this.darkModeType = darkModeType;
        this.darkStrength = darkStrength;
    }

    public int getLightModeType() {
        return lightModeType;
    }

    public float getLightStrength() {
        return lightStrength;
    }

    public int getDarkModeType() {
        return darkModeType;
    }

    public float getDarkStrength() {
        return darkStrength;
    }
}
