/*
 * Composable content for the init page, run in one of two ways chosen by switching_id. Any value
 * other than 0 wraps a new kind-0 InitGate, built from the same four captured values, in
 * ThemeKt.AskTheme. Kind 0 registers a start effect, then builds an onAppInitialized function from
 * the captured inputs. Next it registers an effect keyed on AppOnceInit's init state and on that
 * function. Finally it passes d_2.b a flag telling whether value has finished loading, together
 * with InitPageAnimatedContent.
 */
package com.transsion.tecnospot.ui.home;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.model.AppOnceInit;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import jq.v_2;

import xq.n_2;

public final class InitGate implements n_2 {
    public final Context context;
    public final NavigatorController navigator;
    public final xq.a_2 onInit;
    /**
     * 0 draws the init page body; every other value wraps that body in the theme.
     */
    public final int switching_id;
    public final LoadableValue value;

    public InitGate(Context context, NavigatorController navigatorController, xq.a_2 function0, LoadableValue loadableValue, int i) {
        this.switching_id = i;
        this.context = context;
        this.navigator = navigatorController;
        this.onInit = function0;
        this.value = loadableValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_id;
        v_2 unitValue = v_2.a;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // U is called once, before the switch, with the low bit of the flags and with whether the
        // low two bits differ from 2; both kinds branch on its result.
        boolean shouldRun = composerImpl.U(intValue & 1, (intValue & 3) != 2);
        switch (i) {
            case 0:
                if (shouldRun) {
                    Object startEffect = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    // When R yields the i_2.a marker, a new start-effect object is made and handed
                    // to o0; any other result is reused as it is.
                    if (startEffect == empty) {
                        startEffect = new InitPageKt$BasicInitPageInner$1$1$1$1(null);
                        composerImpl.o0(startEffect);
                    }
                    p_2.f(composer, unitValue, (n_2) startEffect);
                    // The init callback is rebuilt only when its captured inputs change.
                    Context context = this.context;
                    boolean contextChanged = composerImpl.h(context);
                    NavigatorController navigator = this.navigator;
                    boolean navigatorChanged = contextChanged | composerImpl.h(navigator);
                    xq.a_2 onInit = this.onInit;
                    boolean inputsChanged = navigatorChanged | composerImpl.f(onInit);
                    Object onAppInitialized = composerImpl.R();
                    LoadableValue loadableValue = this.value;
                    // A new onAppInitialized is built when any of the h or f checks on context,
                    // navigator or onInit returned true, or when the slot holds the marker. The
                    // checks are joined with a non-short-circuit |, so all three run every time.
                    if (inputsChanged || onAppInitialized == empty) {
                        onAppInitialized = new InitPageKt$BasicInitPageInner$1$1$onAppInitialized$1$1(context, navigator, loadableValue, onInit, null);
                        composerImpl.o0(onAppInitialized);
                    }
                    xq.k onAppInitializedFn = (xq.k) onAppInitialized;
                    composerImpl.d0(744239920);
                    LoadingState initState = AppOnceInit.initValue.getState();
                    // The effect is rebuilt when the f check on AppOnceInit's current init state
                    // or the h check on onAppInitializedFn returns true; initState is also the key
                    // passed to p_2.f.
                    boolean stateChanged = composerImpl.f(initState) | composerImpl.h(onAppInitializedFn);
                    Object initEffect = composerImpl.R();
                    if (stateChanged || initEffect == empty) {
                        initEffect = new InitPageKt$BasicInitPageInner$1$1$2$1$1(initState, onAppInitializedFn, null);
                        composerImpl.o0(initEffect);
                    }
                    p_2.f(composer, initState, (n_2) initEffect);
                    composerImpl.p(false);
                    LoadingState valueState = loadableValue.getState();
                    // Only Ok or Err counts as finished. For example, a Loading value gives false,
                    // while an Err gives true just as Ok does.
                    Boolean finished = valueState instanceof LoadingState.Ok || valueState instanceof LoadingState.Err;
                    Object transitionSpec = composerImpl.R();
                    // AnimatedContentHandler(2) is created once for this slot and then reused as
                    // the third argument to d_2.b.
                    if (transitionSpec == empty) {
                        transitionSpec = new AnimatedContentHandler(2);
                        composerImpl.o0(transitionSpec);
                    }
                    androidx.compose.animation.d_2.b(finished, null, (xq.k) transitionSpec, null, null, null,
                            e2.b.d(-1271406707, true, new InitPageAnimatedContent(), composer), composer, 1573248, 58);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            default:
                if (shouldRun) {
                    // A fresh kind-0 InitGate is built on every run, carrying this object's
                    // context, navigator, onInit and value.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(832058378, true, new InitGate(this.context, this.navigator, this.onInit, this.value, 0), composer), composer, 3072, 7);
                } else {
                    composerImpl.X();
                }
                return unitValue;
        }
    }
}
