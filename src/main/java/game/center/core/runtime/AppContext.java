package game.center.core.runtime;

import android.content.Context;

import com.transsion.tecnospot.MyApp;

/** The application's context, for the game centre's helpers. */
public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return MyApp.getInstance();
    }
}
