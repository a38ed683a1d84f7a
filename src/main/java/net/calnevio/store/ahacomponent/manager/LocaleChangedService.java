/*
 * When a client binds, reads a language string from the bind intent's extra, applies it through
 * AppManager to the app context, and returns a bare Binder that exposes no methods.
 */
package net.calnevio.store.ahacomponent.manager;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import game.center.core.runtime.AppContext;

/**
 * Applies the language passed in the binding intent.
 */
public class LocaleChangedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        String language = intent.getStringExtra("key.string.language");
        AppManager.getInstance().setLanguage(AppContext.get(), language);
        return new Binder();
    }
}
