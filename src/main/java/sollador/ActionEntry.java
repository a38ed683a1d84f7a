/*
 * Pairs an integer key with a two-argument callback.
 */
package sollador;

import java.util.function.BiConsumer;

public final class ActionEntry {

    public final int key;
    public final BiConsumer listener;

    public ActionEntry(int key, BiConsumer listener) {
        this.key = key;
        this.listener = listener;
    }
}
