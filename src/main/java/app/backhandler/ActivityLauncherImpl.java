/*
 * Forwards launches to whatever RegisteredLauncher the shared LauncherHolder holds at call time,
 * so the holder may be filled after this object is built.
 */
package app.backhandler;

import androidx.compose.runtime.z0_2;

import app.result.RegisteredLauncher;
import app.result.ResultLauncher;

public final class ActivityLauncherImpl extends ResultLauncher {
    public final LauncherHolder launcher;

    public ActivityLauncherImpl(LauncherHolder holder, z0_2 memory) {
        this.launcher = holder;
    }

    @Override
    public final void launch2(Object input) {
        LauncherHolder launcherHolder = this.launcher;
        RegisteredLauncher registeredLauncher = launcherHolder.launcher;
        if (registeredLauncher != null) {
            registeredLauncher.launch2(input);
            return;
        }
        // Reached while the holder is still empty; nothing is launched.
        throw new IllegalStateException("Launcher has not been initialized");
    }

    @Override
    public final void unregister() {
        // Manual unregistering is not supported; every call throws.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
