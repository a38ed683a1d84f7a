package com.transsion.gamead;

import android.content.Context;

import com.transsion.tecnospot.MyApp;

/** The game ad SDK's hold on its host: the application's context. */
final class GameAdContext {
    private static GameAdContext instance;

    final Context context;

    private GameAdContext(Context context) {
        this.context = context;
    }

    static synchronized GameAdContext getInstance() {
        if (instance == null) {
            instance = new GameAdContext(MyApp.getInstance());
        }
        return instance;
    }
}
