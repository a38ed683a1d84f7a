package scopeui;

import android.widget.CheckBox;
import android.widget.TextView;

/** Holds a scope row's views in the row tag. */
public final class ScopeViewHolder {
    public TextView titleView;
    public CheckBox checkBox;
}
