/*
 * Holds the inputs of the store list body and forwards them to StoreListPageKt.StoreListBody when
 * invoked: the modifier, list state, selected-index state, a Location and pickMode. Both values of
 * variant lead to the same call. The changed flags passed are always the ones produced from 1,
 * whatever the incoming changed argument is.
 */
package com.transsion.tecnospot.ui.product_mall;

import android.location.Location;

public final class StoreListContent2 implements xq.n_2 {
    public final int variant;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.runtime.o2_2 state;
    public final androidx.compose.runtime.z0_2 selectedState;
    /**
     * The Location is forwarded without any check, in whatever state the caller holds it.
     */
    public final Location location;
    public final boolean pickMode;

    public StoreListContent2(androidx.compose.ui.o_2 modifier, androidx.compose.runtime.o2_2 state, androidx.compose.runtime.z0_2 selectedState, Location location, boolean pickMode, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.state = state;
        this.selectedState = selectedState;
        this.location = location;
        this.pickMode = pickMode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                StoreListPageKt.StoreListBody(this.modifier, this.state, this.selectedState, this.location, this.pickMode, composer, androidx.compose.runtime.p_2.K(1));
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                StoreListPageKt.StoreListBody(this.modifier, this.state, this.selectedState, this.location, this.pickMode, composer2, androidx.compose.runtime.p_2.K(1));
                return jq.v_2.a;
        }
    }
}
