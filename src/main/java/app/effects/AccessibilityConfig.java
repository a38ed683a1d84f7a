package app.effects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.transsion.tecnospot.R;

import java.util.Locale;

/**
 * The OS widgets' view of the device: its OS flavour (HIOS, XOS or itel, from the brand), its
 * screen and fold state, the vendor effects it offers, and theme lookups with fallbacks. On a
 * device without the vendor OS the vendor effects (haptic engine, liquid glass, blend shadows)
 * are off and the flavour falls back to HIOS.
 */
public final class AccessibilityConfig {

    /** The OS flavours, in the order applyStyles takes their styles. */
    public static final String[] osTypes = {"hios", "xos", "itel"};
    public static final boolean isItelOs = "itel".equals(getOsType());
    /** The toolbar's back indicator per flavour, in osTypes order. */
    public static final int[] homeIndicators = {R.drawable.os_ic_back, R.drawable.os_ic_back, R.drawable.os_ic_back};
    public static final boolean useSecondIndicator = "xos".equals(getOsType());
    public static final boolean useThirdIndicator = isItelOs;

    public static final boolean tabletCapable = true;
    public static final boolean limitDialogHeight = true;
    public static final boolean clickOnly = false;
    public static final boolean presetOverride = false;
    public static final int presetOverrideId = 0;

    // Vendor effects: none without the vendor OS.
    public static final boolean enabled = false;
    public static final boolean available = false;
    public static final boolean supportsHapticEffects = false;
    public static final boolean systemHapticAvailable = false;
    public static final boolean hapticEngineAvailable = false;
    public static final boolean vibrationEffectAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean liquidEnabled = false;
    public static final boolean blendEnabled = false;
    public static final boolean outlineEnabled = false;
    public static final boolean outlineSuppressed = false;

    private AccessibilityConfig() {
    }

    /** The device's OS flavour from its brand, or "" for any other brand. */
    public static String getOsType() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        switch (brand) {
            case "tecno":
                return osTypes[0];
            case "infinix":
                return osTypes[1];
            case "itel":
                return osTypes[2];
            default:
                return "";
        }
    }

    /** Applies the activity's theme for the device's flavour: HIOS's for any other. */
    public static void applyStyles(Activity activity, int hiosStyle, int xosStyle, int itelStyle) {
        String osType = getOsType();
        activity.setTheme(isItelOs ? itelStyle : osTypes[1].equals(osType) ? xosStyle : hiosStyle);
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Date texts with the no-break spaces that newer platforms put in them made plain. */
    public static String normalizeText(String text) {
        return text == null ? null : text.replace('\u202F', ' ').replace('\u00A0', ' ');
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dimenFloat(context, dp));
    }

    public static float dimenFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The shadow of an elevation level as {radius, alpha, color}; null: the theme sets none. */
    public static float[] shadowParams(Context context, int level) {
        return null;
    }

    /** The theme's color for attr, else the given color. */
    public static int resolveAttrColor(int attr, int defaultColor, Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : defaultColor;
    }

    /** The theme's color for attr, else the color resource. */
    public static int getThemeColor(Context context, int attr, int defaultColorRes) {
        return resolveAttrColor(attr, context.getColor(defaultColorRes), context);
    }

    /** The theme's dimension for attr in pixels, else the dimension resource. */
    public static int resolveAttrDimension(int attr, int defaultDimenRes, Context context) {
        TypedValue value = new TypedValue();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimensionPixelSize(value.data, metrics);
        }
        return context.getResources().getDimensionPixelSize(defaultDimenRes);
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A device with a hinge. */
    public static boolean isFoldable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static boolean isFoldExpanded(Context context) {
        return isFoldable(context) && isLargeScreen(context);
    }

    /** A foldable that opens to a tall phone screen: its long side at least twice its short one. */
    public static boolean isFlipDevice(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int shortSide = Math.min(config.screenWidthDp, config.screenHeightDp);
        int longSide = Math.max(config.screenWidthDp, config.screenHeightDp);
        return isFoldable(context) && !isLargeScreen(context) && longSide >= 2 * shortSide;
    }

    public static boolean isInMultiWindow(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }
}
