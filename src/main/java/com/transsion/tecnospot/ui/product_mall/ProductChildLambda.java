/*
 * One class serves two composable calls, chosen by constructor: the String/Float constructor sets
 * variant 0 and forwards to BookProductPageKt.ProductChildView, while the pager constructor sets
 * variant 1 and forwards to PagerWithLifecycleKt.PagerLifecycleProvider. Both constructors fill
 * the shared untyped fields first, second and third, and invoke() casts them back to the types its
 * variant expects.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt;

public final class ProductChildLambda implements xq.n_2 {
    /**
     * Set only by the constructors, never by callers: 1 from the pager constructor and 0 from the
     * String/Float one, so the casts in invoke() always match the stored types.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final int number;
    public final String tag;
    public final Object third;
    public final int changedFlags;
    public final int defaultFlags;

    public ProductChildLambda(androidx.compose.foundation.pager.a0_2 first, androidx.compose.foundation.pager.h0_2 second, int number, String tag, xq.p_2 third, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.number = number;
        this.tag = tag;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                // Bit 1 is forced into the changed flags: a changedFlags of 6 is passed to K as 7,
                // and one already odd, such as 7, is passed unchanged.
                int changed = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
                BookProductPageKt.ProductChildView(this.tag, (String) this.first, (String) this.second, (Float) this.third, this.number, composer, changed, this.defaultFlags);
                break;
            }
            default: {
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) p1;
                int changed2 = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
                // These casts match the pager constructor's parameter types; an object built with
                // the String constructor has variant 0 and never reaches this branch.
                androidx.compose.foundation.pager.a0_2 pager = (androidx.compose.foundation.pager.a0_2) this.first;
                androidx.compose.foundation.pager.h0_2 pagerState = (androidx.compose.foundation.pager.h0_2) this.second;
                xq.p_2 content = (xq.p_2) this.third;
                PagerWithLifecycleKt.PagerLifecycleProvider(pager, pagerState, this.number, this.tag, content, composer2, changed2, this.defaultFlags);
                break;
            }
        }
        return jq.v_2.a;
    }

    public ProductChildLambda(String tag, String first, String second, Float third, int number, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
