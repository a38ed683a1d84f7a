package com.cocos.game.content;

import game.center.core.runtime.AppContext;

/** The package of the app that hosts the game runtime, whose provider authority AppProvider adds. */
final class PackageNameProvider {

    private PackageNameProvider() {
    }

    static String getPackageName() {
        return AppContext.get().getPackageName();
    }
}
