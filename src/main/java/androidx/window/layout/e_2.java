/*
 * Interface exposing a state, a separating flag, a bounds rectangle and an orientation.
 */
package androidx.window.layout;

import android.graphics.Rect;

public interface e_2 {
    d_2 getState();

    boolean isSeparating();

    Rect getBounds();
    c_2 getOrientation();
}
