/*
 * Dispatches a two-argument Compose callback to one of many page composables, chosen by the kind
 * fixed at construction. invoke casts its first argument to Composer and reads the second as an
 * Integer. For most kinds it then calls the page with changedFlags, forcing the lowest bit on
 * through p_2.K. Kind 20 builds its content inline, gating the work on composerImpl.U and
 * otherwise calling X, while kind 23 uses changedFlags as a value for PointsText. Every path
 * returns Unit.INSTANCE.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.ask.AskPageKt;
import com.transsion.tecnospot.ui.coupon.CouponHomePageKt;
import com.transsion.tecnospot.ui.coupon.CouponsPage2Kt;
import com.transsion.tecnospot.ui.coupon.CouponsPageKt;
import com.transsion.tecnospot.ui.home.HomePageKt;
import com.transsion.tecnospot.ui.indep.ProductCategoryPageKt;
import com.transsion.tecnospot.ui.indep.user.AccountPagesKt;
import com.transsion.tecnospot.ui.member.BadgeSelectorPageKt;
import com.transsion.tecnospot.ui.member.MedalListPageKt;
import com.transsion.tecnospot.ui.member.MemberQrCodePageKt;
import com.transsion.tecnospot.ui.member.SignPageKt;
import com.transsion.tecnospot.ui.others.CurvedTabBarKt;
import com.transsion.tecnospot.ui.others.SettingPageKt;
import com.transsion.tecnospot.ui.others.UserProfileSettingsPageKt;
import com.transsion.tecnospot.ui.others.FavoritesScaffoldContent;
import com.transsion.tecnospot.ui.point_mall.ConfirmRedeemPageKt;
import com.transsion.tecnospot.ui.point_mall.RedemptionOrderDetailPageKt;
import com.transsion.tecnospot.ui.post.ForYouPageKt;
import com.transsion.tecnospot.ui.post.ForumSearchPageKt;
import com.transsion.tecnospot.ui.product_mall.ProductReservationListPageKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.video.FollowingContentPageKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ActivityPageLambda implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 28 have their own cases and any other value, negative
     * ones included, falls to the FollowingContentPage default.
     */
    public final int kind;
    /**
     * For most kinds this is the caller's changed bitmask, OR'd with 1 before forwarding; for kind
     * 23 it is the data value handed straight to PointsText.
     */
    public final int changedFlags;

    // Always builds the points text lambda; the second argument is ignored
    public ActivityPageLambda(int changedFlags, int ignored) {
        // With kind fixed at 23, changedFlags reaches PointsText as its first argument and not as
        // a bitmask.
        this.kind = 23;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case ends in break with no fall-through, so exactly one branch runs per call.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed only to force the cast; the forwarded flags come
                // from the field, e.g. changedFlags 6 becomes 6 | 1 = 7 before p_2.K.
                ActivityHomePageKt.ActivityHomePage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 1:
                ((Integer) obj2).intValue();
                AskPageKt.Content((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 2:
                ((Integer) obj2).intValue();
                AskPageKt.AskPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 3:
                ((Integer) obj2).intValue();
                CouponHomePageKt.CouponHomePage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 4:
                ((Integer) obj2).intValue();
                CouponsPage2Kt.CouponsPage2((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 5:
                ((Integer) obj2).intValue();
                CouponsPageKt.CouponsPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 6:
                ((Integer) obj2).intValue();
                HomePageKt.HomePage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 7:
                ((Integer) obj2).intValue();
                ProductCategoryPageKt.ProductCategoryPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 8:
                ((Integer) obj2).intValue();
                AccountPagesKt.RecoverPasswordPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            // Kinds 8 and 9 make the same call, as do 10 and 11, 12 and 13, and 24 and 25, so the
            // kind within each pair makes no difference.
            case 9:
                ((Integer) obj2).intValue();
                AccountPagesKt.RecoverPasswordPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 10:
                ((Integer) obj2).intValue();
                AccountPagesKt.SecurityQuestionSettingPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 11:
                ((Integer) obj2).intValue();
                AccountPagesKt.SecurityQuestionSettingPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 12:
                ((Integer) obj2).intValue();
                AccountPagesKt.ChangePasswordPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 13:
                ((Integer) obj2).intValue();
                AccountPagesKt.ChangePasswordPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 14:
                ((Integer) obj2).intValue();
                BadgeSelectorPageKt.BadgeSelectorPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 15:
                ((Integer) obj2).intValue();
                MedalListPageKt.MedalListPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 16:
                ((Integer) obj2).intValue();
                MemberQrCodePageKt.MemberQrCodePage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 17:
                ((Integer) obj2).intValue();
                SignPageKt.SignPageInner((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 18:
                ((Integer) obj2).intValue();
                SignPageKt.SignPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 19:
                ((Integer) obj2).intValue();
                CurvedTabBarKt.TestCurvedTabBar((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 20:
                // Unlike the other kinds, the incoming Integer here is not discarded; it drives
                // the decision to run or skip.
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldRun is false only when the low two bits are exactly 10, so changed 2 gives
                // false while 0, 1 and 3 give true; skipFlag keeps bit 0, e.g. 3 gives 1.
                boolean shouldRun = (changed & 3) != 2;
                int skipFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When U returns false, X is called instead and none of the reads below happen.
                if (composerImpl.U(skipFlag, shouldRun)) {
                    OsColorScheme colorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    _LazyResetImpl instanceDelegate = TecnoIdLoginModel.instanceDelegate;
                    // Companion.getInstance() is called on each run of this branch, and the
                    // logged-in info read here is captured by FavoritesScaffoldContent below.
                    TecnoIdLoginModel.LoggedInInfo loggedInInfo = TecnoIdLoginModel.Companion.getInstance().getLoggedInInfo();
                    // Remembered coroutine scope tied to this composition
                    Object rememberedValue = composerImpl.R();
                    // A scope is built only when R() yields the i_2.a sentinel; any other value is
                    // cast and reused as it is, so a value stored earlier carries over.
                    if (rememberedValue == androidx.compose.runtime.i_2.a) {
                        rememberedValue = p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                        composerImpl.o0(rememberedValue);
                    }
                    CoroutineScope scope = (CoroutineScope) rememberedValue;
                    // The navigator is looked up with LocalNavigatorController as the key and
                    // passed on together with the scope.
                    NavigatorController controller = (NavigatorController) composerImpl.j(FlutterNavKt.LocalNavigatorController);
                    // ScriptMapping receives a lambda from rememberComposableLambda with key
                    // 1256557843 that wraps FavoritesScaffoldContent, which captures the login
                    // info, scope, controller and changedFlags.
                    UtilKt.ScriptMapping(new ScriptMappingType.ByMinLength(), false, null, null,
                            ComposableLambdaKt.rememberComposableLambda(1256557843, true, new FavoritesScaffoldContent(loggedInInfo, scope, controller, this.changedFlags), composer, 0), composer, 24576, 14);
                } else {
                    composerImpl.X();
                }
                break;
            case 21:
                ((Integer) obj2).intValue();
                SettingPageKt.SettingPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 22:
                ((Integer) obj2).intValue();
                UserProfileSettingsPageKt.UserProfileSettingsPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 23:
                ((Integer) obj2).getClass();
                // Here the field is the data argument and the flags sent are the constant
                // p_2.K(1); the Integer is only null-checked through getClass, which throws
                // NullPointerException on null.
                ConfirmRedeemPageKt.PointsText(this.changedFlags, (Composer) obj, p_2.K(1));
                break;
            case 24:
                ((Integer) obj2).intValue();
                RedemptionOrderDetailPageKt.VerificationInfoView((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 25:
                ((Integer) obj2).intValue();
                RedemptionOrderDetailPageKt.VerificationInfoView((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 26:
                ((Integer) obj2).intValue();
                ForYouPageKt.ForYouPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 27:
                ((Integer) obj2).intValue();
                ForumSearchPageKt.ForumSearchPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            case 28:
                ((Integer) obj2).intValue();
                ProductReservationListPageKt.ProductReservationListPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
            // Every kind not listed above, from 29 upward or below zero, lands here.
            default:
                ((Integer) obj2).intValue();
                FollowingContentPageKt.FollowingContentPage((Composer) obj, p_2.K(this.changedFlags | 1));
                break;
        }
        // All branches share this return, so callers get Unit whichever kind ran.
        return Unit.INSTANCE;
    }

    /**
     * The byte marker only separates this overload from the two-int one and is not stored; kind is
     * taken as given, with no range check.
     */
    public ActivityPageLambda(int changedFlags, int kind, byte marker) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }
}
