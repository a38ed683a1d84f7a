package com.transsion.tecnospot.ui.theme;

import android.graphics.ColorMatrixColorFilter;

import androidx.compose.foundation.lazy.layout.s0_2;
import androidx.compose.runtime.c1_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.graphics.colorspace.d_2;
import androidx.compose.ui.graphics.colorspace.p_2;
import androidx.compose.ui.graphics.e0;
import androidx.compose.ui.graphics.i0_2;
import androidx.compose.ui.graphics.j0;
import androidx.compose.ui.graphics.v_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.graphics.x_2;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import b4.c_2;

import co.touchlab.kermit.Severity;

import h1.b;

import ob.k;

import xq.o_2;

import z8.i_2;

/**
 * Sixteen color values. equals, hashCode and toString each list every field, so a new field has to
 * be added to all three.
 */
public final class OsColorScheme {
    public static final Companion Companion = new Companion();

    public final long brandPrimaryDarker;

    public final long brandPrimary;

    public final long bgPrimary;

    public final long bgOpen;

    public final long layerHigh;

    public final long fillWeaker;

    public final long fillWeakest;

    public final long fill40;

    public final long textPrimary;

    public final long textSecondary;

    public final long textTertiary;

    public final long textInfo;

    public final long textDisable;

    public final long textWarningPrimary;

    public final long iconPrimary;

    public final long iconTertiary;

    public static final class Companion {

        // Bit 2 of the mask drops lightnessFactor, bit 4 drops lightness.
        public static long adjustLightness(Companion companion, long color, Float lightnessFactor, Float lightness,
                int mask) {
            if ((mask & 2) != 0) {
                lightnessFactor = null;
            }
            if ((mask & 4) != 0) {
                lightness = null;
            }
            float[] hsl = new float[3];
            c_2.d(e0.O(color), hsl);
            float newLightness;
            // An explicit lightness takes precedence. lightnessFactor is read only when lightness
            // is null, and having neither throws. Example: factor 0.18 on a current lightness of
            // 0.5 gives 0.09 before k.N.
            if (lightness != null) {
                newLightness = k.N(lightness, 0.0F, 1.0F);
            } else {
                if (lightnessFactor == null) {
                    throw new RuntimeException("Neither lightness nor lightnessFactor is provided");
                }
                float currentLightness = hsl[2];
                newLightness = k.N(lightnessFactor * currentLightness, 0.0F, 1.0F);
            }
            float hue = hsl[0];
            float saturation = hsl[1];
            float alpha = v_2.d(color);
            p_2 colorSpace = d_2.e;
            // Hue is accepted anywhere from 0 to 360 inclusive. Saturation and the new lightness
            // must lie in 0..1, else the message goes to i0_2.a.
            if (!(0.0F <= hue) || !(hue <= 360.0F) || !(0.0F <= saturation) || !(saturation <= 1.0F)
                    || !(0.0F <= newLightness) || !(newLightness <= 1.0F)) {
                i0_2.a("HSL (" + hue + ", " + saturation + ", " + newLightness
                        + ") must be in range (0..360, 0..1, 0..1)");
            }
            // Hue, saturation and alpha come from the input color, so only lightness changes.
            return e0.b(e0.A(hue, saturation, newLightness, 0), e0.A(hue, saturation, newLightness, 8),
                    e0.A(hue, saturation, newLightness, 4), alpha, colorSpace);
        }

        // With solid set, the gray is blended so that the result is opaque.
        public static long toGrayColor(long color, boolean solid) {
            // A color counts as gray only when v_2.h, g and e return the same value. Any other
            // color throws IllegalArgumentException.
            if (v_2.h(color) != v_2.g(color) || v_2.h(color) != v_2.e(color)) {
                throw new IllegalArgumentException("src color is not gray");
            }
            float gray = v_2.h(color);
            float alpha = v_2.d(color);
            if (!(0.0F <= gray) || !(gray <= 1.0F)) {
                throw new IllegalArgumentException("gray overflow");
            }
            if (!(0.0F <= alpha) || !(alpha <= 1.0F)) {
                throw new IllegalArgumentException("alpha overflow");
            }
            float value;
            if (solid) {
                value = nm.a_2.a(1, alpha, 1.0F, gray * alpha);
            } else {
                // Non-solid output multiplies gray by alpha. Example: gray 0.5 at alpha 0.4 gives
                // 0.2.
                value = alpha * gray;
            }
            return e0.f(value, value, value, 16);
        }

