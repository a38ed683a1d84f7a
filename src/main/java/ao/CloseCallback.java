package ao;

import kotlin.Unit;

/** Told when a screen or panel closes, or when its button is pressed; the screen that starts it hands it in. */
public interface CloseCallback {
    Unit invoke();
}
