/*
 * Keeps a MenuState in a snapshot MutableState with structural equality, so Compose code that
 * reads getState recomposes when a different state is stored.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class MenuScope {
    public final MutableState<MenuState> stateHolder;

    /**
     * The holder contains the MenuState that the constructor puts there.
     */
    public final MenuState getState() {
        return this.stateHolder.getValue();
    }

    public MenuScope(MenuState state) {
        this.stateHolder = SnapshotStateKt.mutableStateOf(state, SnapshotStateKt.structuralEqualityPolicy());
    }
}
