/*
 * Receives true on touch down and false on an undragged release.
 */
package app.spring.touch;

import android.view.View;

public interface SpringPressListener {
    public void onPressChanged(View view, boolean pressed);
}
