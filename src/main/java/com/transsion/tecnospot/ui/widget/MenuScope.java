package com.transsion.tecnospot.ui.widget;

public final class MenuScope {
    public final androidx.compose.runtime.z0_2 stateHolder;

    /**
     * The cast depends on the holder containing a MenuState, which the constructor puts there.
     */
    public final MenuState getState() {
        return (MenuState) ((androidx.compose.runtime.l2_2) this.stateHolder).getValue();
    }

    public MenuScope(MenuState state) {
        this.stateHolder = androidx.compose.runtime.p_2.z(state);
    }
}
