/*
 * Emits a full-size column whose content depends on the list held in postsState. When that list is
 * non-empty, a row with a cached warning icon and a resource tip string comes first, and the draft
 * list view follows. The composer and the change bits arrive as the two invoke arguments. Header,
 * body, enabled, footer and scope pass unchanged to PostListViewKt.DraftListViewRaw together with
 * the same observable state, so the banner and the list read one source.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.material3.s4;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.UpdatableState;

import java.util.List;

import kotlin.collections.EmptyList;

/** Column content: a warning banner while drafts exist, followed by the draft list. */
public final class DraftListContent implements xq.n_2 {
    /**
     * Its observableState drives both the emptiness check for the banner and the items handed to
     * the list view, and its value must be a List.
     */
    public final UpdatableState postsState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final xq.n_2 body;
    /**
     * This class only forwards it to DraftListViewRaw and never reads it itself.
     */
    public final boolean enabled;
    public final xq.n_2 footer;
    public final xq.n_2 header;

    /**
     * The constructor takes header before body, though the fields declare body first, so callers
     * must follow the parameter order.
     */
    public DraftListContent(UpdatableState postsState, kotlinx.coroutines.CoroutineScope scope, xq.n_2 header, xq.n_2 body, boolean enabled, xq.n_2 footer) {
        this.postsState = postsState;
        this.scope = scope;
        this.header = header;
        this.body = body;
        this.enabled = enabled;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.z0_2 observableState = this.postsState.observableState;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int changed = (Integer) obj2;
        androidx.compose.runtime.p2_2 eventManagerLocal = PostListViewKt.LocalPostEventManager;
        // Worked example: changed = 6 gives 6 & 3 = 2, so shouldCompose is false and forceFlag is
        // 0. changed = 7 gives 3 and 1, so shouldCompose is true.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        androidx.compose.runtime.a_2 composerState = composerImpl.a;
        // When U returns false, nothing below is emitted and X runs in the else branch instead.
        if (composerImpl.U(forceFlag, shouldCompose)) {
            androidx.compose.foundation.layout.j0 fillMaxSize = androidx.compose.foundation.layout.n2_2.c;
            androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n, composer, 0);
            int columnKey = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.j1_2 columnLocals = composerImpl.l();
            androidx.compose.ui.o_2 columnModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize);
            xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
            composerImpl.h0();
            // The S flag selects k with nodeFactory or r0, and the setter calls below follow in
            // either case.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.r0();
            }
            xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
            // Setters run in a fixed order: measure policy, locals, composite key, apply hook,
            // then modifier. The banner row repeats this order with the same setter objects.
            androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy);
            xq.n_2 setLocals = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals);
            Integer columnKeyBoxed = columnKey;
            xq.n_2 setCompositeKey = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.p_2.H(composer, columnKeyBoxed, setCompositeKey);
            xq.k applyHook = androidx.compose.ui.node.f_2.h;
            androidx.compose.runtime.p_2.D(composer, applyHook);
            xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier);
            // This read ties the banner to the list's emptiness. A value that is null or not a
            // List would throw here at the cast or at isEmpty.
            boolean empty = ((List) ((androidx.compose.runtime.l2_2) observableState).getValue()).isEmpty();
            androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
            if (!empty) {
                // Each branch opens its own keyed group and closes it with p(false), which keeps
                // group starts and ends balanced whichever way the list changes.
                composerImpl.d0(966031085);
                float padding = 8;
                // The banner modifier starts from the empty modifier and wraps it several times,
                // reusing the 8 held in padding for the first wrap and for the last.
                androidx.compose.ui.o_2 bannerModifier = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.j_2.e(androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.d_2.D(modifier,
                        padding, padding, padding, 0.0F, 8), k1.f_2.a(6)), androidx.compose.ui.graphics.e0.e(4294964712L),
                        androidx.compose.ui.graphics.e0.b_3), 1.0F), padding);
                androidx.compose.ui.h centerVertically = androidx.compose.ui.b.k;
                androidx.compose.foundation.layout.j2_2 rowPolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.k.a,
                        centerVertically, composer, 48);
                int rowKey = Long.hashCode(composerImpl.T);
                androidx.compose.runtime.j1_2 rowLocals = composerImpl.l();
                androidx.compose.ui.o_2 rowModifier = androidx.compose.ui.a_2.c(composer, bannerModifier);
                composerImpl.h0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.r0();
                }
                androidx.compose.runtime.p_2.H(composer, rowPolicy, setMeasurePolicy);
                androidx.compose.runtime.p_2.H(composer, rowLocals, setLocals);
                // Here b.s writes the row's composite key and apply hook in one call, in place of
                // the separate H and D calls used for the column.
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(rowKey, composer, setCompositeKey, composer, applyHook);
                androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier);
                // warningColor tints both the icon and the tip text.
                long warningColor = androidx.compose.ui.graphics.e0.e(4294939392L);
                androidx.compose.ui.graphics.vector.f_2 warningIcon = jv.a_2.a;
                // Later compositions find the icon already stored and skip building the path.
                if (warningIcon == null) {
                    // Build and cache the "Filled.Warning" vector icon on first use
                    androidx.compose.ui.graphics.vector.e_2 iconBuilder = new androidx.compose.ui.graphics.vector.e_2("Filled.Warning",
                            24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    EmptyList emptyClipPath = androidx.compose.ui.graphics.vector.g0_2.a;
                    androidx.compose.ui.graphics.y0_2 fill = new androidx.compose.ui.graphics.y0_2(androidx.compose.ui.graphics.v_2.b);
                    androidx.compose.ui.graphics.vector.g_2 path = new androidx.compose.ui.graphics.vector.g_2();
                    path.j(1.0F, 21.0F);
                    path.g(22.0F);
                    path.h(12.0F, 2.0F);
                    path.h(1.0F, 21.0F);
                    path.c();
                    path.j(13.0F, 18.0F);
                    path.g(-2.0F);
                    path.l(-2.0F);
                    path.g(2.0F);
                    path.l(2.0F);
                    path.c();
                    path.j(13.0F, 14.0F);
                    path.g(-2.0F);
                    path.l(-4.0F);
                    path.g(2.0F);
                    path.l(4.0F);
                    path.c();
                    // The three closed subpaths recorded above go into the builder as one path
                    // with the fill, and the built result then becomes warningIcon.
                    androidx.compose.ui.graphics.vector.e_2.d(iconBuilder, path.a, fill);
                    warningIcon = iconBuilder.e();
                    jv.a_2.a = warningIcon;
                }
                androidx.compose.material3.d1_2.b(warningIcon, null, androidx.compose.foundation.layout.n2_2.j(modifier, 22), warningColor, composer,
                        3504, 0);
                androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(modifier, 4));
                // The tip string is resolved from resources through the composer each time this
                // branch composes.
                String tipText = com.facebook.appevents.cloudbridge.d_2.L(composer,
                        R.string.tip_drafts_will_be_removed_when_uninstall);
                long fontSize = t.e_2.D(14);
                long lineHeight = t.e_2.D(19);
                androidx.compose.ui.text.font.x_2 fontWeight = new androidx.compose.ui.text.font.x_2(415);
                // The style combines warningColor, font size 14 and line height 19 converted by
                // t.e_2.D, and font weight 415.
                x2.u0_2 textStyle = new x2.u0_2(warningColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136);
                if (!(1.0F > 0.0)) {
                    j1.a_2.a("invalid weight; must be greater than zero");
                }
                s4.b(tipText, new androidx.compose.foundation.layout.s1(1.0F, true), 0L, null, 0L, null, null, 0L, null, null,
                        0L, 2, false, 2, 0, null, textStyle, composer, 0, 24960, 110588);
                // p(true) ends the row node, then p(false) ends the keyed group opened by
                // d0(966031085).
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                // The empty branch opens and at once closes a differently keyed group, so no
                // banner nodes exist when the list is empty.
                composerImpl.d0(967187168);
                composerImpl.p(false);
            }
            androidx.compose.ui.o_2 listModifier = com.transsion.hubsdk.aosp.trandreamanimation.b.f(modifier, 0, composer, modifier, 1.0F);
            if (!(1.0F > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero");
            }
            // The list receives observableState rather than postsState, plus the stored scope,
            // header, body, enabled and footer in that order.
            PostListViewKt.DraftListViewRaw(com.transsion.hubsdk.aosp.trandreamanimation.b.e(1.0F, listModifier, true), observableState, this.scope,
                    this.header, this.body, this.enabled, this.footer, composer, 0, 0);
            // Closes the column node, after both the banner and the list have been emitted into
            // it.
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        // The result is jq.v_2.a whether the body ran or was skipped.
        return jq.v_2.a;
    }
}
