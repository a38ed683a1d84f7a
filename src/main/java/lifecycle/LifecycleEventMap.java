/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_START is 1, ON_STOP 2, ON_RESUME 3 and
 * ON_PAUSE 4.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from Event.values(), so every ordinal is in range; unlisted events keep Java's
        // default 0, which matches none of these cases.
        int[] map = new int[Lifecycle.Event.values().length];
        // Each entry is guarded in case the constant is missing at runtime
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
