/*
 * Handles a press on the claim control, choosing what to do from the current loading state. While
 * a request is loading it does nothing. After a successful result it either pushes a fixed dialog
 * or, when the result is a ReceivedCouponId, pushes the coupon detail content and pops the current
 * screen. In any other state it reads name, phone and selected store, checks them in that order
 * and sets an error on the first validator that fails. Only when all three are present and no
 * validator holds an error does it build the claim task and pass it with the scope to d0.w.
 */
package com.transsion.tecnospot.ui.coupon;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.CouponPackage;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.ReceivedCouponId;
import com.transsion.tecnospot.model.Store;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Triple;

public final class ClaimCouponAction implements xq.a_2 {
    public final Context context;
    public final Coupon coupon;
    public final CouponPackage couponPackage;
    public final LoadingState loadingState;
    /**
     * Not read here, only forwarded to the claim task along with coupon, couponPackage and the
     * entered values.
     */
    public final boolean agreed;
    public final OsTextFieldValidator storeValidator;
    public final kotlinx.coroutines.b0_2 scope;
    public final OsTextFieldValidator nameValidator;
    public final o1.q_2 nameField;
    public final NavigatorController navigator;
    public final o1.q_2 phoneField;
    public final OsTextFieldValidator phoneValidator;
    public final StoreListPage2Model storeModel;
    public final Screen screen;

    public ClaimCouponAction(LoadingState loadingState, NavigatorController navigator, Screen screen, o1.q_2 nameField, o1.q_2 phoneField, StoreListPage2Model storeModel, OsTextFieldValidator nameValidator, Context context, OsTextFieldValidator phoneValidator, OsTextFieldValidator storeValidator, kotlinx.coroutines.b0_2 scope, Coupon coupon, CouponPackage couponPackage, boolean agreed) {
        this.loadingState = loadingState;
        this.navigator = navigator;
        this.screen = screen;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.storeModel = storeModel;
        this.nameValidator = nameValidator;
        this.context = context;
        this.phoneValidator = phoneValidator;
        this.storeValidator = storeValidator;
        this.scope = scope;
        this.coupon = coupon;
        this.couponPackage = couponPackage;
        this.agreed = agreed;
    }

    @Override
    public final Object invoke() {
        LoadingState state = this.loadingState;

        if (state instanceof LoadingState.Loading) {
            // a claim request is still running
        } else if (state instanceof LoadingState.Ok) {
            NavigatorController navigatorController = this.navigator;
            Screen currentScreen = this.screen;
            // Any payload other than a ReceivedCouponId, including null, leaves this null and so
            // selects the fixed dialog below.
            ReceivedCouponId receivedCouponId = null;
            Object data = ((LoadingState.Ok) state).data;
            if (data instanceof ReceivedCouponId) {
                receivedCouponId = (ReceivedCouponId) data;
            }
            if (receivedCouponId == null) {
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$ClaimCouponDialogKt.b, 63);
            } else {
                // Kind 0 of CouponSortContent renders CouponDetailPageRaw with couponId and
                // couponCode as its two strings.
                NavigatorController.push$default(navigatorController, null, null, new androidx.compose.runtime.internal.a_2(-1158503328, new CouponSortContent(0, receivedCouponId.couponId, receivedCouponId.couponCode), true), 63);
                // The current screen is popped only after the detail content has been pushed, and
                // only in this branch; the fixed-dialog branch leaves it in place.
                currentScreen.pop(null);
            }
        } else {
            Store store;
            // The store id is null when no store is selected, and the third check below turns that
            // into the store error.
            Triple<String, String, String> fields = new Triple<>(this.nameField.d().c.toString(), this.phoneField.d().c.toString(), (store = this.storeModel.getSelectedStore()) != null ? store.storeId : null);
            String name = fields.component1();
            String phone = fields.component2();
            String storeId = fields.component3();
            // Only the name passes through n_2.O0 before its empty check; the phone is tested as
            // entered, so a phone of only spaces passes its check. Each press sets at most one
            // error, for the first value that fails.
            if (kotlin.text.n_2.O0(name).toString().length() == 0) {
                this.nameValidator.setError(this.context.getString(R.string.please_enter_your_name));
            } else if (phone.length() == 0) {
                this.phoneValidator.setError(this.context.getString(R.string.please_enter_your_phone));
            } else if (storeId == null) {
                this.storeValidator.setError(this.context.getString(R.string.please_select_a_store));
            } else if (this.nameValidator.getError() == null && this.phoneValidator.getError() == null && this.storeValidator.getError() == null) {
                kotlinx.coroutines.b0_2 coroutineScope = this.scope;
                lr.e_2 defaultDispatcher = kotlinx.coroutines.m0_2.a;
                hr.d_2 dispatcher = jr.l_2.a.f;
                // The task takes its values from this press; the trailing null is its last
                // constructor argument.
                ClaimCouponDialogKt$ClaimCouponDialog$1$1$1$2$5$1$3 claimTask = new ClaimCouponDialogKt$ClaimCouponDialog$1$1$1$2$5$1$3(this.navigator, this.context, this.coupon, name, phone, storeId, this.couponPackage, this.agreed, this.screen, null);

                // The scope and the dispatcher read above are passed to d0.w, with null and 2 as
                // fixed arguments.
                kotlinx.coroutines.d0.w(coroutineScope, dispatcher, null, claimTask, 2);
            }
        }
        // Every branch returns the same jq.v_2.a value.
        return jq.v_2.a;
    }
}
