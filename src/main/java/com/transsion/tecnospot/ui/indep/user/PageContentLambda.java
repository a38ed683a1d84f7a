/*
 * Composable content callback that chooses by variant between AccountPagesKt.ResetPasswordPage and
 * ProductDetailPageKt.SubBanner. It passes the stored Pair, the composer and changedFlags with its
 * low bit forced on through p_2.K.
 */
package com.transsion.tecnospot.ui.indep.user;

import com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt;

import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;

public final class PageContentLambda implements Function2 {

    public final int variant;
    public final Pair arguments;
    public final int changedFlags;

    public PageContentLambda(Pair pair, int i, int i2) {
        this.variant = i2;
        this.arguments = pair;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p0;
        ((Integer) p1).intValue();
        // Cases 0 and 1 are identical. Only a variant of 2 or more, or a negative one, reaches
        // SubBanner.
        switch (this.variant) {
            case 0:
                AccountPagesKt.ResetPasswordPage(this.arguments, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                break;
            case 1:
                AccountPagesKt.ResetPasswordPage(this.arguments, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                break;
            default:
                ProductDetailPageKt.SubBanner(this.arguments, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
