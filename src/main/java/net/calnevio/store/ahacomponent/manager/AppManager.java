package net.calnevio.store.ahacomponent.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.transsion.tecnospot.MyApp;

import java.util.Locale;

/**
 * The game store's view of the app: its context and the language that its screens show (the
 * app's own).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return MyApp.getInstance();
    }

    /** The language that the app shows, as a language tag. */
    public String getLanguage() {
        return MyApp.getInstance().getCurrentLocale().toLanguageTag();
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
