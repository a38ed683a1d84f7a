/*
 * Captures the arguments of one MainBottomNavBarKt.Button call so the call can be replayed later
 * through the two-argument xq.n_2 interface, with only a composer supplied.
 */
package com.transsion.tecnospot.ui.others;

public final class BottomNavButtonContent implements xq.n_2 {
    public final MainBottomNavBarButtonConfig config;
    public final boolean selected;
    public final boolean enabled;
    public final boolean primary;
    public final androidx.compose.ui.o_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public BottomNavButtonContent(MainBottomNavBarButtonConfig config, boolean selected, boolean enabled, boolean primary, androidx.compose.ui.o_2 modifier, int changedFlags, int defaultFlags) {
        this.config = config;
        this.selected = selected;
        this.enabled = enabled;
        this.primary = primary;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        int i = ((Integer) changedObject).intValue();
        // changedFlags is passed through K with bit 0 forced on. defaultFlags, the config, the
        // three booleans and the modifier pass through unchanged. The changed value given to
        // invoke does not reach Button.
        MainBottomNavBarKt.Button(config, selected, enabled, primary, modifier, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), defaultFlags);
        return jq.v_2.a;
    }
}
