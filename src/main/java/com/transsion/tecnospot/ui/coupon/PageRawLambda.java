/*
 * Turns a string plus a boolean into one of four pages, picked by variant: a get-coupon page, a
 * single video player, WebPage2, or TspotWebView. Every call gets the same argument shape: value,
 * flag, composer, changed ORed with 1 and passed through p_2.K, then defaults unchanged. The
 * Integer argument is unboxed only so that a null fails.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.ui.video.VideoDetailPageKt;
import com.transsion.tecnospot.ui.widget.WebPage2Kt;
import com.transsion.tecnospot.ui.widget.WebPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageRawLambda implements Function2 {
    public final int variant;
    public final String value;
    public final boolean flag;
    public final int changed;
    /**
     * Passed through as is, unlike changed, which is ORed with 1 first.
     */
    public final int defaults;

    public PageRawLambda(String value, boolean flag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // Variant 0 picks the coupon page and 1 the video player; 2, 3 and 4 all call WebPage2
        // with identical arguments; any other value calls TspotWebView.
        switch (this.variant) {
            case 0:
                GetCouponPageKt.GetCouponPageRaw(this.value, this.flag, composer, androidx.compose.runtime.p_2.K(this.changed | 1), this.defaults);
                break;
            case 1:
                VideoDetailPageKt.SingleVideoPlayerPageRaw(this.value, this.flag, composer, androidx.compose.runtime.p_2.K(this.changed | 1), this.defaults);
                break;
            case 2:
                WebPage2Kt.WebPage2(this.value, this.flag, composer, androidx.compose.runtime.p_2.K(this.changed | 1), this.defaults);
                break;
            case 3:
                WebPage2Kt.WebPage2(this.value, this.flag, composer, androidx.compose.runtime.p_2.K(this.changed | 1), this.defaults);
                break;
            case 4:
                WebPage2Kt.WebPage2(this.value, this.flag, composer, androidx.compose.runtime.p_2.K(this.changed | 1), this.defaults);
                break;
            default:
                WebPageKt.TspotWebView(this.value, this.flag, composer, androidx.compose.runtime.p_2.K(this.changed | 1), this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
