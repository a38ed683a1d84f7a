package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;

import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Triple;

/**
 * Confirm-exchange click. It pops the current screen, then starts the redemption coroutine and
 * registers a result handler on it.
 */
public final class ExchangeClickAction implements xq.a_2 {
    public final Screen $screen;
    public final kotlinx.coroutines.b0_2 $scope;
    public final NavigatorController $navigator;
    public final RedemptionItemDetail $detail;
    public final Triple $phone;
    public final Context $context;
    public final Screen $detailPage;

    public ExchangeClickAction(Screen screen, kotlinx.coroutines.b0_2 coroutineScope, NavigatorController navigatorController, RedemptionItemDetail redemptionItemDetail, Triple triple, Context context, Screen screen2) {
        this.$screen = screen;
        this.$scope = coroutineScope;
        this.$navigator = navigatorController;
        this.$detail = redemptionItemDetail;
        this.$phone = triple;
        this.$context = context;
        this.$detailPage = screen2;
    }

    @Override
    public final Object invoke() {
        // The pop runs before the coroutine is even created, so it happens whatever the
        // redemption's outcome.
        this.$screen.pop(null);
        kotlinx.coroutines.h0_2 job = kotlinx.coroutines.d0.d(this.$scope, null, null, new ConfirmRedeemPageKt$ConfirmRedeemPageInner$1$2$2$1$1$1$1$1$1(this.$navigator, this.$detail, this.$phone, null), 3);
        // RedemptionResultHandler is registered through i0. It receives the job itself plus the
        // context, detail page, navigator and detail.
        job.i0(new RedemptionResultHandler(job, this.$context, this.$detailPage, this.$navigator, this.$detail));
        return jq.v_2.a;
    }
}
