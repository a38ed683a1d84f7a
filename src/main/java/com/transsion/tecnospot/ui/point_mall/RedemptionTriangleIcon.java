/*
 * Draws a row with a small triangle image between two spacers of equal width, pushed down by top
 * padding that depends on the given size. The row's layout node is emitted by hand. The measure
 * policy, composition locals, key hash and materialized modifier are all set before the children,
 * and the node is closed after the second spacer. The image is loaded from a bundled SVG asset,
 * with width 5 and height 9.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.j2_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt;

public final class RedemptionTriangleIcon implements xq.n_2 {
    /**
     * The height the triangle is centred against; only half of it is used, in the padding below.
     */
    public final float $size;

    public RedemptionTriangleIcon(float size) {
        this.$size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        boolean changed = (intValue & 3) != 2;
        int skipFlag = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(skipFlag, changed)) {
            float divisor = 2;
            // Worked example: size 24 gives halfSize 12 and top padding 12 − 9/2 = 7.5. A size
            // below 9, such as 8, gives 4 − 4.5 = −0.5.
            float halfSize = this.$size / divisor;
            // Also used as the image's height, so padding and image stay consistent if this value
            // changes.
            float iconHeight = 9;
            androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
            // Top padding centres the triangle vertically within the given size
            androidx.compose.ui.o_2 paddedModifier = androidx.compose.foundation.layout.d_2.D(modifier, 0.0f, halfSize - iconHeight / divisor, 0.0f, 0.0f, 13);
            j2_2 rowMeasurePolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.k.a, androidx.compose.ui.b.j, composer, 0);
            // The key hash is taken before the node starts, and is stored on it along with the
            // locals and modifier read here.
            int keyHash = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.j1_2 localMap = composerImpl.l();
            androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier);
            xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
            composerImpl.h0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.r0();
            }
            androidx.compose.runtime.p_2.H(composer, rowMeasurePolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d);
            float spacing = 8;
            // Spacers of the same width on both sides keep the image at the same offset from
            // either edge of the row.
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(modifier, spacing));
            CoilImageGaplessKt.AsyncImageEx("file:///android_asset/vector/redemption_detail_page/\u4e09\u89d2\u5f62.svg", null, n2_2.e(n2_2.n(UtilKt.iconModifier(modifier), 5), iconHeight), null, androidx.compose.ui.layout.g_2.b, 0.0f, null, false, false, false, null, null, false, composer, 25014, 0, 8168);
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(modifier, spacing));
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
