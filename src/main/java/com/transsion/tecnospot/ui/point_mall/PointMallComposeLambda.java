/*
 * Provides two composable bodies selected by kind. Kind 0 draws a full-width phone TextField tied
 * to a state and a validator, and any other kind draws an item's point price as styled text. The
 * price path keeps two remembered states per item, a font scale starting at 1.0 and a readiness
 * flag starting at false. It hands them to a draw callback and a layout callback attached to the
 * text. The same scale multiplies every font size and the line height, so all parts of the price
 * shrink together.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.s4;
import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.RedemptionItem;
import com.transsion.tecnospot.ui.indep.user.LoginRegisterPageKt;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

public final class PointMallComposeLambda implements xq.n_2 {
    /**
     * Only 0 is tested explicitly, so every other value draws the price.
     */
    public final int kind;
    /**
     * For kind 0, payload is the phone text state and context is the validator. Otherwise payload
     * is the RedemptionItem and context is the OsColorScheme.
     */
    public final Object payload;
    public final Object context;

    public PointMallComposeLambda(int kind, Object payload, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                {
                    o1.q_2 phoneState = (o1.q_2) this.payload;
                    OsTextFieldValidator validator = (OsTextFieldValidator) this.context;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    // Changed is false only when the low two bits equal 2. U then decides, with
                    // bit 0, whether to draw the field or call X instead.
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, changed)) {
                        androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                        // The label comes from R.string.phone. The first argument is the bare
                        // modifier, and the second is the same modifier passed through n2_2.c with
                        // 1.0F.
                        LoginRegisterPageKt.TextField_vdpxvcM(modifier, n2_2.c(modifier, 1.0F), phoneState,
                                com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.phone), null, false, 0,
                                validator, composer, 54, 112);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    RedemptionItem item = (RedemptionItem) this.payload;
                    OsColorScheme colors = (OsColorScheme) this.context;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, changed)) {
                        int points = item.points;
                        Number originalPoints = item.originalPoints;
                        // Both remembered states are keyed on points and originalPoints. A
                        // different price therefore recreates them, resetting the scale to 1.0 and
                        // readiness to false before the new text is sized.
                        boolean itemChanged = composerImpl.d(points) | composerImpl.f(originalPoints);
                        Object scaleValue = composerImpl.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        if (itemChanged || scaleValue == empty) {
                            scaleValue = androidx.compose.runtime.p_2.z(1.0F);
                            composerImpl.o0(scaleValue);
                        }
                        // Font scale, shrunk until the text fits on one line
                        o2_2 fontScale = (androidx.compose.runtime.z0_2) scaleValue;
                        // The check is repeated because each value read from R is separate. This
                        // second one holds the readiness flag rather than the scale.
                        boolean itemChangedAgain = composerImpl.d(points) | composerImpl.f(originalPoints);
                        Object readyValue = composerImpl.R();
                        if (itemChangedAgain || readyValue == empty) {
                            readyValue = androidx.compose.runtime.p_2.z(Boolean.FALSE);
                            composerImpl.o0(readyValue);
                        }
                        androidx.compose.runtime.z0_2 readyToDraw = (androidx.compose.runtime.z0_2) readyValue;
                        x2.c_2 builder = new x2.c_2();
                        long pointsSize = t.e_2.D(20);
                        float pointsScale = ((Number) fontScale.getValue()).floatValue();
                        t.e_2.l(pointsSize);
                        // The scaled size keeps the bits of pointsSize under the mask and
                        // multiplies the number from h3.n_2.c by the current scale. At scale 1.0
                        // the size is unchanged, and at 0.8 it becomes 80 percent of that number.
                        long scaledPointsSize = t.e_2.J(pointsSize & 0xff00000000L, h3.n_2.c(pointsSize) * pointsScale);
                        androidx.compose.ui.text.font.x_2 pointsWeight = androidx.compose.ui.text.font.x_2.k;
                        long pointsColor = colors.textSecondary;
                        int pointsStyle = builder.g(new x2.l0_2(pointsColor, scaledPointsSize, pointsWeight, null, null,
                                null, null, 0L, null, null, null, 0L, null, null, 65528));
                        // The finally block makes d run with the index from g even if appending
                        // throws. The points and a trailing space share this style, so 500 points
                        // produce text starting "500 ".
                        try {
                            builder.b(String.valueOf(points));
                            builder.b(" ");
                        } finally {
                            builder.d(pointsStyle);
                        }
                        // With no original price, only the points and the space are emitted. With
                        // points 500 and originalPoints 800 the text reads "500 800", the second
                        // part at base 14 instead of 20, in textTertiary and with g3.k.d applied.
                        if (originalPoints != null) {
                            int originalValue = originalPoints.intValue();
                            long originalSize = t.e_2.D(14);
                            float originalScale = ((Number) fontScale.getValue()).floatValue();
                            t.e_2.l(originalSize);
                            long scaledOriginalSize = t.e_2.J(originalSize & 0xff00000000L,
                                    h3.n_2.c(originalSize) * originalScale);
                            androidx.compose.ui.text.font.x_2 originalWeight = androidx.compose.ui.text.font.x_2.i;
                            long originalColor = colors.textTertiary;
                            int originalStyle = builder.g(new x2.l0_2(originalColor, scaledOriginalSize, originalWeight,
                                    null, null, null, null, 0L, null, null, null, 0L, g3.k.d, null, 61432));
                            try {
                                builder.b(String.valueOf(originalValue));
                            } finally {
                                builder.d(originalStyle);
                            }
                        }
                        x2.f_2 text = builder.h();
                        // The weight value 1.0F passes this check, so the message call is never
                        // reached.
                        if (!(1.0F > 0.0)) {
                            j1.a_2.a("invalid weight; must be greater than zero");
                        }
                        androidx.compose.foundation.layout.s1 weight = new androidx.compose.foundation.layout.s1(1.0F, true);
                        boolean readyChanged = composerImpl.f(readyToDraw);
                        Object drawValue = composerImpl.R();
                        if (readyChanged || drawValue == empty) {
                            // The draw callback captures only readyToDraw, so it is rebuilt when
                            // that state object is replaced, not when the scale changes.
                            drawValue = new PointMallSizeStateLambda(readyToDraw, 2);
                            composerImpl.o0(drawValue);
                        }
                        androidx.compose.ui.o_2 textModifier = androidx.compose.ui.draw.g_2.f(weight, (xq.k) drawValue);
                        long lineSize = t.e_2.D(20);
                        float lineScale = ((Number) fontScale.getValue()).floatValue();
                        t.e_2.l(lineSize);
                        // Line height starts from 20, the same base as the points size, and is
                        // scaled by the same factor. The line therefore stays in step with the
                        // shrinking text.
                        long lineHeight = t.e_2.J(lineSize & 0xff00000000L, h3.n_2.c(lineSize) * lineScale);
                        g3.i_2 lineHeightStyle = new g3.i_2(0, 0, g3.f_2.d);
                        x2.e0 platformStyle = new x2.e0();
                        x2.u0_2 textStyle = new x2.u0_2(0L, 0L, null, null, null, 0L, null, null, 0, 0, lineHeight,
                                platformStyle, lineHeightStyle, 15073279);
                        boolean layoutChanged = composerImpl.f(fontScale) | composerImpl.f(readyToDraw);
                        Object layoutValue = composerImpl.R();
                        if (layoutChanged || layoutValue == empty) {
                            // Gets both the scale and readiness states and is passed to s4.c as a
                            // callback. It is rebuilt when either state object is replaced.
                            layoutValue = new PointMallActionHandler(1, fontScale, readyToDraw);
                            composerImpl.o0(layoutValue);
                        }
                        // The annotated text goes in with the modifier carrying the draw callback,
                        // and the style with the scaled line height goes in as textStyle.
                        s4.c(text, textModifier, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null, (xq.k) layoutValue,
                                textStyle, composer, 0, 24576, 114684);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
