/*
 * Holds the arguments of AskPageKt.PgcItemView so the call can be repeated: invoke(composer, int)
 * replays it with the stored banner scope, item id, item type, state and coroutine scope.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.widget.BannerScope;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;

public final class PgcItemViewContent implements xq.n_2 {

    public final BannerScope bannerScope;
    /**
     * On each call this value is OR-ed with 1 and passed through p_2.K as the last argument; the
     * stored field itself never changes.
     */
    public final int changed;
    public final int itemId;
    public final int itemType;
    public final o2_2 state;
    public final CoroutineScope scope;

    public PgcItemViewContent(
            BannerScope bannerScope, int itemId, int itemType, o2_2 itemState, CoroutineScope coroutineScope, int changed) {
        this.bannerScope = bannerScope;
        this.itemId = itemId;
        this.itemType = itemType;
        this.state = itemState;
        this.scope = coroutineScope;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags = p_2.K(this.changed | 1);
        AskPageKt.PgcItemView(this.bannerScope, this.itemId, this.itemType, this.state, this.scope, composer, changedFlags);
        return v_2.a;
    }
}
