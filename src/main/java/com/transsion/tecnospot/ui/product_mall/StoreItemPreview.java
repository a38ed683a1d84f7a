/*
 * Replays a StoreItemViewKt.StoreItemView call for one store at a list position, on the composer
 * passed to invoke. The call includes the user's location, the selected index and a click
 * callback. Both kinds make exactly the same call.
 */
package com.transsion.tecnospot.ui.product_mall;

import android.location.Location;

import com.transsion.tecnospot.model.Store;

public final class StoreItemPreview implements xq.n_2 {
    public final int changedFlags;
    public final xq.k onStoreClick;
    public final int index;
    /**
     * 0 runs kind0 and anything else runs kind1. Both make the same call, so the value makes no
     * visible difference.
     */
    public final int kind;
    /**
     * A boxed Integer, so unlike index it can hold null. It is passed to StoreItemView as is.
     */
    public final Integer selectedIndex;
    public final Store store;
    public final Location location;

    public StoreItemPreview(Store store, Location location, int index, Integer selectedIndex, xq.k onStoreClick, int changedFlags, int kind) {
        this.kind = kind;
        this.store = store;
        this.location = location;
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.onStoreClick = onStoreClick;
        this.changedFlags = changedFlags;
    }

    private final Object kind0(androidx.compose.runtime.j_2 composer, Integer num) {
        num.intValue();
        // changedFlags is passed with bit 0 set, so 2 becomes 3. This call takes no second flag
        // word.
        StoreItemViewKt.StoreItemView(this.store, this.location, this.index, this.selectedIndex, this.onStoreClick, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
        return jq.v_2.a;
    }

    private final Object kind1(androidx.compose.runtime.j_2 composer, Integer num) {
        num.intValue();
        StoreItemViewKt.StoreItemView(this.store, this.location, this.index, this.selectedIndex, this.onStoreClick, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
        return jq.v_2.a;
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
