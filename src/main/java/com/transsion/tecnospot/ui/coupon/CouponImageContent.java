/*
 * Draws a coupon's image inside a box whose modifier starts from n2_2.j with 84 and adds the
 * stored horizontal and vertical padding. When the composer allows a run, it opens the node with
 * h0. It creates the node through nodeFactory when composerImpl.S is true and calls r0 otherwise.
 * It then applies the measure policy, local map, key hash and materialized modifier, and emits the
 * image for coupon.img before closing with p(true).
 */
package com.transsion.tecnospot.ui.coupon;

import android.content.Context;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.model.Coupon;

public final class CouponImageContent implements xq.n_2 {
    public final float horizontalPadding;
    public final float verticalPadding;
    public final Coupon coupon;

    public CouponImageContent(float horizontalPadding, float verticalPadding, Coupon coupon) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.coupon = coupon;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(forceFlag, shouldRun)) {
            Modifier boxModifier = androidx.compose.foundation.layout.d_2.A(n2_2.j(androidx.compose.ui.l_2.a, 84),
                    horizontalPadding, verticalPadding);
            androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a,
                    false);
            // The hash of composerImpl.T is taken before the node is opened, and the f_2.g setter
            // below writes it onto the node.
            int hashCode = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.j1_2 localMap = composerImpl.l();
            Modifier materialized = androidx.compose.ui.a_2.c(composer, boxModifier);
            androidx.compose.ui.node.g_2.s.getClass();
            xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
            // Emit the layout node, creating it on first composition
            composerImpl.h0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.r0();
            }
            // These setters follow the create-or-reuse branch, so they target the node that branch
            // just selected.
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
            // The Context is read from the composition, and coupon.img is stored in field c before
            // a() builds the request. coupon must be non-null, because reading img from null
            // throws NullPointerException.
            h9.c_2 requestBuilder = new h9.c_2((Context) composerImpl.j(androidx.compose.ui.platform.a0_2.b));
            requestBuilder.c = this.coupon.img;
            coil3.compose.k.a(requestBuilder.a(), null, n2_2.c, null, null, composer, 432, 2040);
            // p(true) pairs with the h0 call above, and the image call sits between them.
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
