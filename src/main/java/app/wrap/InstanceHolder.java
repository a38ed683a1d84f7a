/*
 * Builds the shared MultiWrapper once, when this class loads, unless MultiWrapper.instance is
 * already set. The new wrapper starts disabled and gets a Delegate over an active, non-verbose
 * Config. INSTANCE then holds whichever wrapper the static field points to.
 */
package app.wrap;

import options.Config;
import options.Delegate;

public abstract class InstanceHolder {

    public static final MultiWrapper INSTANCE;

    // Lazily creates the shared wrapper with double-checked locking
    static {
        if (MultiWrapper.instance == null) {
            synchronized (MultiWrapper.class) {
                if (MultiWrapper.instance == null) {
                    MultiWrapper wrapper = new MultiWrapper(0);
                    wrapper.enabled = false;
                    Config config = new Config();
                    config.active = true;
                    config.verbose = false;
                    wrapper.delegate = new Delegate(config);
                    // The wrapper is stored in the static field only after it is fully configured.
                    MultiWrapper.instance = wrapper;
                }
            }
        }
        INSTANCE = MultiWrapper.instance;
    }
}
