/*
 * Implements a two-argument callback whose variant field picks one of two bodies, each taking a
 * composer and an int of change flags. Any non-zero variant builds a variant-0 copy around the
 * same content and model and hands it, through e2.b.d, to ThemeKt.AskTheme. Variant 0 reads
 * bgPrimary from the colour scheme, builds a modifier and a page-content lambda over the model,
 * and passes both to the held $content.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.foundation.layout.n2_2;

import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

// Merged composable lambdas for the following page; variant 0 lays out the content, the other wraps it in the theme.
public final class FollowingContentBody implements xq.n_2 {
    public final int variant;
    /**
     * Caller-supplied layout lambda; variant 0 invokes it with a modifier, the page content, the
     * composer and a flags value, in that order.
     */
    public final androidx.compose.runtime.internal.a_2 $content;
    public final FollowingContentPageModel $model;

    public FollowingContentBody(androidx.compose.runtime.internal.a_2 content, FollowingContentPageModel followingContentPageModel, int variant) {
        this.variant = variant;
        this.$content = content;
        this.$model = followingContentPageModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    // Worked example: changed = 2 gives active = false and force = 0; changed = 3
                    // gives active = true and force = 1; only values whose two low bits are 10 in
                    // binary, such as 2 or 6, give active = false.
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        // The background colour is read from the LocalOsColorScheme entry each
                        // time this branch runs.
                        long bgPrimary = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).bgPrimary;
                        androidx.compose.ui.graphics.s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                        androidx.compose.ui.o_2 modifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.l_2.a, bgPrimary,
                                shape).w(n2_2.c);
                        // A FollowingContentPageContent built with variant 0 over the same model
                        // becomes the content slot passed to $content.
                        androidx.compose.runtime.internal.a_2 pageContent = e2.b.d(1931320978, true, new FollowingContentPageContent(this.$model), composer);
                        Integer flags = 432;
                        this.$content.invoke(modifier, pageContent, composer, flags);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        // The nested lambda is a variant-0 copy of this class holding the same
                        // content and model, so the themed variant adds no state of its own.
                        ThemeKt.AskTheme(false, false, null,
                                e2.b.d(-1243834196, true, new FollowingContentBody(this.$content, this.$model, 0), composer), composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
