/*
 * Observable state for the main bottom navigation bar: the tab list, the center button, visibility
 * and the selected index. It starts hidden, with an empty tab list, index 0 and a center button
 * built from an empty string and six nulls.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import com.transsion.tecnospot.model.UpdatableState;

import java.util.ArrayList;
import java.util.List;

public final class MainBottomNavBarModel {

    public final UpdatableState<List<MainBottomNavBarButtonConfig>> tabs;

    public final UpdatableState<MainBottomNavBarButtonConfig> centerButton;

    public final MutableState<Boolean> visible;

    public final MutableState<Integer> selectedIndex;

    /**
     * Reads the snapshot-backed visible value, so a read inside composition is tracked.
     */
    public final boolean isVisible() {
        return visible.getValue();
    }

    public MainBottomNavBarModel() {
        this.tabs = new UpdatableState<>(new ArrayList<>());
        this.centerButton = new UpdatableState<>(new MainBottomNavBarButtonConfig("", null, null, null, null, null, null));
        this.visible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.selectedIndex = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    }
}
