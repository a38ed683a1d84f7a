/*
 * Composable two-argument callbacks for a profile page, each reading the shared
 * UserProfilePageModel and choosing output by variant. Variant 0 wraps the posts loading state in
 * UtilKt.ReloadableContent_zYA1wlE, with inner content from a TimeProvider. Variants 1 and 2 call
 * ProfileContent and ProfileStats. Any other variant builds a layout node and calls ProfileContent
 * inside it. Variant 0 and the default branch first ask the composer whether to render, and call X
 * when they are not to.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.ui.UtilKt;

public final class UserProfileContent implements xq.n_2 {
    public final int variant;
    public final UserProfilePageModel model;

    public UserProfileContent(UserProfilePageModel userProfilePageModel, int variant) {
        this.variant = variant;
        this.model = userProfilePageModel;
    }

    public UserProfileContent(UserProfilePageModel userProfilePageModel, int i, int variant) {
        this.variant = variant;
        this.model = userProfilePageModel;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int changed = (Integer) obj2;
                // Bits 0 and 1 of changed decide this: changed 2 gives 2 & 3 = 2, so shouldRender
                // is false, while 0, 1 or 3 give true. U then receives bit 0 together with that
                // flag.
                boolean shouldRender = (changed & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, shouldRender)) {
                    UserProfilePageModel userProfilePageModel = this.model;
                    LoadingState state = userProfilePageModel.posts.a();
                    // The TimeProvider built with variant 1 becomes the nested content, wrapped by
                    // e2.b.d with a fixed key before it is handed to ReloadableContent.
                    androidx.compose.runtime.internal.a_2 content = e2.b.d(246063184, true, new TimeProvider(userProfilePageModel, 1), composer);
                    UtilKt.ReloadableContent_zYA1wlE(androidx.compose.ui.l_2.a, state, null, null, null, null, false, null, content, composer, 100663302, 252);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int updated = androidx.compose.runtime.p_2.K(1);
                UserProfilePageKt.ProfileContent(this.model, composer3, updated);
                return jq.v_2.a;
            }
            case 2: {
                androidx.compose.runtime.j_2 composer4 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int updated2 = androidx.compose.runtime.p_2.K(1);
                UserProfilePageKt.ProfileStats(this.model, composer4, updated2);
                return jq.v_2.a;
            }
            default: {
                androidx.compose.runtime.j_2 composer5 = (androidx.compose.runtime.j_2) obj;
                int changed2 = (Integer) obj2;
                boolean shouldRender2 = (changed2 & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer5;
                if (composerImpl2.U(changed2 & 1, shouldRender2)) {
                    androidx.compose.ui.o_2 modifier = androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a, 1.0f);
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                    int compositeKeyHash = Long.hashCode(composerImpl2.T);
                    androidx.compose.runtime.j1_2 localMap = composerImpl2.l();
                    androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer5, modifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                    composerImpl2.h0();
                    // When composerImpl.S is true, factory is passed to k; otherwise r0 is called.
                    // Both paths then apply the same setters.
                    if (composerImpl2.S) {
                        composerImpl2.k(factory);
                    } else {
                        composerImpl2.r0();
                    }
                    // Setters from androidx.compose.ui.node.f_2 are applied in this fixed order:
                    // measure policy, local map, key hash, the D call, then the materialized
                    // modifier. After that ProfileContent runs, followed by p(true).
                    androidx.compose.runtime.p_2.H(composer5, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer5, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer5, compositeKeyHash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer5, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer5, materialized, androidx.compose.ui.node.f_2.d);
                    // Passes 0 as the flag, unlike variants 1 and 2, which pass the result of
                    // K(1).
                    UserProfilePageKt.ProfileContent(this.model, composer5, 0);
                    composerImpl2.p(true);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
