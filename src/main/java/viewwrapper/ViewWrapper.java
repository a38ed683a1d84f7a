/*
 * Exposes a wrapped View with its active and enabled states. AbstractViewWrapper supplies getView.
 */
package viewwrapper;

import android.view.View;

public interface ViewWrapper {

    View getView();

    boolean isActive();

    boolean isEnabled();
}
