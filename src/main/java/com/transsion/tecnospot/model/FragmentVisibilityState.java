/*
 * Tracks whether a fragment counts as visible. Callers set isAdded, isHidden and isResumed, then
 * call updateVisibility, which writes the result to visibleState and runs onVisible or onInvisible
 * whenever the result changes.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class FragmentVisibilityState {

    public boolean isAdded;
    public boolean isHidden;
    public final MutableState<Boolean> visibleState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public Function0<?> onVisible;
    public Function0<?> onInvisible = null;
    public final boolean isEnabled = true;

    public boolean isResumed;

    // Recomputes visibility and fires the matching callback only when it changes
    public final void updateVisibility() {
        boolean newState;
        // Visible only when the fragment is added, resumed and not hidden; isEnabled is fixed at
        // true. Because visibleState starts false, a first call that meets all three conditions
        // fires onVisible, while a first call that fails any of them fires nothing.
        if (!this.isHidden && this.isAdded && this.isResumed && this.isEnabled) {
            newState = true;
        } else {
            newState = false;
        }
        if (this.visibleState.getValue().booleanValue() == newState) {
            return;
        }
        this.visibleState.setValue(newState);
        if (newState) {
            if (this.onVisible != null) {
                Function0<?> callback = this.onVisible;
                callback.invoke();
            }
        } else {
            if (this.onInvisible != null) {
                Function0<?> callback = this.onInvisible;
                callback.invoke();
            }
        }
    }
}
