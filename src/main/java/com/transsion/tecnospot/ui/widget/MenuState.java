/*
 * Bundles a menu's observable flags, expanded and dismissed, with a nullable FocusManager slot
 * named anchor and one FocusRequester per instance. Each value lives in a snapshot MutableState
 * with structural equality, so setting an equal value again does not count as a change.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

public final class MenuState {
    public final MutableState<FocusManager> anchor;
    public final MutableState<Boolean> dismissed;
    public final MutableState<Boolean> expanded;
    public final FocusRequester focusRequester;

    public MenuState(boolean initialExpanded) {
        this.expanded = SnapshotStateKt.mutableStateOf(Boolean.valueOf(initialExpanded), SnapshotStateKt.structuralEqualityPolicy());
        this.focusRequester = new FocusRequester();
        // anchor starts null and dismissed starts false, whatever initialExpanded is.
        this.anchor = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.dismissed = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void setExpanded(boolean expanded) {
        this.expanded.setValue(Boolean.valueOf(expanded));
    }
}
