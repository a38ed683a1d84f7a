package com.transsion.tecnospot.ui.widget;

public final class MenuState {
    public final androidx.compose.runtime.z0_2 anchor;
    public final androidx.compose.runtime.z0_2 dismissed;
    public final androidx.compose.runtime.z0_2 expanded;
    public final androidx.compose.ui.focus.w_2 focusRequester;

    /**
     * Only expanded takes its starting value from the caller. The anchor starts as null, dismissed
     * starts as false, and the focus requester is new for each state.
     */
    public MenuState(boolean initialExpanded) {
        this.expanded = androidx.compose.runtime.p_2.z(Boolean.valueOf(initialExpanded));
        this.focusRequester = new androidx.compose.ui.focus.w_2();
        this.anchor = androidx.compose.runtime.p_2.z((Object) null);
        this.dismissed = androidx.compose.runtime.p_2.z(Boolean.FALSE);
    }

    public final void setExpanded(boolean expanded) {
        this.expanded.setValue(Boolean.valueOf(expanded));
    }
}
