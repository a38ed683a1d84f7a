package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.model.Store;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Checks the store-pickup form when the item needs one, then opens the redemption confirm dialog.
 */
public final class RedeemSubmitAction implements xq.a_2 {
    public final RedemptionItemDetail item;
    public final o1.q_2 nameState;
    public final o1.q_2 phoneState;
    public final StoreListPage2Model storeModel;
    public final OsTextFieldValidator nameValidator;
    public final Context context;
    public final OsTextFieldValidator phoneValidator;
    public final OsTextFieldValidator storeValidator;
    public final o1.q_2 countryCodeState;
    public final NavigatorController navigator;
    public final Screen screen;
    public final kotlinx.coroutines.b0_2 scope;

    public RedeemSubmitAction(RedemptionItemDetail redemptionItemDetail, o1.q_2 selectionStateHolder, o1.q_2 selectionStateHolder2, StoreListPage2Model storeListPage2Model, OsTextFieldValidator osTextFieldValidator, Context context, OsTextFieldValidator osTextFieldValidator2, OsTextFieldValidator osTextFieldValidator3, o1.q_2 selectionStateHolder3, NavigatorController navigatorController, Screen screen, kotlinx.coroutines.b0_2 coroutineScope) {
        this.item = redemptionItemDetail;
        this.nameState = selectionStateHolder;
        this.phoneState = selectionStateHolder2;
        this.storeModel = storeListPage2Model;
        this.nameValidator = osTextFieldValidator;
        this.context = context;
        this.phoneValidator = osTextFieldValidator2;
        this.storeValidator = osTextFieldValidator3;
        this.countryCodeState = selectionStateHolder3;
        this.navigator = navigatorController;
        this.screen = screen;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        String id;
        RedemptionItemDetail redemptionItemDetail = this.item;
        boolean z = redemptionItemDetail.itemType.getStorePickup();
        Context context = this.context;
        Store store = null;
        Triple triple = null;
        // Store pickup needs a name, a phone number and a selected store before confirming
        if (z) {
            String string = this.nameState.d().c.toString();
            String string2 = this.phoneState.d().c.toString();
            Store selectedStore = this.storeModel.getSelectedStore();
            if (selectedStore != null) {
                store = selectedStore;
            }
            if (store != null) {
                id = store.id;
            } else {
                id = null;
            }
            triple = new Triple(string, string2, id);
            String str = (String) triple.component1();
            String str2 = (String) triple.component2();
            String str3 = (String) triple.component3();
            // Only the name is trimmed before its empty check, so a phone made only of spaces
            // passes. Each failed check sets one validator error and returns at once, so only the
            // first missing field is flagged per tap.
            if (kotlin.text.n_2.O0(str).toString().length() == 0) {
                this.nameValidator.setError(context.getString(R.string.please_enter_your_name));
                return jq.v_2.a;
            }
            if (str2.length() == 0) {
                this.phoneValidator.setError(context.getString(R.string.please_enter_your_phone));
                return jq.v_2.a;
            }
            // A missing store is reported twice, on its validator and as a message.
            if (str3 == null) {
                this.storeValidator.setError(context.getString(R.string.please_select_a_store));
                SpecialUtil.Companion companion = SpecialUtil.Companion;
                SpecialUtil.Companion.showMessage(context, this.storeValidator.getError(), null);
                return jq.v_2.a;
            }
            // An error already set on any of the three validators also blocks the dialog, even
            // when all fields are filled.
            if (this.nameValidator.getError() != null || this.phoneValidator.getError() != null || this.storeValidator.getError() != null) {
                return jq.v_2.a;
            }
            // The phone slot becomes Pair(country code, phone); the dialog receives either this
            // shape or null.
            triple = new Triple(str, new Pair(this.countryCodeState.d().c.toString(), str2), str3);
        }
        // For items without store pickup no checks run and the dialog gets a null triple.
        Triple triple2 = triple;
        NavigatorController.push$default(this.navigator, FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(666206364, new ConfirmRedeemDialogLambda(this.screen, this.scope, this.navigator, redemptionItemDetail, triple2, this.context), true), 59);
        return jq.v_2.a;
    }
}
