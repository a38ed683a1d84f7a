/*
 * Bundles a settable Function0 callback with two objects built around this owner at construction;
 * LoadingStateUpdater.disable passes false to both of them.
 */
package app.backhandler;

import androidx.fragment.app.g0_2;

import backpress.BackPressCallback;
import kotlin.jvm.functions.Function0;

public final class LauncherOwner {
    public Function0 callback;
    public final g0_2 launcher;
    public final BackPressCallback registry;

    public LauncherOwner(BackHandlerInfo backHandlerInfo) {
        this.launcher = new g0_2(this, 1);
        this.registry = new BackPressCallback(this, backHandlerInfo);
    }
}
