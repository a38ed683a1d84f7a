package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.UpdatableState;

import java.util.ArrayList;

public final class MainBottomNavBarModel {

    public final UpdatableState tabs;

    public final UpdatableState centerButton;

    public final androidx.compose.runtime.z0_2 visible;

    public final androidx.compose.runtime.z0_2 selectedIndex;

    public final boolean isVisible() {
        // Throws ClassCastException if visible does not hold an l2_2 whose value is a Boolean.
        return (Boolean) ((androidx.compose.runtime.l2_2) visible).getValue();
    }

    /**
     * Starts with no tabs, a center button whose first field is an empty string, visible false and
     * index 0.
     */
    public MainBottomNavBarModel() {
        this.tabs = new UpdatableState<>(new ArrayList<>());
        this.centerButton = new UpdatableState<>(new MainBottomNavBarButtonConfig("", null, null, null, null, null, null));
        this.visible = androidx.compose.runtime.p_2.z(Boolean.FALSE);
        this.selectedIndex = androidx.compose.runtime.p_2.z(0);
    }
}
