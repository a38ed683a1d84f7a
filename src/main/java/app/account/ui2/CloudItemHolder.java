/*
 * Caches one cloud-data row's checkbox and label, and is stored as the row view's tag.
 */
package app.account.ui2;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CloudItemHolder {
    public CheckBox checkBox;
    public TextView label;
}
