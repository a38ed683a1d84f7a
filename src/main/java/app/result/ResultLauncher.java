/*
 * Base type for launchers: launch starts a request with an input, and unregister drops its
 * registration.
 */
package app.result;

public abstract class ResultLauncher {
    public abstract void launch(Object input);
    public abstract void unregister();
}
