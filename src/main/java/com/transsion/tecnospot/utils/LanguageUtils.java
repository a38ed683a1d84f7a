package com.transsion.tecnospot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language as the older screens keep it: the "language" setting (0 Chinese, 1 English)
 * that they read, and the locale of the app's resources.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** Keeps the language, applies its locale to the app's resources, and recreates the screen when asked. */
    public static void setLanguage(Context context, int language, boolean recreate) {
        PreferenceUtils.getInstance(context).putInt("language", language);
        Locale locale = language == 0 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        if (recreate && context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }
}
