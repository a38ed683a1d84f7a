/*
 * Replays a store-item row from StoreItemViewKt with the stored store, location, distance and
 * action switches, modifier and click callback. The constructor chosen decides the row version.
 * The modifier-first constructor sets kind 0 and draws StoreItemViewV3, and the store-first one
 * sets kind 1 and draws StoreItemViewV2. Each call follows the argument order of its constructor.
 */
package com.transsion.tecnospot.ui.product_mall;

import android.location.Location;

import com.transsion.tecnospot.model.Store;

public final class StoreItemContent implements xq.n_2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final boolean showDistance;
    public final boolean showActions;
    /**
     * Only the constructors set this, as 0 or 1, so the default branch in invoke handles exactly
     * kind 1.
     */
    public final int kind;
    public final xq.a_2 onClick;
    public final androidx.compose.ui.o_2 modifier;
    public final Location location;
    public final Store store;

    public StoreItemContent(Store store, Location location, boolean showDistance, boolean showActions, androidx.compose.ui.o_2 modifier, xq.a_2 onClick, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.store = store;
        this.location = location;
        this.showDistance = showDistance;
        this.showActions = showActions;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    private final Object kind0(androidx.compose.runtime.j_2 composer, Integer num) {
        num.intValue();
        // changedFlags has bit 0 set before p_2.K, so 0 becomes 1, and changedFlags2 is passed
        // unchanged. kind1 handles its flags the same way.
        StoreItemViewKt.StoreItemViewV3(this.modifier, this.store, this.location, this.showDistance, this.showActions, this.onClick, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.changedFlags2);
        return jq.v_2.a;
    }

    private final Object kind1(androidx.compose.runtime.j_2 composer, Integer num) {
        num.intValue();
        StoreItemViewKt.StoreItemViewV2(this.store, this.location, this.showDistance, this.showActions, this.modifier, this.onClick, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.changedFlags2);
        return jq.v_2.a;
    }

    /**
     * The caller's flag words are stored as given and used by kind0 for the V3 row.
     */
    public StoreItemContent(androidx.compose.ui.o_2 modifier, Store store, Location location, boolean showDistance, boolean showActions, xq.a_2 onClick, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.modifier = modifier;
        this.store = store;
        this.location = location;
        this.showDistance = showDistance;
        this.showActions = showActions;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return kind0((androidx.compose.runtime.j_2) obj, (Integer) obj2);
            default:
                return kind1((androidx.compose.runtime.j_2) obj, (Integer) obj2);
        }
    }
}
