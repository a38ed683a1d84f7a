/*
 * Composable lambda that calls MinePageV2Kt.WhatsAppButton again with its captured scope, enabled
 * flag and defaults, passing p_2.K of changed with bit 0 set. All variant branches make the same
 * call. The changedObj argument is unboxed and then ignored, so the captured changed value is
 * always the one used.
 */
package com.transsion.tecnospot.ui.member;

public final class WhatsAppButtonLambda implements xq.n_2 {
    public final int variant;
    public final androidx.compose.foundation.layout.v_2 scope;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public WhatsAppButtonLambda(androidx.compose.foundation.layout.v_2 scope, boolean enabled, int changed,
            int defaults, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
        ((Integer) changedObj).intValue();
        switch (variant) {
            case 0:
                {
                    // changed | 1 sets the lowest bit before p_2.K is applied. For example,
                    // changed 4 becomes 5, and changed 5 stays 5.
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    MinePageV2Kt.WhatsAppButton(scope, enabled, composer, updatedChanged, defaults);
                    break;
                }
            case 1:
                {
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    MinePageV2Kt.WhatsAppButton(scope, enabled, composer, updatedChanged, defaults);
                    break;
                }
            default:
                {
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    MinePageV2Kt.WhatsAppButton(scope, enabled, composer, updatedChanged, defaults);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
