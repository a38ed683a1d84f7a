/*
 * Base for ViewWrapper implementations that holds the wrapped View given at construction.
 * Subclasses still supply isActive and isEnabled.
 */
package viewwrapper;

import android.view.View;

public abstract class AbstractViewWrapper implements ViewWrapper {
    public final View view;

    public AbstractViewWrapper(View view) {
        this.view = view;
    }

    @Override
    public final View getView() {
        return view;
    }
}
