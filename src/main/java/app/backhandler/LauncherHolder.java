/*
 * Mutable slot for the RegisteredLauncher; ActivityLauncherImpl reads it on every launch.
 */
package app.backhandler;

import app.result.RegisteredLauncher;

public final class LauncherHolder {
    public RegisteredLauncher launcher;
}
