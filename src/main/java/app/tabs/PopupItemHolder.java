/*
 * Per-row holder stored in a view's tag, so each inflated row looks up its label once.
 */
package app.tabs;

import android.widget.TextView;

public final class PopupItemHolder {
    public TextView label;
}
