/*
 * Lays out the wheel picker's scrolling list when the Compose runtime calls it with a Composer and
 * a changed mask. It tests the mask first, then branches on the arrangement ordinal. The branches
 * are vertical through androidx.compose.foundation.lazy.t_2.a and horizontal through t_2.c. Each
 * branch builds a draw modifier from a WheelPickerDrawBlock, padding from contentPadding, and a
 * content block for the lazy list. Both blocks come back from composerImpl.R(). A new block is
 * built only when one of its checked inputs reports a change or the returned value equals the
 * i_2.a marker the code calls empty. The new block is then passed to o0, and later calls reuse it.
 */
package com.transsion.tecnospot.ui.widget.picker;

import androidx.compose.animation.core.v0_2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.t_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.i2_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.NoWhenBranchMatchedException;

import units.UnitConverter;

import kotlin.jvm.functions.Function2;
import functions.ComposeFunction3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JWheelPickerLayoutContent implements Function2 {
    public final JWheelPickerArrangement arrangement;
    public final Modifier modifier;
    public final float itemHeight;
    public final ComposeFunction3 onSelected;
    public final i2_2 scrollState;
    public final float spacing;
    public final LazyListState listState;
    public final float contentPadding;
    public final Function0 onScrollStopped;
    public final UnitConverter snapState;
    public final Function1 itemContent;
    public final Function1 indicatorContent;
    public final float fadeAmount;
    public final Function0 onSettled;

    public JWheelPickerLayoutContent(JWheelPickerArrangement arrangement, Modifier modifier, float itemHeight, ComposeFunction3 onSelected, i2_2 scrollState, float spacing, LazyListState listState, float contentPadding, Function0 onScrollStopped, UnitConverter snapState, Function1 itemContent, Function1 indicatorContent, float fadeAmount, Function0 onSettled) {
        this.arrangement = arrangement;
        this.modifier = modifier;
        this.itemHeight = itemHeight;
        this.onSelected = onSelected;
        this.scrollState = scrollState;
        this.spacing = spacing;
        this.listState = listState;
        this.contentPadding = contentPadding;
        this.onScrollStopped = onScrollStopped;
        this.snapState = snapState;
        this.itemContent = itemContent;
        this.indicatorContent = indicatorContent;
        this.fadeAmount = fadeAmount;
        this.onSettled = onSettled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // For example, changed 2 makes this false, while 0, 1 or 3 make it true. Only the low two
        // bits matter.
        boolean shouldCompose = (changed & 3) != 2;
        // Callers that use p_2.K, such as the Content classes here, set this bit before their
        // call.
        int forceBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // A true result runs the layout, and a false result takes the else branch.
        if (composerImpl.U(forceBit, shouldCompose)) {
            // The ordinal is 1 for Vertical and 0 for Horizontal, so the case numbers follow the
            // enum's declaration order.
            int arrangementOrdinal = arrangement.ordinal();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            switch (arrangementOrdinal) {
                case 1: {
                    // Vertical: fixed height, items in a column
                    composerImpl.d0(-1454740865);
                    Modifier sizedModifier = n2_2.e(modifier, itemHeight);
                    // These three are exactly the values WheelPickerDrawBlock captures. The single
                    // | evaluates every check rather than stopping at the first one that is true.
                    boolean drawChanged = composerImpl.f(onSelected) | composerImpl.f(scrollState) | composerImpl.c(spacing);
                    Object drawBlock = composerImpl.R();
                    if (drawChanged || drawBlock == empty) {
                        // The trailing 0 here and the 1 in the horizontal branch are the only
                        // differences between the two draw blocks.
                        drawBlock = new WheelPickerDrawBlock(onSelected, spacing, scrollState, 0);
                        composerImpl.o0(drawBlock);
                    }
                    Modifier drawModifier = androidx.compose.ui.draw.g_2.f(sizedModifier, (Function1) drawBlock);
                    // contentPadding is the second argument here, and it is the first argument in
                    // the horizontal branch.
                    PaddingValues padding = androidx.compose.foundation.layout.d_2.d(0.0F, contentPadding, 1);
                    // Only these five inputs decide whether the block is rebuilt. If none of them
                    // reports a change, the block stored earlier is reused with the values it
                    // captured then.
                    boolean contentChanged = composerImpl.f(onScrollStopped) | composerImpl.f(snapState) | composerImpl.f(scrollState)
                            | composerImpl.f(itemContent) | composerImpl.f(indicatorContent);
                    Object listContent = composerImpl.R();
                    if (contentChanged || listContent == empty) {
                        // t_2 receives onSettled and scrollState as well, and the trailing 1 is
                        // passed as given.
                        t_2 columnContent = new t_2(onScrollStopped, snapState, itemContent, indicatorContent, onSettled, scrollState, 1);
                        composerImpl.o0(columnContent);
                        listContent = columnContent;
                    }
                    // Both branches make this call with the same fixed arguments, 0 and 504, and
                    // differ only in t_2.a versus t_2.c and in the modifier and content they pass.
                    androidx.compose.foundation.lazy.t_2.a(drawModifier, listState, padding, null, null, null, false, null,
                            (Function1) listContent, composer, 0, 504);
                    // Every branch pairs its d0 call with p(false) before it leaves, and the
                    // default branch does so before it throws.
                    composerImpl.p(false);
                    break;
                }
                case 0: {
                    // Horizontal: fixed width, items in a row
                    composerImpl.d0(-1454708939);
                    // Only the horizontal branch wraps the modifier with
                    // JWheelPickerKt.nestedScrollConnection through d_2.a.
                    Modifier sizedModifier = androidx.compose.ui.input.nestedscroll.d_2.a(n2_2.n(modifier, itemHeight),
                            JWheelPickerKt.nestedScrollConnection, null);
                    boolean drawChanged = composerImpl.f(onSelected) | composerImpl.f(scrollState) | composerImpl.c(spacing);
                    Object drawBlock = composerImpl.R();
                    if (drawChanged || drawBlock == empty) {
                        drawBlock = new WheelPickerDrawBlock(onSelected, spacing, scrollState, 1);
                        composerImpl.o0(drawBlock);
                    }
                    Modifier drawModifier = androidx.compose.ui.draw.g_2.f(sizedModifier, (Function1) drawBlock);
                    PaddingValues padding = androidx.compose.foundation.layout.d_2.d(contentPadding, 0.0F, 2);
                    // fadeAmount is added to this check because v0_2 captures it, and the vertical
                    // content block does not.
                    boolean contentChanged = composerImpl.f(onScrollStopped) | composerImpl.c(fadeAmount) | composerImpl.f(snapState)
                            | composerImpl.f(scrollState) | composerImpl.f(itemContent) | composerImpl.f(indicatorContent);
                    Object rowContent = composerImpl.R();
                    if (contentChanged || rowContent == empty) {
                        // Here v0_2 plays the part that t_2 plays in the vertical branch, and it
                        // takes fadeAmount as its second argument.
                        v0_2 rowItems = new v0_2(onScrollStopped, fadeAmount, snapState, itemContent, indicatorContent, onSettled, scrollState);
                        composerImpl.o0(rowItems);
                        rowContent = rowItems;
                    }
                    androidx.compose.foundation.lazy.t_2.c(drawModifier, listState, padding, null, null, null, false, null,
                            (Function1) rowContent, composer, 0, 504);
                    composerImpl.p(false);
                    break;
                }
                // This branch can only run for an ordinal other than 0 or 1, and the two-constant
                // enum cannot produce one. A null arrangement would already have thrown at
                // ordinal().
                default: {
                    composerImpl.d0(-1454741882);
                    composerImpl.p(false);
                    throw new NoWhenBranchMatchedException();
                }
            }
        } else {
            // Runs when U returned false, so nothing is laid out and the method returns Unit.
            composerImpl.X();
        }

        return Unit.INSTANCE;
    }
}
