/*
 * Composable body that shows the UGC list: when the composer's U check passes, it calls
 * AskPageKt.UgcListView with the model's ugcPages and isPgcLoading plus the stored list state and
 * scope; otherwise it calls X().
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.model.AskActivityModel;
import com.transsion.tecnospot.model.PendingValueState;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;

public final class UgcListLambda implements xq.n_2 {

    public final AskActivityModel activityModel;
    public final LazyListState lazyListState;
    public final CoroutineScope scope;

    /**
     * The parameter order (state, model, scope) differs from the field order, so check positions
     * when constructing one.
     */
    public UgcListLambda(LazyListState state, AskActivityModel activityModel, CoroutineScope coroutineScope) {
        this.activityModel = activityModel;
        this.lazyListState = state;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        p2_2 localBannerStateImpl = AskPageKt.LocalBannerState;
        // Same flag test as the other bodies: flags 2 gives changed false, while 0, 1 or 3 give
        // true; the low bit becomes the force argument.
        boolean changed = ((flags & 3) != 2);
        int force = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(force, changed)) {
            AskActivityModel askActivityModel = this.activityModel;
            // Both values are read from the model on each invocation rather than stored in this
            // object.
            MutableState mutableStateBool = askActivityModel.isPgcLoading;
            PendingValueState pendingValueState = askActivityModel.ugcPages;
            AskPageKt.UgcListView(pendingValueState, this.lazyListState, mutableStateBool, this.scope, composer, 48);

        } else {
            composerImpl.X();
        }

        return v_2.a;
    }
}
