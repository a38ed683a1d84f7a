package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;
import android.widget.Toast;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.CanceledLoginException;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.I18nUtil;
import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.model.RedemptionOrder;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Result;

/**
 * Completion callback for a redemption request. A non-null cause shows nothing, tracks nothing and
 * changes no navigation.
 */
public final class RedemptionResultHandler implements xq.k {
    public final Context context;
    public final NavigatorController navigator;
    public final RedemptionItemDetail detail;
    public final kotlinx.coroutines.h0_2 scope;
    public final Screen screen;

    public RedemptionResultHandler(kotlinx.coroutines.h0_2 scope, Context context, Screen screen, NavigatorController navigatorController, RedemptionItemDetail redemptionItemDetail) {
        this.scope = scope;
        this.context = context;
        this.screen = screen;
        this.navigator = navigatorController;
        this.detail = redemptionItemDetail;
    }

    @Override // xq.k
    public final Object invoke(Object cause) {
        if (((Throwable) cause) == null) {
            // value holds either a RedemptionOrder on success or a Throwable on failure.
            Object value = ((Result) this.scope.G()).unbox_impl();
            Context context = this.context;
            if (Result.isSuccess_impl(value)) {
                RedemptionOrderLambda orderContent = new RedemptionOrderLambda((RedemptionOrder) value, 2, (byte) 0);
                Toast.makeText(context, context.getString(R.string.tip_successful_redemption), Toast.LENGTH_SHORT).show();
                // The current screen is popped before the order page is pushed, so the order page
                // takes its place instead of stacking on top of it.
                this.screen.pop(null);
                NavigatorController.push$default(this.navigator, null, null, new androidx.compose.runtime.internal.a_2(774835066, orderContent, true), 63);
            }
            String message = null;
            // On success exceptionOrNull returns null, so this block runs only for a failed
            // result.
            Throwable error = Result.exceptionOrNull_impl(value);
            if (error != null) {
                error.printStackTrace();
                // A canceled login still prints its stack trace but leaves message null, so no
                // message is shown.
                if (!(error instanceof CanceledLoginException)) {
                    message = I18nUtil.Companion.getRedemptionErrorMessage(context, error);
                }
                if (message != null) {
                    SpecialUtil.Companion companion = SpecialUtil.Companion;
                    companion.showMessage(context, message, null, 10);
                }
            }
            // Tracking runs for both success and failure and receives the raw result value.
            DynamiteUtilKt.trackClick("pointsdetail", "exchange_click", new RedemptionResultBundleLogger(this.detail, value, 0));
        }
        return jq.v_2.a;
    }
}
