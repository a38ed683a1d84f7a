package com.transsion.tecnospot.model;

import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.z0_2;

/**
 * Visible only when added, resumed, not hidden and enabled. isEnabled is always true here.
 */
public final class FragmentVisibilityState {

    public boolean isAdded;
    public boolean isHidden;
    public final z0_2 visibleState = androidx.compose.runtime.p_2.z(Boolean.FALSE);
    public xq.a_2 onVisible;
    public xq.a_2 onInvisible = null;
    public final boolean isEnabled = true;

    public boolean isResumed;

    // Recomputes visibility and fires the matching callback only when it changes
    public final void updateVisibility() {
        boolean newState;
        if (!this.isHidden && this.isAdded && this.isResumed && this.isEnabled) {
            newState = true;
        } else {
            newState = false;
        }
        // visibleState starts false, so nothing fires until the conditions first all hold.
        // Repeated calls with no change fire nothing.
        if (((Boolean) ((l2_2) this.visibleState).getValue()).booleanValue() == newState) {
            return;
        }
        ((l2_2) this.visibleState).setValue(newState);
        // The callback runs after visibleState is updated, so it reads the new value. A null
        // callback is skipped.
        if (newState) {
            if (this.onVisible != null) {
                xq.a_2 callback = this.onVisible;
                callback.invoke();
            }
        } else {
            if (this.onInvisible != null) {
                xq.a_2 callback = this.onInvisible;
                callback.invoke();
            }
        }
    }
}
