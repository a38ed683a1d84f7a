/*
 * disable passes false to both objects of the held LauncherOwner: to the launcher through e, then
 * to the registry through setEnabled.
 */
package app.backhandler;

import lifecycle.LifecycleOwnerWrapper;

public final class LoadingStateUpdater {
    public final LauncherOwner state;

    public LoadingStateUpdater(LifecycleOwnerWrapper lifecycleOwner, LauncherOwner state) {
        this.state = state;
    }

    public final void disable() {
        LauncherOwner launcherOwner = this.state;
        launcherOwner.launcher.e(false);
        launcherOwner.registry.setEnabled(false);
    }
}
