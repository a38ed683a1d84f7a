/*
 * Mutable holder of display metrics: density, scaled density, dpi, and screen width and height in
 * dp, with value equality. equals compares all five fields, and hashCode combines the same five
 * through a_2.b and a_2.c. toString prints each field next to its name.
 */
package app.effects;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;

import format.StringFormatter;

public final class ScreenConfig {
    public float density;
    public float scaledDensity;
    public int densityDpi;
    public int screenWidthDp;
    public int screenHeightDp;

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScreenConfig)) {
            return false;
        }
        ScreenConfig screenConfig = (ScreenConfig)object;
        // Float.compare treats two NaN values as equal and treats 0.0 and -0.0 as different,
        // unlike the == operator.
        if (Float.compare(this.density, screenConfig.density) != 0) {
            return false;
        }
        if (Float.compare(this.scaledDensity, screenConfig.scaledDensity) != 0) {
            return false;
        }
        if (this.densityDpi != screenConfig.densityDpi) {
            return false;
        }
        if (this.screenWidthDp != screenConfig.screenWidthDp) {
            return false;
        }
        return this.screenHeightDp == screenConfig.screenHeightDp;
    }

    public final float getDensity() {
        return this.density;
    }

    public final int getDensityDpi() {
        return this.densityDpi;
    }

    public final float getScaledDensity() {
        return this.scaledDensity;
    }

    public final int getScreenHeightDp() {
        return this.screenHeightDp;
    }

    public final int getScreenWidthDp() {
        return this.screenWidthDp;
    }

    public final int hashCode() {
        // Starts from Float.hashCode(density) * 31, folds in scaledDensity, densityDpi and
        // screenWidthDp through a_2.b and a_2.c with 31, then adds
        // Integer.hashCode(screenHeightDp), which is screenHeightDp itself.
        return Integer.hashCode(this.screenHeightDp) + androidx.privacysandbox.ads.adservices.java.internal.a_2.c(this.screenWidthDp, androidx.privacysandbox.ads.adservices.java.internal.a_2.c(this.densityDpi, androidx.privacysandbox.ads.adservices.java.internal.a_2.b(Float.hashCode(this.density) * 31, 31, this.scaledDensity), 31), 31);
    }

    public final void setDensity(float density) {
        this.density = density;
    }

    public final void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    public final void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }

    public final void setScreenHeightDp(int screenHeightDp) {
        this.screenHeightDp = screenHeightDp;
    }

    public final void setScreenWidthDp(int screenWidthDp) {
        this.screenWidthDp = screenWidthDp;
    }

    public final String toString() {
        float density = this.density;
        float scaledDensity = this.scaledDensity;
        int densityDpi = this.densityDpi;
        int screenWidthDp = this.screenWidthDp;
        int screenHeightDp = this.screenHeightDp;
        StringBuilder stringBuilder = new StringBuilder("Config(density=");
        stringBuilder.append(density);
        stringBuilder.append(", scaledDensity=");
        stringBuilder.append(scaledDensity);
        stringBuilder.append(", densityDpi=");
        // The remaining labels and values are passed in print order to
        // CommonUtils.appendAlternating and StringFormatter.appendAndBuild, and the second call
        // returns the finished string.
        CommonUtils.appendAlternating(stringBuilder, densityDpi, ", screenWidthDp=", screenWidthDp, ", screenHeightDp=");
        return StringFormatter.appendAndBuild(screenHeightDp, ")", stringBuilder);
    }
}
