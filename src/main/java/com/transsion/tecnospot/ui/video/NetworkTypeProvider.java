/*
 * Returns the current SpecialModel.NetworkType from networkTypeState on the shared SpecialModel
 * instance. The value is read fresh on each call, so callers always see the latest state rather
 * than one captured earlier.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.l2_2;

import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model._LazyResetImpl;

public final class NetworkTypeProvider implements xq.a_2 {
    @Override
    public final Object invoke() {
        _LazyResetImpl lazyInstance = SpecialModel.lazyInstance;
        return (SpecialModel.NetworkType) ((l2_2) SpecialModel.Companion.getInstance().networkTypeState).getValue();
    }
}