        /**
         * Mask 15 sets lightness to null, invertLightness to true, darken to true and bgColor to
         * v_2.b. This call therefore always takes the inverted-lightness path when o is true.
         * alphaMultiplier is ignored.
         */
        @jq.d_2
        public final long autoDarkModeColor_EGaQkGg(long backgroundColor, float alphaMultiplier, j_2 composer,
                int changed, int defaultsMask) {
            g0_2 composerImpl = (g0_2) composer;
            composerImpl.d0(-185758482);
            long result = autoDarkModeColor2_G_lzOSY(backgroundColor, null, false, false, null, composerImpl,
                    changed & 0xe | changed << 9 & 0x70000, 15);
            composerImpl.p(false);
            return result;
        }

        /**
         * Precedence is an explicit lightness, then inversion, then the darken factor. Every
         * return is preceded by p(false) to close the group opened by d0 at entry, and a new early
         * return needs the same.
         */
        public final long autoDarkModeColor2_G_lzOSY(long color, Float lightness, boolean invertLightness,
                boolean darken, v_2 bgColor, j_2 composer, int changed, int defaultsMask) {
            g0_2 composerImpl = (g0_2) composer;
            composerImpl.d0(719068113);
            Float targetLightness;
            if ((defaultsMask & 1) != 0) {
                targetLightness = null;
            } else {
                targetLightness = lightness;
            }
            boolean darkenValue = true;
            boolean invert = (defaultsMask & 2) != 0 ? true : invertLightness;
            if ((defaultsMask & 4) == 0) {
                darkenValue = darken;
            }
            v_2 background;
            if ((defaultsMask & 8) != 0) {
                long defaultBackground = v_2.b;
                background = new v_2(defaultBackground);
            } else {
                background = bgColor;
            }
            // When o reports false the input color is returned unchanged. Every later path changes
            // lightness only.
            if (!androidx.compose.foundation.j_2.o(composerImpl)) {
                composerImpl.p(false);
                return color;
            }
            long result;
            if (targetLightness != null) {
                result = adjustLightness(this, color, null, targetLightness, 2);
            } else if (invert) {
                float[] hsl = new float[3];
                c_2.d(e0.O(color), hsl);
                // Example: lightness 0.9 becomes 1 - 0.9 + 0.039 = 0.139.
                float invertedLightness = 1.0F - hsl[2] + 0.039F;
                s0_2 logger = i_2.d;
                String message = "!!autoDarkModeColor2(invertLightness)(" + v_2.i(color) + "): " + invertedLightness;
                Severity severity = Severity.Debug;
                // Logging happens only when the configured minimum severity is Debug or lower. The
                // message string is still built either way.
                if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                    logger.H(severity, "", message, null);
                }
                result = adjustLightness(this, color, null, invertedLightness, 2);
            } else {
                float factor;
                if (darkenValue) {
                    // Darkening scales lightness by 0.18, otherwise by about 1.18. Example: 0.6
                    // becomes 0.108 or about 0.708.
                    factor = 0.18F;
                } else {
                    factor = 1.1800001F;
                }
                // Each branch opens a group under its own key and closes it before leaving.
                // Without a background, the fixed factor is used as is.
                if (background == null) {
                    composerImpl.d0(-1537171288);
                    composerImpl.p(false);
                } else {
                    composerImpl.d0(-1537171287);
                    long backgroundValue = background.a;
                    float[] backgroundHsl = new float[3];
                    c_2.d(e0.O(backgroundValue), backgroundHsl);
                    float backgroundLightness = backgroundHsl[2];
                    float[] colorHsl = new float[3];
                    c_2.d(e0.O(color), colorHsl);
                    float colorLightness = colorHsl[2];
                    s0_2 logger = i_2.d;
                    String message = "!!bgColor, " + darkenValue + ": " + backgroundLightness + ", " + colorLightness;
                    Severity severity = Severity.Debug;
                    if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", message, null);
                    }
                    // The o_2 built from b(3) is created only when R returns i_2.a, then stored
                    // with o0 and reused.
                    Object remembered = composerImpl.R();
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new b(3);
                        composerImpl.o0(remembered);
                    }
                    float adjustedLightness = ((Number) ((o_2) remembered).invoke(factor * colorLightness,
                            backgroundLightness, darkenValue)).floatValue();
                    String adjustedMessage = "!!autoDarkModeColor2(bgColor(adjusted, " + darkenValue + ")): "
                            + backgroundLightness + ", " + adjustedLightness;
                    if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", adjustedMessage, null);
                    }
                    // The target lightness is turned back into a factor. Example: a target of 0.2
                    // from a color lightness of 0.5 gives 0.4.
                    factor = adjustedLightness / colorLightness;
                    composerImpl.p(false);
                }
                // Mask 4 drops the lightness argument, so the factor path of adjustLightness is
                // used.
                result = adjustLightness(this, color, factor, null, 4);
            }
            composerImpl.p(false);
            return result;
        }

        /**
         * Returns null when o is false, so callers must accept a null filter. Defaults are
         * alphaMultiplier 0.7 and no inversion.
         */
        public final w_2 autoDarkModeColorFilter(float alphaMultiplier, boolean invertColor, j_2 composer,
                int changed, int defaultsMask) {
            g0_2 composerImpl = (g0_2) composer;
            composerImpl.d0(1101958551);
            if ((defaultsMask & 1) != 0) {
                alphaMultiplier = 0.7F;
            }
            if ((defaultsMask & 2) != 0) {
                invertColor = false;
            }
            if (!androidx.compose.foundation.j_2.o(composerImpl)) {
                composerImpl.p(false);
                return null;
            }
            w_2 filter;
            if (invertColor) {
                // Inverts the RGB channels and keeps alpha.
                float[] matrix = {-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F,
                        0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
                x_2 matrixFilter = new x_2(new ColorMatrixColorFilter(matrix));
                filter = matrixFilter;
                matrixFilter.b = matrix;
            } else {
                // alphaMultiplier fills all three channel slots of the tint.
                long tint = e0.f(alphaMultiplier, alphaMultiplier, alphaMultiplier, 24);
                long blendDefault = v_2.b;
                filter = new j0(tint, blendDefault);
            }
            composerImpl.p(false);
            return filter;
        }

        public final OsColorScheme autoDarkModeColorScheme(j_2 composer, int changed) {
            // changed is unused. The result depends only on o.
            OsColorScheme scheme = androidx.compose.foundation.j_2.o(composer) ? ThemeKt.DarkOsColorScheme
                    : ThemeKt.LightOsColorScheme;
            return scheme;
        }

        public final long autoDarkModeGray_62_EMKw(long color, boolean lightBackground, boolean solid,
                j_2 composer, int changed, int defaultsMask) {
            g0_2 composerImpl = (g0_2) composer;
            composerImpl.d0(-1541610076);
            if ((defaultsMask & 1) != 0) {
                lightBackground = false;
            }
            if ((defaultsMask & 2) != 0) {
                solid = false;
            }
            if (!androidx.compose.foundation.j_2.o(composerImpl)) {
                composerImpl.p(false);
                return color;
            }
            // toGrayColor blends to solid only when neither solid nor lightBackground is set.
            long grayColor = toGrayColor(color, !solid && !lightBackground);
            long result;
            if (!solid) {
                // Builds a black or white overlay whose alpha reproduces the gray over the background.
                float overlay = 0.0F;
                float backgroundLevel;
                if (!lightBackground) {
                    backgroundLevel = 0.0F;
                } else {
                    backgroundLevel = 1.0F;
                }
                float grayLevel = v_2.h(grayColor);
                if (!(0.0F <= grayLevel) || !(grayLevel <= 1.0F)) {
                    throw new IllegalArgumentException("gray overflow");
                }
                if (!(0.0F <= backgroundLevel) || !(backgroundLevel <= 1.0F)) {
                    throw new IllegalArgumentException("gray overflow");
                }
                float overlayAlpha;
                if (!lightBackground) {
                    // backgroundLevel is 0 on this branch, so overlayAlpha becomes 1 - gray.
                    // Example: gray 0.3 gives a white overlay at min(1, 0.7 × 1.35) = 0.945.
                    if (backgroundLevel != 1.0F) {
                        grayLevel -= 1.0F;
                        backgroundLevel -= 1.0F;
                        overlayAlpha = grayLevel / backgroundLevel;
                    } else {
                        overlayAlpha = 1.0F;
                    }
                } else if (backgroundLevel != 0.0F) {
                    // backgroundLevel is 1 here, so overlayAlpha equals gray. Example: gray 0.8
                    // gives a black overlay at min(1, 1.08) = 1.
                    overlayAlpha = grayLevel / backgroundLevel;
                } else {
                    overlayAlpha = 1.0F;
                }
                if (!lightBackground) {
                    overlay = 1.0F;
                }
                result = v_2.b(e0.f(overlay, overlay, overlay, 16), Math.min(1.0F, overlayAlpha * 1.35F));
            } else {
                // The solid path returns the inverted gray. Example: 0.2 becomes 0.8.
                float inverted = 1.0F - v_2.h(grayColor);
                result = e0.f(inverted, inverted, inverted, 16);
            }
            composerImpl.p(false);
            return result;
        }

        public final long autoSolidGray_swEIR5s(long color, j_2 composer, int changed) {
            // The solid blend in toGrayColor applies only when o is false.
            return toGrayColor(color, !androidx.compose.foundation.j_2.o(composer));
        }
    }

    /**
     * Each set bit from 2 to 32768 replaces the matching argument with a built-in default, in
     * parameter order. brandPrimaryDarker has no parameter and is always the fixed value.
     */
    public OsColorScheme(long brandPrimary, long bgPrimary, long bgOpen, long layerHigh, long fillWeaker,
            long fillWeakest, long fill40, long textPrimary, long textSecondary, long textTertiary, long textInfo,
            long textDisable, long textWarningPrimary, long iconPrimary, long iconTertiary, int defaultsMask) {
        long brandPrimaryDarkerValue = e0.e(4278347002L);
        long brandPrimaryValue = (defaultsMask & 2) != 0 ? e0.e(4278872574L) : brandPrimary;
        long bgPrimaryValue = (defaultsMask & 4) != 0 ? e0.e(4294440951L) : bgPrimary;
        long bgOpenValue = (defaultsMask & 8) != 0 ? e0.e(4294111986L) : bgOpen;
        long layerHighValue = (defaultsMask & 16) != 0 ? e0.e(4294967295L) : layerHigh;
        long fillWeakerValue = (defaultsMask & 32) != 0 ? v_2.b(e0.e(4278190080L), 0.08f) : fillWeaker;
        long fillWeakestValue = (defaultsMask & 64) != 0 ? v_2.b(e0.e(4278190080L), 0.05f) : fillWeakest;
        long fill40Value = (defaultsMask & 128) != 0 ? v_2.b(e0.e(4278190080L), 0.4f) : fill40;
        long textPrimaryValue = (defaultsMask & 256) != 0 ? e0.e(4278190080L) : textPrimary;
        long textSecondaryValue = (defaultsMask & 512) != 0 ? v_2.b(e0.e(4278190080L), 0.8f) : textSecondary;
        long textTertiaryValue = (defaultsMask & 1024) != 0 ? v_2.b(e0.e(4278190080L), 0.65f) : textTertiary;
        long textInfoValue = (defaultsMask & 2048) != 0 ? v_2.b(e0.e(4278190080L), 0.4f) : textInfo;
        long textDisableValue = (defaultsMask & 4096) != 0 ? v_2.b(e0.e(4278190080L), 0.25f) : textDisable;
        long textWarningPrimaryValue = (defaultsMask & 8192) != 0 ? e0.e(4294724671L) : textWarningPrimary;
        long iconPrimaryValue = (defaultsMask & 16384) != 0 ? v_2.b(e0.e(4278190080L), 0.8f) : iconPrimary;
        long iconTertiaryValue = (defaultsMask & 32768) != 0 ? v_2.b(e0.e(4278190080L), 0.4f) : iconTertiary;
        this.brandPrimaryDarker = brandPrimaryDarkerValue;
        this.brandPrimary = brandPrimaryValue;
        this.bgPrimary = bgPrimaryValue;
        this.bgOpen = bgOpenValue;
        this.layerHigh = layerHighValue;
        this.fillWeaker = fillWeakerValue;
        this.fillWeakest = fillWeakestValue;
        this.fill40 = fill40Value;
        this.textPrimary = textPrimaryValue;
        this.textSecondary = textSecondaryValue;
        this.textTertiary = textTertiaryValue;
        this.textInfo = textInfoValue;
        this.textDisable = textDisableValue;
        this.textWarningPrimary = textWarningPrimaryValue;
        this.iconPrimary = iconPrimaryValue;
        this.iconTertiary = iconTertiaryValue;
    }

    public final long getTextSecondary() {
        return this.textSecondary;
    }

    public final long getTextTertiary() {
        return this.textTertiary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OsColorScheme)) {
            return false;
        }
        OsColorScheme osColorScheme = (OsColorScheme) other;
        if (!v_2.c(this.brandPrimaryDarker, osColorScheme.brandPrimaryDarker) || !v_2.c(this.brandPrimary, osColorScheme.brandPrimary) || !v_2.c(this.bgPrimary, osColorScheme.bgPrimary) || !v_2.c(this.bgOpen, osColorScheme.bgOpen) || !v_2.c(this.layerHigh, osColorScheme.layerHigh) || !v_2.c(this.fillWeaker, osColorScheme.fillWeaker) || !v_2.c(this.fillWeakest, osColorScheme.fillWeakest) || !v_2.c(this.fill40, osColorScheme.fill40) || !v_2.c(this.textPrimary, osColorScheme.textPrimary) || !v_2.c(this.textSecondary, osColorScheme.textSecondary) || !v_2.c(this.textTertiary, osColorScheme.textTertiary) || !v_2.c(this.textInfo, osColorScheme.textInfo) || !v_2.c(this.textDisable, osColorScheme.textDisable) || !v_2.c(this.textWarningPrimary, osColorScheme.textWarningPrimary) || !v_2.c(this.iconPrimary, osColorScheme.iconPrimary) || !v_2.c(this.iconTertiary, osColorScheme.iconTertiary)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = v_2.n;
        // The standard 31-multiplier chain runs in field order. iconTertiary is added last without
        // a multiplier.
        return Long.hashCode(this.iconTertiary) + a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(a_2.e(Long.hashCode(this.brandPrimaryDarker) * 31, 31, this.brandPrimary), 31, this.bgPrimary), 31, this.bgOpen), 31, this.layerHigh), 31, this.fillWeaker), 31, this.fillWeakest), 31, this.fill40), 31, this.textPrimary), 31, this.textSecondary), 31, this.textTertiary), 31, this.textInfo), 31, this.textDisable), 31, this.textWarningPrimary), 31, this.iconPrimary);
    }

    @Override
    public final String toString() {
        String brandPrimaryDarkerString = v_2.i(this.brandPrimaryDarker);
        String brandPrimaryString = v_2.i(this.brandPrimary);
        String bgPrimaryString = v_2.i(this.bgPrimary);
        String bgOpenString = v_2.i(this.bgOpen);
        String layerHighString = v_2.i(this.layerHigh);
        String fillWeakerString = v_2.i(this.fillWeaker);
        String fillWeakestString = v_2.i(this.fillWeakest);
        String fill40String = v_2.i(this.fill40);
        String textPrimaryString = v_2.i(this.textPrimary);
        String textSecondaryString = v_2.i(this.textSecondary);
        String textTertiaryString = v_2.i(this.textTertiary);
        String textInfoString = v_2.i(this.textInfo);
        String textDisableString = v_2.i(this.textDisable);
        String textWarningPrimaryString = v_2.i(this.textWarningPrimary);
        String iconPrimaryString = v_2.i(this.iconPrimary);
        String iconTertiaryString = v_2.i(this.iconTertiary);
        StringBuilder builder = c1_2.r("OsColorScheme(brandPrimaryDarker=", brandPrimaryDarkerString, ", brandPrimary=", brandPrimaryString, ", bgPrimary=");
        c1_2.z(builder, bgPrimaryString, ", bgOpen=", bgOpenString, ", layerHigh=");
        c1_2.z(builder, layerHighString, ", fillWeaker=", fillWeakerString, ", fillWeakest=");
        c1_2.z(builder, fillWeakestString, ", fill40=", fill40String, ", textPrimary=");
        c1_2.z(builder, textPrimaryString, ", textSecondary=", textSecondaryString, ", textTertiary=");
        c1_2.z(builder, textTertiaryString, ", textInfo=", textInfoString, ", textDisable=");
        c1_2.z(builder, textDisableString, ", textWarningPrimary=", textWarningPrimaryString, ", iconPrimary=");
        builder.append(iconPrimaryString);
        builder.append(", iconTertiary=");
        builder.append(iconTertiaryString);
        builder.append(")");
        return builder.toString();
    }
}
