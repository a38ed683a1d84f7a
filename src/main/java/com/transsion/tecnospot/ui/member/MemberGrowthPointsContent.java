/*
 * Draws a column with the member level title above a growth-points caption, reading the colors,
 * title, member class and point count captured in the constructor. The first line of text uses the
 * headline style with the title color and a drop shadow. After a gap of 4, the caption shows
 * either the points progress or, when the member class has no required point count, the
 * enjoy_all_the_benefits string.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.s4;
import androidx.compose.runtime.p2_2;

import com.transsion.hubsdk.aosp.trandreamanimation.ComposeResourceHelper;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.MemberClass2;
import com.transsion.tecnospot.ui.others.CustomFont;
import com.transsion.tecnospot.ui.others.CustomFontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MemberGrowthPointsContent implements Function2 {
    public final long titleColor;
    public final String title;
    public final MemberClass2 memberClass;
    public final long subtitleColor;
    public final int growthPoints;

    public MemberGrowthPointsContent(long j, String str, MemberClass2 memberClass2, long j2, int i) {
        this.titleColor = j;
        this.title = str;
        this.memberClass = memberClass2;
        this.subtitleColor = j2;
        this.growthPoints = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int changed = (Integer) obj2;
        // Only the low two bits of the flags decide this; 2 gives false, any other value gives
        // true.
        boolean shouldCompose = (changed & 3) != 2;
        int forceCompose = changed & 1;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        // When U returns false, nothing below is drawn and X runs instead.
        if (composerImpl.U(forceCompose, shouldCompose)) {
            // column holding the level title and the growth progress line
            androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n, composer, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.j1_2 localMap = composerImpl.l();
            androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer, modifierCompanion);
            Function0 constructor = androidx.compose.ui.node.f_2.b;
            composerImpl.h0();
            // Either k receives the node constructor or r0 is called, depending on S; the property
            // writes below follow in both cases.
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.r0();
            }
            // Measure policy, locals map, key hash and modifier are written through the f_2
            // setters in this order, with D applying f_2.h between the hash and the modifier.
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(composer, modifier, androidx.compose.ui.node.f_2.d);
            x2.u0_2 style = CustomFont.headline;
            androidx.compose.ui.text.font.x_2 fontWeight = CustomFontWeight.primary;
            long color = androidx.compose.ui.graphics.e0.e(2147483648L);
            p2_2 localDensity = androidx.compose.ui.platform.y0_2.h;
            float offsetY = ((h3.c_2) composerImpl.j(localDensity)).l0(2);
            // The shadow offset packs two floats into one long: x goes in the high 32 bits (0
            // here, so none) and y in the low 32 bits. For example, offsetY 5.25 leaves only the
            // raw bits of 5.25 in the low half.
            long shadowOffset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
            h3.c_2 density = (h3.c_2) composerImpl.j(localDensity);
            // The same value 4 serves both as the shadow blur radius, converted through the
            // density, and as the height of the gap drawn after the title.
            float spacing = 4;
            float radius = density.l0(spacing);
            androidx.compose.ui.graphics.v0_2 shadow = new androidx.compose.ui.graphics.v0_2(color, shadowOffset, radius);
            // The headline style is copied with only the title color, font weight and shadow
            // replaced.
            x2.u0_2 style2 = x2.u0_2.a(style, this.titleColor, 0L, fontWeight, null, null, 0L, null, shadow, 0, 0L, null, null, 16769018);
            s4.b(this.title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style2, composer, 0, 24960,
                    110590);
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, spacing));
            // A null required count means no progress text can be built, and the caption falls
            // back below.
            Number requiredPoints = this.memberClass.requiredGrowthPoints;
            String growthText;
            if (requiredPoints == null) {
                // Each branch opens a group with its own key and closes it with p(false), so both
                // branches keep the group structure balanced.
                composerImpl.d0(-1695880866);
                composerImpl.p(false);
                growthText = null;
            } else {
                composerImpl.d0(-1695880865);
                int pointsToUpgrade = requiredPoints.intValue();
                // The shown count is capped at the requirement. With 1500 points and 1000
                // required, the text ends in "1000/1000". With 300 points it ends in "300/1000".
                growthText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.growth_points) + Math.min(this.growthPoints, pointsToUpgrade) + "/"
                        + pointsToUpgrade;
                composerImpl.p(false);
            }
            // This fallback runs only when the required count was null.
            if (growthText == null) {
                growthText = ComposeResourceHelper.groupedString(composerImpl, 1469318621, R.string.enjoy_all_the_benefits,
                        composer, false);
            } else {
                composerImpl.d0(1469313971);
                composerImpl.p(false);
            }
            x2.u0_2 style3 = CustomFont.caption;
            androidx.compose.ui.text.font.x_2 fontWeight2 = CustomFontWeight.secondary;
            // A letter spacing is built from 0.36 for the caption style.
            long letterSpacing = t.e_2.C(0.36);
            s4.b(growthText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    x2.u0_2.a(style3, androidx.compose.ui.graphics.v_2.b(this.subtitleColor, 0.85F), 0L, fontWeight2, null, null, letterSpacing, null, null,
                    0, 0L, null, null, 16777082), composer, 0, 24960, 110590);
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return Unit.INSTANCE;
    }
}
