/*
 * Compose content lambda that runs one of three bodies chosen by $r8$classId, and reads its three
 * stored objects differently in each. Id 0 renders a text field labelled from R.string.name, with
 * a focus requester and an OsTextFieldValidator. Id 1 forwards a state and two no-arg functions to
 * ConfirmRedeemPageKt.StoreSection. Any other id lays out a lazy grid of point mall items. Each
 * body casts the stored objects to the types it expects, so the constructor arguments must match
 * the id or invoke throws ClassCastException, and every branch returns the shared jq.v_2.a.
 */
package com.transsion.tecnospot.ui.point_mall;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel;
import com.transsion.tecnospot.ui.indep.user.LoginRegisterPageKt;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class PointMallGridContent implements xq.n_2 {
    /**
     * Selects the branch in invoke: 0 for the text field, 1 for StoreSection, and any other value
     * for the grid.
     */
    public final int $r8$classId;
    /**
     * Typed as Object because each branch casts it differently: q_2 for id 0, o2_2 for id 1, lazy
     * grid v_2 otherwise; contentState and validator vary the same way.
     */
    public final Object valueState;
    public final Object contentState;
    public final Object validator;

    /**
     * General constructor; the id comes second here, between valueState and the other two objects.
     */
    public PointMallGridContent(Object obj, int i, Object obj2, Object obj3) {
        this.$r8$classId = i;
        this.valueState = obj;
        this.contentState = obj2;
        this.validator = obj3;
    }

    /**
     * Fixes the id at 1, so invoke takes the StoreSection branch with this state and these two
     * functions.
     */
    public PointMallGridContent(o2_2 state, xq.a_2 noArgFunction, xq.a_2 noArgFunction2, int i) {
        this.$r8$classId = 1;
        this.valueState = state;
        this.contentState = noArgFunction;
        this.validator = noArgFunction2;
    }

    @Override
    public final Object invoke(Object composer, Object num2) {
        // Two columns in portrait, three otherwise
        int columnCount = 2;
        jq.v_2 unitValue = jq.v_2.a;
        Object obj = this.validator;
        Object obj2 = this.contentState;
        Object obj3 = this.valueState;
        switch (this.$r8$classId) {
            case 0: {
                o1.q_2 selectionStateHolder = (o1.q_2) obj3;
                androidx.compose.ui.focus.w_2 focusRequester = (androidx.compose.ui.focus.w_2) obj2;
                OsTextFieldValidator osTextFieldValidator = (OsTextFieldValidator) obj;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composer;
                int intValue = (Integer) num2;
                // Only the low two bits count: changed is false when they equal 2, for example
                // intValue 2 or 6, and true for 0, 1 or 3; the low bit is passed to U along with
                // it.
                boolean changed = (intValue & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl.U(intValue & 1, changed)) {
                    androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                    // The label is R.string.name passed through L, while the focus requester and
                    // validator go through unchanged next to the fixed false and 6.
                    LoginRegisterPageKt.TextField_vdpxvcM(modifier, n2_2.c(modifier, 1.0F), selectionStateHolder,
                            com.facebook.appevents.cloudbridge.d_2.L(composer2, R.string.name), focusRequester, false, 6,
                            osTextFieldValidator, composer2, 1597494, 32);
                } else {
                    // Reached when U returns false, in which case no text field call is made on
                    // this pass.
                    composerImpl.X();
                }
                return unitValue;
            }
            case 1: {
                o2_2 state = (o2_2) obj3;
                xq.a_2 noArgFunction = (xq.a_2) obj2;
                xq.a_2 noArgFunction2 = (xq.a_2) obj;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composer;
                ((Integer) num2).getClass();
                // StoreSection gets the constant 7 through K as its last argument in place of the
                // caller's int.
                ConfirmRedeemPageKt.StoreSection(state, noArgFunction, noArgFunction2, composer2, androidx.compose.runtime.p_2.K(7));
                return unitValue;
            }
            default: {
                androidx.compose.foundation.lazy.grid.v_2 lazyGridState = (androidx.compose.foundation.lazy.grid.v_2) obj3;
                UpdatableState updatableState = (UpdatableState) obj2;
                PointMallHomePageModel pointMallHomePageModel = (PointMallHomePageModel) obj;
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) composer;
                int intValue = (Integer) num2;
                boolean changed = (intValue & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer3;
                if (composerImpl.U(intValue & 1, changed)) {
                    // Worked case: a landscape Configuration has orientation 2, which is not 1, so
                    // columnCount becomes 3 and the grid cells value fixed is built with 3.
                    if (((Configuration) composerImpl.j(androidx.compose.ui.platform.a0_2.a)).orientation != 1) {
                        columnCount = 3;
                    }
                    NavigatorController navigatorController = (NavigatorController) composerImpl.j(FlutterNavKt.DefaultStateSaver);
                    Object rememberedValue = com.transsion.tecnospot.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    // A new exposure state for "pointsmall"/"points_items_exposure" is built only
                    // when R() returns the i_2.a object, and is then handed to o0; otherwise
                    // whatever R() returned is cast and reused.
                    if (rememberedValue == empty) {
                        rememberedValue = new DynamiteExposureFilteredStateV2("pointsmall", "points_items_exposure");
                        composerImpl.o0(rememberedValue);
                    }
                    DynamiteExposureFilteredStateV2 dynamiteExposureFilteredStateV2 = (DynamiteExposureFilteredStateV2) rememberedValue;
                    androidx.compose.foundation.layout.j0 modifier = n2_2.c;
                    androidx.compose.foundation.lazy.grid.a_2 fixed = new androidx.compose.foundation.lazy.grid.a_2(columnCount);
                    // The first three arguments of d2_2 get 12 and the last gets 40.
                    float padding = 12;
                    androidx.compose.foundation.layout.d2_2 paddingValues = new androidx.compose.foundation.layout.d2_2(padding,
                            padding, padding, 40);
                    androidx.compose.foundation.layout.c_2 arrangement = androidx.compose.foundation.layout.k.a;
                    // The same 8 is the gap in both directions, with b.p given as the horizontal
                    // alignment.
                    float f = 8;
                    androidx.compose.foundation.layout.h horizontalArrangement = androidx.compose.foundation.layout.k.h(f,
                            androidx.compose.ui.b.p);
                    androidx.compose.foundation.layout.h verticalArrangement = androidx.compose.foundation.layout.k.g(f);
                    // Bitwise | instead of || makes all four h calls run on every pass, whichever
                    // returns true first.
                    boolean changed2 = composerImpl.h(updatableState) | composerImpl.h(dynamiteExposureFilteredStateV2)
                            | composerImpl.h(pointMallHomePageModel) | composerImpl.h(navigatorController);
                    Object rememberedValue2 = com.transsion.tecnospot.R();
                    // The item lambda, PointMallItemsContent with id 1, is rebuilt when any of the
                    // four inputs reports a change or nothing has been stored yet.
                    if (changed2 || rememberedValue2 == empty) {
                        PointMallItemsContent itemsContent = new PointMallItemsContent(1, dynamiteExposureFilteredStateV2,
                                updatableState, pointMallHomePageModel, navigatorController);
                        composerImpl.o0(itemsContent);
                        rememberedValue2 = itemsContent;
                    }
                    // The vertical arrangement is passed before the horizontal one, the reverse of
                    // the order they are declared above.
                    androidx.compose.foundation.lazy.grid.m_2.c(fixed, modifier, lazyGridState, paddingValues,
                            verticalArrangement, horizontalArrangement, null, false, null, (xq.k) rememberedValue2, composer3,
                            1769520, 912);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            }
        }
    }
}
