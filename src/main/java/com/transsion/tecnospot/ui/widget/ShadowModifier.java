/*
 * Paints a blurred, offset copy of a shape's outline and then calls drawScope.a(). Each draw
 * builds a fresh paint from the shadow's fields and asks the shape for an outline at the current
 * size and layout direction. It then draws that outline between canvas.e() and canvas.p().
 */
package com.transsion.tecnospot.ui.widget;

import android.graphics.BlurMaskFilter;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.NoWhenBranchMatchedException;

final class ShadowModifier implements androidx.compose.ui.draw.f_2 {
    public final androidx.compose.ui.graphics.v0_2 shadow;
    public final k1.e_2 shape;

    public ShadowModifier(androidx.compose.ui.graphics.v0_2 shadow2, k1.e_2 shape2) {
        this.shadow = shadow2;
        this.shape = shape2;
    }

    @Override
    public final void f(androidx.compose.ui.node.f0_2 drawScope) {
        k2.b drawContext = drawScope.a;
        androidx.compose.ui.graphics.t_2 canvas = drawContext.b.q();
        androidx.compose.ui.graphics.h paint = androidx.compose.ui.graphics.e0.k();
        paint.e(this.shadow.a);
        // The blur radius is shadow.c times 0.57735 plus 0.5, so a c of 10 gives about 6.27; a new
        // filter is made on every draw.
        paint.a.setMaskFilter(new BlurMaskFilter((float) (this.shadow.c * 0.57735 + 0.5), BlurMaskFilter.Blur.NORMAL));
        long size = drawContext.i();
        LayoutDirection layoutDirection = drawScope.getLayoutDirection();
        androidx.compose.ui.graphics.e0 outline = this.shape.a(size, layoutDirection, drawScope);
        long offset = this.shadow.b;
        // Draw the outline shifted by the shadow offset, then restore the canvas
        canvas.e();
        // shadow.b packs two floats into one long: the high 32 bits become the first argument and
        // the low 32 bits the second.
        canvas.o(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
        // Three outline kinds are drawn: n0_2 by its rectangle, o0_2 by copying its f into a fresh
        // path, and m0_2 by its own path. Any other subtype throws NoWhenBranchMatchedException.
        if (outline instanceof androidx.compose.ui.graphics.n0_2) {
            j2.b rect = ((androidx.compose.ui.graphics.n0_2) outline).f;
            canvas.l(rect.a, rect.b, rect.c, rect.d, paint);
        } else if (outline instanceof androidx.compose.ui.graphics.o0_2) {
            androidx.compose.ui.graphics.j_2 path = androidx.compose.ui.graphics.n_2.a();
            androidx.compose.ui.graphics.p0_2.a(path, ((androidx.compose.ui.graphics.o0_2) outline).f);
            canvas.d(path, paint);
        } else if (outline instanceof androidx.compose.ui.graphics.m0_2) {
            canvas.d(((androidx.compose.ui.graphics.m0_2) outline).f, paint);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        canvas.p();
        drawScope.a();
    }
}
