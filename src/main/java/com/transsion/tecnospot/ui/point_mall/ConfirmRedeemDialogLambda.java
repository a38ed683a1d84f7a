/*
 * Implements a two-argument callable whose behaviour depends on kind, which is set by the
 * constructor used. With kind 0 it forwards its six stored values and the composer to
 * ConfirmRedeemPageKt.ConsumerInfoInputView. With kind 1 it shows an OsTextAlertDialog carrying a
 * place-order warning, with a confirm and a dismiss callback. Those callbacks are reused across
 * calls until a value they depend on changes. The six object fields are untyped because each kind
 * stores different types in them.
 */
package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Triple;

public final class ConfirmRedeemDialogLambda implements xq.n_2 {
    /**
     * Set to 0 by the constructor taking o1.q_2 values and to 1 by the one taking a Screen. Invoke
     * switches on it, and any value other than 0 takes the dialog path.
     */
    public final int kind;
    /**
     * The field names fit the kind 1 types only. Under kind 0 these six slots hold three o1.q_2
     * values, a z0_2 and two OsTextFieldValidator instances, and invoke casts them back in the
     * order the constructor stored them.
     */
    public final Object screen;
    public final Object scope;
    public final Object navigator;
    public final Object detail;
    public final Object tuple;
    public final Object context;

    public ConfirmRedeemDialogLambda(Screen screen, kotlinx.coroutines.b0_2 scope, NavigatorController navigator,
            RedemptionItemDetail detail, Triple tuple, Context context) {
        this.kind = 1;
        this.screen = screen;
        this.scope = scope;
        this.navigator = navigator;
        this.detail = detail;
        this.tuple = tuple;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                {
                    o1.q_2 screen = (o1.q_2) this.screen;
                    o1.q_2 scope = (o1.q_2) this.scope;
                    o1.q_2 navigator = (o1.q_2) this.navigator;
                    androidx.compose.runtime.z0_2 detail = (androidx.compose.runtime.z0_2) this.detail;
                    OsTextFieldValidator tuple = (OsTextFieldValidator) this.tuple;
                    OsTextFieldValidator context = (OsTextFieldValidator) this.context;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    ((Integer) o2).intValue();
                    ConfirmRedeemPageKt.ConsumerInfoInputView(screen, scope, navigator, detail, tuple, context, composer,
                            androidx.compose.runtime.p_2.K(3073));
                    return jq.v_2.a;
                }
            default:
                {
                    Screen screen = (Screen) this.screen;
                    kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) this.scope;
                    NavigatorController navigator = (NavigatorController) this.navigator;
                    RedemptionItemDetail detail = (RedemptionItemDetail) this.detail;
                    Triple tuple = (Triple) this.tuple;
                    Context context = (Context) this.context;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    // The low two bits of the second argument decide changed: 2 gives false, while
                    // 0, 1 or 3 give true. U gets this together with bit 0, and when it returns
                    // false only X is called and no dialog is emitted.
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, changed)) {
                        // This Screen, read through getLocalScreen, is separate from the stored
                        // screen field. Both go to ExchangeClickAction, while only this one goes
                        // to the dismiss handler.
                        Screen localScreen = (Screen) composerImpl.j(FlutterNavKt.getLocalScreen());
                        String warning = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_place_order_warning);
                        // The non-short-circuit | makes all seven checks run on every pass instead
                        // of stopping at the first true. Tuple is checked with f, the others with
                        // h.
                        boolean confirmChanged = composerImpl.h(localScreen) | composerImpl.h(scope)
                                | composerImpl.h(navigator) | composerImpl.h(detail) | composerImpl.f(tuple)
                                | composerImpl.h(context) | composerImpl.h(screen);
                        Object confirmValue = composerImpl.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        // A new ExchangeClickAction is built and handed to o0 only when an input
                        // changed or R returned the marker i_2.a. Otherwise the value from R is
                        // cast and reused as the confirm callback.
                        if (confirmChanged || confirmValue == empty) {
                            ExchangeClickAction action = new ExchangeClickAction(localScreen, scope, navigator, detail,
                                    tuple, context, screen);
                            composerImpl.o0(action);
                            confirmValue = action;
                        }
                        xq.a_2 onConfirm = (xq.a_2) confirmValue;
                        // The dismiss handler depends only on detail and localScreen, so a change
                        // to scope, navigator, tuple or context leaves it in place.
                        boolean dismissChanged = composerImpl.h(detail) | composerImpl.h(localScreen);
                        Object dismissValue = composerImpl.R();
                        if (dismissChanged || dismissValue == empty) {
                            dismissValue = new RedemptionActionHandler(0, localScreen, detail);
                            composerImpl.o0(dismissValue);
                        }
                        // Only the warning text and the two callbacks are supplied here. The null
                        // and false arguments and the trailing integers are passed unchanged.
                        OsDialogKt.OsTextAlertDialog(null, warning, null, null, null, onConfirm, (xq.a_2) dismissValue,
                                false, false, false, composer, 6, 924);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }

    public ConfirmRedeemDialogLambda(o1.q_2 screen, o1.q_2 scope, o1.q_2 navigator, androidx.compose.runtime.z0_2 detail,
            OsTextFieldValidator tuple, OsTextFieldValidator context, int i) {
        this.kind = 0;
        this.screen = screen;
        this.scope = scope;
        this.navigator = navigator;
        this.detail = detail;
        this.tuple = tuple;
        this.context = context;
    }
}
