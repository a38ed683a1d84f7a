/*
 * Wraps a single non-null ClickListener in a final field, so it can be passed as one object.
 */
package listeners;

import androidx.annotation.NonNull;

public final class ClickHolder {

    @NonNull
    public final ClickListener clickListener;

    public ClickHolder(@NonNull ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
