package com.transsion.tecnospot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.ui.home.InitPageKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambdas;

import kotlin.Unit;

/**
 * One function type for several composable bodies of MainActivity. index picks the branch, and any
 * index outside 0 to 5 runs rootPage.
 */
public final class MainActivityLambda2 implements Function2 {
    public final int index;
    public final MainActivity activity;

    public MainActivityLambda2(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    // The second argument is not used.
    public MainActivityLambda2(MainActivity mainActivity, int ignored, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unitValue = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel = MainActivity.intentChannel;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // From the low two bits of changedArg, U gets bit 0 and whether those bits differ
                // from 2. For example, 3 gives (1, true) and 2 gives (0, false).
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    mainActivity.activityLifecycleEffect(composer, 0);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            case 1:
                ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel1 = MainActivity.intentChannel;
                // changedArg is unboxed but otherwise unused, so a non-Integer still throws
                // ClassCastException. rootPage gets p_2.K(1), not the caller's flags.
                mainActivity.rootPage((Composer) composerArg, p_2.K(1));
                break;
            case 2:
                ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel2 = MainActivity.intentChannel;
                mainActivity.activityLifecycleEffect((Composer) composerArg, p_2.K(1));
                break;
            case 3:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel3 = MainActivity.intentChannel;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.U(intValue3 & 1, (intValue3 & 3) != 2)) {
                    mainActivity.intentHandler(composer3, 0);
                    break;
                } else {
                    composerImpl3.X();
                    break;
                }
            case 4:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel4 = MainActivity.intentChannel;
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (!composerImpl4.U(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composerImpl4.X();
                    break;
                } else {
                    androidx.compose.runtime.e_2 empty = i_2.a;
                    // Built once holding FALSE and reused while R returns it, so the first pass
                    // shows the init page.
                    Object readyHolder = composerImpl4.R();
                    if (readyHolder == empty) {
                        readyHolder = p_2.z(Boolean.FALSE);
                        composerImpl4.o0(readyHolder);
                    }
                    o2_2 readyState = (z0_2) readyHolder;
                    // The ready flag picks the branch. Each branch pairs its own d0 key with a
                    // p(false) call, so keep both halves when editing either branch.
                    if (((Boolean) readyState.getValue()).booleanValue()) {
                        composerImpl4.d0(1909827527);
                        // Index 6 falls to the default branch, which runs rootPage.
                        androidx.compose.runtime.internal.a_2 rootContent = ComposableLambdas.remember(977219895, true, new MainActivityLambda2(mainActivity, 6), composer4);
                        boolean activityChanged = composerImpl4.h(mainActivity);
                        Object navigationCallback = composerImpl4.R();
                        // Rebuilt when h reports mainActivity as changed or when R gives the i_2.a
                        // marker. Otherwise the earlier callback is kept.
                        if (activityChanged || navigationCallback == empty) {
                            navigationCallback = new MainActivityLambda(mainActivity, 2);
                            composerImpl4.o0(navigationCallback);
                        }
                        NavigatorController rememberNavigatorController = FlutterNavKt.rememberNavigatorController(rootContent, null, null, null, (Function1) navigationCallback, composer4, 6, 14);
                        // Index 1 takes the default branch of NavigatorPageContent, which only
                        // runs Navigator.
                        p_2.a(MainActivityKt.mainTheme.a(rememberNavigatorController), ComposableLambdas.remember(326644502, true, new NavigatorPageContent(rememberNavigatorController, 1), composer4), composer4, 56);
                        composerImpl4.p(false);
                    } else {
                        composerImpl4.d0(1910332765);
                        // Not keyed on mainActivity. It is built once, with the same readyState,
                        // and then kept.
                        Object onInitDone = composerImpl4.R();
                        if (onInitDone == empty) {
                            onInitDone = new RootPageLambda(readyState, 2);
                            composerImpl4.o0(onInitDone);
                        }
                        InitPageKt.BasicInitPage((Function0) onInitDone, composer4, 6);
                        composerImpl4.p(false);
                    }
                    // Set up after both branches, so this effect is registered whatever the ready
                    // flag holds. Its key is unitValue.
                    boolean activityChangedForEffect = composerImpl4.h(mainActivity);
                    Object effect = composerImpl4.R();
                    if (activityChangedForEffect || effect == empty) {
                        effect = new MainActivityLambda(mainActivity, 0);
                        composerImpl4.o0(effect);
                    }
                    p_2.d(unitValue, (Function1) effect, composer4);
                    break;
                }
            case 5:
                ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel5 = MainActivity.intentChannel;
                mainActivity.intentHandler((Composer) composerArg, p_2.K(1));
                break;
            default:
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel6 = MainActivity.intentChannel;
                ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                if (composerImpl6.U(intValue6 & 1, (intValue6 & 3) != 2)) {
                    mainActivity.rootPage(composer6, 0);
                    break;
                } else {
                    composerImpl6.X();
                    break;
                }
        }
        // Every branch returns the same unit value.
        return unitValue;
    }
}
