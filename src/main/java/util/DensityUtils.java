package util;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

/** Screen size and dp conversion for a context's display. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** dp in pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * getDensity(context));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A height given in dp, in pixels. */
    public static int convertHeight(Context context, int height) {
        return dp2px(context, height);
    }

    /** Glide's options for the pictures of a screen: decoded no wider than the screen. */
    public static RequestOptions getRequestOptions(Context context) {
        return new RequestOptions().override(getScreenWidth(context), com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }
}
