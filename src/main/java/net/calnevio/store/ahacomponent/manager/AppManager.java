package net.calnevio.store.ahacomponent.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.transsion.tecnospot.MyApp;

import java.util.Locale;

/**
 * The game store's view of the app: its context and the language that its screens show.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return MyApp.getInstance();
    }

    /** The language that the store's screens show, as a language tag: the one set, else the app's. */
    public String getLanguage() {
        String language = getContext().getSharedPreferences("store_locale", Context.MODE_PRIVATE).getString("language", null);
        return language != null ? language : MyApp.getInstance().getCurrentLocale().toLanguageTag();
    }

    /** Sets the language of the store's screens (a language tag); null goes back to the app's. */
    public void setLanguage(Context context, String language) {
        context.getSharedPreferences("store_locale", Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }

    /** The context with its resources in the given language; unchanged for none. */
    public static Context wrapContext(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }
}
