/*
 * Packs one of three no-argument actions into a single Function0, picked by variant and run when
 * invoke is called. Variant 0 opens a coupon screen on a NavigatorController. Variant 1 toggles a
 * product in a ProductSelectorPageModel selection. Any other variant hands a reader, a flag and
 * settings to Http2Connection.ReaderRunnable.d and returns its result. All four fields are set
 * once in a constructor and only read by invoke, so each variant expects its own types in target
 * and argument.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.l2_2;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.indep.Product;
import com.transsion.tecnospot.ui.indep.LoggedAppPredicate;
import com.transsion.tecnospot.ui.indep.ProductSelectorPageModel;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class CouponActionLambda implements Function0 {
    /**
     * Chooses the branch in invoke: 0 and 1 have their own cases, and every other value, including
     * 2, falls to the default branch.
     */
    public final int variant;
    /**
     * Holds a Coupon, a ProductSelectorPageModel or a ReaderRunnable, depending on variant; invoke
     * casts it, so a wrong type fails with ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Holds a NavigatorController, a Product or a Settings, paired with target by variant.
     */
    public final Object argument;

    /**
     * Always sets variant 2, so invoke reaches the default branch and calls ReaderRunnable.d with
     * these three values.
     */
    public CouponActionLambda(Http2Connection.ReaderRunnable reader, boolean flag, Settings settings) {
        this.variant = 2;
        this.target = reader;
        this.flag = flag;
        this.argument = settings;
    }

    /**
     * Generic constructor; the caller must pair variant with matching target and argument types,
     * since nothing here checks them.
     */
    public CouponActionLambda(boolean flag, Object target, Object argument, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Coupon coupon = (Coupon) this.target;
                NavigatorController navigatorController = (NavigatorController) this.argument;
                // The animated push happens only when flag is set and the coupon's request state
                // is anything other than LoadingState.Ok; with flag false, or an Ok state, the
                // else branch runs.
                if (this.flag && !(coupon.requestState.getState() instanceof LoadingState.Ok)) {
                    TransAnimation transAnimation = FlutterNavKt.TimedSlideTransition;
                    CouponContentLambda4 coupontempdetailKt$couponcontent$5$1$2$1$1$2$2 = new CouponContentLambda4(coupon, 5);
                    // The pushed content wraps a CouponContentLambda4 over the same coupon, with
                    // variant 5.
                    NavigatorController.push$default(navigatorController, transAnimation, null,
                            new androidx.compose.runtime.internal.a_2(-2067843956, coupontempdetailKt$couponcontent$5$1$2$1$1$2$2, true), 59);
                } else {
                    NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$GetCouponPageKt.f80getLambda$2$main, 63);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ProductSelectorPageModel productselectorpagemodel = (ProductSelectorPageModel) this.target;
                Product product2 = (Product) this.argument;
                // A set flag removes the product from the selection; a clear flag adds it, but
                // only while there is room.
                if (this.flag) {
                    UpdatableState updatableState = productselectorpagemodel.selected;
                    Collection collection = (List) updatableState.value;
                    androidx.compose.ui.text.font.k matcher = new androidx.compose.ui.text.font.k(product2, 12);
                    // Removes every entry the LoggedAppPredicate accepts; the predicate wraps a
                    // matcher built from the tapped product, so all matching entries go, not just
                    // the first.
                    collection.removeIf(new LoggedAppPredicate(matcher, 0));
                    // The list is changed in place, then the same object is written back to
                    // observableState; the add branch reads its size from observableState, so both
                    // copies must stay in step.
                    androidx.compose.runtime.z0_2 mutableState = updatableState.observableState;
                    Object obj = updatableState.value;
                    ((l2_2) mutableState).setValue(obj);
                } else if (((List) ((l2_2) productselectorpagemodel.selected.observableState).getValue()).size() < productselectorpagemodel.selectionLimit) {
                    // Adding is guarded by the size check: with selectionLimit 3 and 3 products
                    // already chosen, 3 < 3 is false and the tap is ignored.
                    UpdatableState updatableState = productselectorpagemodel.selected;
                    ((List) updatableState.value).add(product2);
                    androidx.compose.runtime.z0_2 mutableState = updatableState.observableState;
                    Object obj = updatableState.value;
                    ((l2_2) mutableState).setValue(obj);
                }
                return Unit.INSTANCE;
            }
            default: {
                Http2Connection.ReaderRunnable reader = (Http2Connection.ReaderRunnable) this.target;
                Settings settings = (Settings) this.argument;
                return Http2Connection.ReaderRunnable.d(reader, this.flag, settings);
            }
        }
    }
}
