/*
 * Replays a deferred call to one of three composables chosen by kind. Each takes a model, a second
 * argument, a float and two flag ints. The fields store these arguments untyped, and invoke casts
 * them to the types its branch expects. It forwards changedFlags with bit 0 set through p_2.K and
 * passes defaultFlags on unchanged.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.foundation.x1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.model.ActivityHomePageModel;
import com.transsion.tecnospot.model.CachedLoadableValue;
import com.transsion.tecnospot.model.CouponHomePageModel;
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel;
import com.transsion.tecnospot.ui.coupon.CouponHomePageKt;
import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPageKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PageContentLambda implements Function2 {
    public final int kind;
    public final Object model;
    public final int changedFlags;
    /**
     * Holds the ActivityHomePageModel for kind 0, an x1_2 for kind 1 and a CoroutineScope
     * otherwise; a value that doesn't match kind fails at the cast.
     */
    public final Object extra;
    public final int defaultFlags;
    public final float weight;

    /**
     * The argument order differs from the field order: weight comes third, then the two flag ints,
     * and kind comes last.
     */
    public PageContentLambda(Object model, Object extra, float weight, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.model = model;
        this.extra = extra;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // For changedFlags 8 this sends p_2.K(9), while defaultFlags goes through as it
                // is.
                ActivityHomePageKt.TopBanner_6a0pyJM((CachedLoadableValue) this.model, (ActivityHomePageModel) this.extra, this.weight, (Composer) composer, p_2.K(this.changedFlags | 1), this.defaultFlags);
                break;
            case 1:
                ((Integer) changed).intValue();
                CouponHomePageKt.CouponHomePageContent_6a0pyJM((CouponHomePageModel) this.model, (x1_2) this.extra, this.weight, (Composer) composer, p_2.K(this.changedFlags | 1), this.defaultFlags);
                break;
            // Every kind except 0 and 1 reaches RecordsPage.
            default:
                ((Integer) changed).intValue();
                RecordsAndOrdersPageKt.RecordsPage_6a0pyJM((RecordsAndOrdersPageModel) this.model, (CoroutineScope) this.extra, this.weight, (Composer) composer, p_2.K(this.changedFlags | 1), this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
