/*
 * Lays out a lazy list over the stored list state. Its bottom padding is an inset reading plus 16,
 * and its items come from a LazyListContent built around the stored content block and
 * UpdatableState. Both branches do the same work and differ only in the index given to
 * LazyListContent: 1 for branch 0 and 0 otherwise. That object is stored with composerImpl.o0 and
 * read back with R(), and it is rebuilt only when h(listUpdatable) is true or the slot holds
 * i_2.a.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.UpdatableState;

import androidx.compose.runtime.ComposerImpl;

import java.util.WeakHashMap;

public final class LazyListContent2 implements xq.n_2 {
    public final int caseIndex;
    public final androidx.compose.foundation.lazy.d0 listState;
    public final UpdatableState updatableState;
    public final androidx.compose.runtime.internal.a_2 content;

    public LazyListContent2(androidx.compose.foundation.lazy.d0 listState, UpdatableState updatableState, androidx.compose.runtime.internal.a_2 content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listState = listState;
        this.updatableState = updatableState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        int caseIndex = this.caseIndex;
        jq.v_2 unit = jq.v_2.a;
        androidx.compose.runtime.e_2 emptyComposerSlot = androidx.compose.runtime.i_2.a;
        androidx.compose.runtime.internal.a_2 contentLambda = this.content;
        UpdatableState listUpdatable = this.updatableState;

        switch (caseIndex) {
            case 0: {
                int changedBits  = ((Integer) changed).intValue();
                // Written as == 2 and negated at the call, which gives the same answer as the
                // default branch's != 2: flags 2 give false and flags 3 give true.
                boolean needsUpdate = (changedBits & 3) == 2;
                int lowestBit = changedBits & 1;
                androidx.compose.runtime.Composer composerImpl = currentComposer;
                if (((ComposerImpl)composerImpl).U(lowestBit, !needsUpdate)) {
                    androidx.compose.foundation.layout.j0 insetsBottom = androidx.compose.foundation.layout.n2_2.c;
                    WeakHashMap insetsCache = androidx.compose.foundation.layout.y2_2.v;
                    float topPadding = 0;
                    float endPadding = 0;
                    float startPadding = 0;
                    // bottom padding follows the system insets plus a fixed gap
                    float bottomInsetValue = androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.c_2.e(currentComposer).e, currentComposer).a();
                    // An inset reading of 24 gives a bottom padding of 40; the other three sides
                    // stay 0.
                    float bottomPadding = bottomInsetValue + 16;

                    androidx.compose.foundation.layout.d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(startPadding, topPadding, endPadding, bottomPadding, 7);

                    boolean isWritable = ((ComposerImpl)composerImpl).h(listUpdatable);
                    Object existingSlot = ((ComposerImpl)composerImpl).R();
                    // A new LazyListContent is built when h(listUpdatable) is true or R() returns
                    // i_2.a. Otherwise the object read from R() is reused, so the same instance is
                    // passed on while h returns false.
                    boolean sameSlot = isWritable || existingSlot == emptyComposerSlot;
                    Object storedSlot;
                    if (sameSlot) {
                        storedSlot = new LazyListContent(1, contentLambda, listUpdatable);
                        ((ComposerImpl)composerImpl).o0(storedSlot);
                        existingSlot = storedSlot;
                    }

                    Object reusableTransform = existingSlot;
                    androidx.compose.foundation.lazy.d0 scrollStateRef = listState;
                    boolean reverseScroll = false;
                    int flags = 504;
                    int stateFlags = 6;

                    // The reused or new LazyListContent is cast to xq.k and passed to t_2.a with
                    // the list state and padding; 6 and 504 go through unchanged.
                    androidx.compose.foundation.lazy.t_2.a(insetsBottom, scrollStateRef, contentPadding, null, null, null, reverseScroll, null, (xq.k) reusableTransform, composerImpl, stateFlags, flags);
                } else {
                    ((ComposerImpl)composerImpl).X();
                }
                return unit;
            }

            // Matches branch 0 except that it uses LazyListContent index 0; reached by any
            // caseIndex other than 0.
            default: {
                int changedBits  = ((Integer) changed).intValue();
                boolean needsUpdate = (changedBits & 3) != 2;
                int lowestBit = 1 & changedBits;
                androidx.compose.runtime.Composer composerImpl = currentComposer;
                if (((ComposerImpl)composerImpl).U(lowestBit, needsUpdate)) {
                    androidx.compose.foundation.layout.j0 insetsBottom = androidx.compose.foundation.layout.n2_2.c;
                    WeakHashMap insetsCache = androidx.compose.foundation.layout.y2_2.v;
                    float topPadding = 0;
                    float endPadding = 0;
                    float startPadding = 0;
                    float bottomInsetValue = androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.c_2.e(currentComposer).e, currentComposer).a();
                    float bottomPadding = bottomInsetValue + 16;

                    androidx.compose.foundation.layout.d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(startPadding, topPadding, endPadding, bottomPadding, 7);

                    boolean isWritable = ((ComposerImpl)composerImpl).h(listUpdatable);
                    Object existingSlot = ((ComposerImpl)composerImpl).R();
                    boolean sameSlot = isWritable || existingSlot == emptyComposerSlot;
                    Object storedSlot;
                    if (sameSlot) {
                        storedSlot = new LazyListContent(0, contentLambda, listUpdatable);
                        ((ComposerImpl)composerImpl).o0(storedSlot);
                        existingSlot = storedSlot;
                    }

                    Object reusableTransform = existingSlot;
                    androidx.compose.foundation.lazy.d0 scrollStateRef = listState;
                    boolean reverseScroll = false;
                    int flags = 504;
                    int stateFlags = 6;

                    androidx.compose.foundation.lazy.t_2.a(insetsBottom, scrollStateRef, contentPadding, null, null, null, reverseScroll, null, (xq.k) reusableTransform, composerImpl, stateFlags, flags);
                } else {
                    ((ComposerImpl)composerImpl).X();
                }
                return unit;
            }
        }
    }
}
