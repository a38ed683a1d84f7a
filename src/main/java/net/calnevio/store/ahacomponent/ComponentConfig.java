package net.calnevio.store.ahacomponent;

/** The game store's settings for its components: the key that the game runtime's core is opened with (none is known here). */
public final class ComponentConfig {
    public static String coreSecretKey;

    private ComponentConfig() {
    }
}
