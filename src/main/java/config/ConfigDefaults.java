/*
 * Exposes one shared default ObjectWrapper, created once at class load.
 */
package config;

import app.holder.ObjectWrapper;

public abstract class ConfigDefaults {
    public static final ObjectWrapper DEFAULT_CONFIG = new ObjectWrapper((byte) 0, 5);
}
