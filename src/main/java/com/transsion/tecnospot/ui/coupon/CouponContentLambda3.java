/*
 * Holds one of six composable calls in a Function2, picked by variant and run when Compose invokes
 * it with a composer and an Integer. Each case casts firstArg, secondArg and thirdArg to the types
 * its target needs: a coupon page, a coupon item, dialog buttons, video content, a video
 * description or a navigator. Each case ORs 1 into a stored int and passes it through p_2.K before
 * the call. The constructors only fill the fields, so the variant must match what was stored, or
 * the casts in invoke fail.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.video.VideoDetailPageKt;
import com.transsion.tecnospot.ui.video.VideoDetailPageModel;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CouponContentLambda3 implements Function2 {
    /**
     * Picks the branch in invoke; values above 4 all reach the Navigator branch.
     */
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Passed straight through to the chosen composable; each variant puts it in a different
     * argument position.
     */
    public final boolean flag;
    /**
     * In most variants this is the value ORed with 1 and passed through K; in variant 3 it is a
     * plain argument to VideoDetailContent.
     */
    public final int firstInt;
    /**
     * In most variants this goes unchanged as the last argument; in variant 3 it is the value ORed
     * with 1 and passed through K.
     */
    public final int secondInt;

    /**
     * Generic constructor taking a modifier first and flag third; the caller chooses variant.
     */
    public CouponContentLambda3(androidx.compose.ui.o_2 modifier, Object secondArg, boolean flag, Object thirdArg,
            int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.firstArg = modifier;
        this.secondArg = secondArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Always builds variant 0, for GetCouponPageContent.
     */
    public CouponContentLambda3(androidx.compose.ui.o_2 modifier, String text, GetCouponPageModel model, boolean flag,
            int firstInt, int secondInt) {
        this.variant = 0;
        this.firstArg = modifier;
        this.secondArg = text;
        this.thirdArg = model;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Always builds variant 3, putting the index in firstInt and the changed flags in secondInt,
     * the reverse of the other variants.
     */
    public CouponContentLambda3(VideoDetailPageModel model, int firstInt, androidx.compose.runtime.z0_2 state,
            kotlinx.coroutines.b0_2 scope, boolean flag, int secondInt) {
        this.variant = 3;
        this.firstArg = model;
        this.firstInt = firstInt;
        this.secondArg = state;
        this.thirdArg = scope;
        this.flag = flag;
        this.secondInt = secondInt;
    }

    /**
     * Generic constructor with flag second; used where firstArg is not a modifier, as in the
     * coupon item and dialog cases.
     */
    public CouponContentLambda3(Object firstArg, boolean flag, Object secondArg, Object thirdArg, int firstInt,
            int secondInt, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The Integer is unboxed or touched only so that a null fails at once with
     * NullPointerException; its value is not used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) this.firstArg;
                String text = (String) this.secondArg;
                GetCouponPageModel getCouponPageModel = (GetCouponPageModel) this.thirdArg;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                // Forcing the low bit on means 4 becomes 5, while 5 stays 5, before K sees it.
                int i = androidx.compose.runtime.p_2.K(this.firstInt | 1);
                GetCouponPageKt.GetCouponPageContent(modifier, text, getCouponPageModel, this.flag, composer2, i, this.secondInt);
                return Unit.INSTANCE;
            }
            case 1: {
                Coupon coupon = (Coupon) this.firstArg;
                Function0 noArgFunction = (Function0) this.secondArg;
                Function0 noArgFunction2 = (Function0) this.thirdArg;
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                int i2 = androidx.compose.runtime.p_2.K(this.firstInt | 1);
                WidgetKt.CouponNotReceivedItemView(coupon, this.flag, noArgFunction, noArgFunction2, composer3, i2, this.secondInt);
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) this.firstArg;
                Boolean second = (Boolean) this.secondArg;
                Boolean third = (Boolean) this.thirdArg;
                androidx.compose.runtime.j_2 composer4 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int i3 = androidx.compose.runtime.p_2.K(this.firstInt | 1);
                // The dialog gets the list plus flag and two Booleans stored in secondArg and
                // thirdArg.
                OsDialogKt.DialogButtons(list, this.flag, second, third, composer4, i3, this.secondInt);
                return Unit.INSTANCE;
            }
            case 3: {
                VideoDetailPageModel videoDetailPageModel = (VideoDetailPageModel) this.firstArg;
                androidx.compose.runtime.z0_2 mutableState = (androidx.compose.runtime.z0_2) this.secondArg;
                kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) this.thirdArg;
                androidx.compose.runtime.j_2 composer5 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                // Here secondInt, not firstInt, is ORed with 1; with secondInt 6 the call gets
                // K(7), and firstInt reaches VideoDetailContent unchanged.
                int i4 = androidx.compose.runtime.p_2.K(this.secondInt | 1);
                VideoDetailPageKt.VideoDetailContent(videoDetailPageModel, this.firstInt, mutableState, coroutineScope, this.flag, composer5, i4);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.ui.o_2 modifier2 = (androidx.compose.ui.o_2) this.firstArg;
                Post post = (Post) this.secondArg;
                androidx.compose.ui.graphics.v_2 color = (androidx.compose.ui.graphics.v_2) this.thirdArg;
                androidx.compose.runtime.j_2 composer6 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                int i5 = androidx.compose.runtime.p_2.K(this.firstInt | 1);
                VideoDetailPageKt.VideoDescription(modifier2, post, this.flag, color, composer6, i5, this.secondInt);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.o_2 modifier3 = (androidx.compose.ui.o_2) this.firstArg;
                NavigatorController navigatorController = (NavigatorController) this.secondArg;
                Function2 binaryFunction = (Function2) this.thirdArg;
                androidx.compose.runtime.j_2 composer7 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                int i6 = androidx.compose.runtime.p_2.K(this.firstInt | 1);
                // Navigator receives flag in third place and the stored Function2 as its content.
                FlutterNavKt.Navigator(modifier3, navigatorController, this.flag, binaryFunction, composer7, i6, this.secondInt);
                return Unit.INSTANCE;
            }
        }
    }
}
