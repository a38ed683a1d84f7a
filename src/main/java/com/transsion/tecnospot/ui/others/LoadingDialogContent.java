/*
 * Composable body for a loading dialog. It reads the current Screen from ScreenStateSaver and the
 * Boolean held in loadingState, keeps one
 * DialogUtil$Companion$showLoadingDialogAutoDismissNoCatching$3$1$1 block per combination of
 * state, screen and navigator, and runs it through p_2.g keyed on that Boolean and the screen. It
 * then shows OsLoadingDialog with the given message, falling back to the loading string resource
 * when the message is null, and passes cancelable and dismissOnOutside straight through. When U
 * returns false, the whole body is replaced by a call to X.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

public final class LoadingDialogContent implements xq.n_2 {

    /**
     * Read as an l2_2 whose value is cast to Boolean, so the cast fails for any other value type.
     */
    public final androidx.compose.runtime.z0_2 loadingState;
    public final NavigatorController navigator;
    public final String message;
    public final boolean cancelable;
    public final boolean dismissOnOutside;

    public LoadingDialogContent(androidx.compose.runtime.z0_2 loadingState, NavigatorController navigator,
                                String message, boolean cancelable, boolean dismissOnOutside) {
        this.loadingState = loadingState;
        this.navigator = navigator;
        this.message = message;
        this.cancelable = cancelable;
        this.dismissOnOutside = dismissOnOutside;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        int intValue = (Integer) changedArg;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            Screen screen = (Screen) composerImpl.j(FlutterNavKt.ScreenStateSaver);

            androidx.compose.runtime.z0_2 loadingState = this.loadingState;
            Boolean value = (Boolean) ((androidx.compose.runtime.l2_2) loadingState).getValue();
            // The checks are joined with non-short-circuit OR, so f and both h calls run on every
            // pass. A change in the state, the screen or the navigator rebuilds the block.
            boolean stateChanged = composerImpl.f(loadingState) | composerImpl.h(screen);
            NavigatorController navigator = this.navigator;
            boolean isChanged = stateChanged | composerImpl.h(navigator);

            Object rememberedValue = composerImpl.R();

            // The stored block is replaced only when an input changed or R returns the i_2.a
            // marker; otherwise the earlier block is passed on.
            if (isChanged || rememberedValue == androidx.compose.runtime.i_2.a) {
                rememberedValue = new DialogUtil$Companion$showLoadingDialogAutoDismissNoCatching$3$1$1(
                        screen, navigator, loadingState, null);
                composerImpl.o0(rememberedValue);
            }

            // The Boolean value and the screen act as keys, and the remembered block is the body
            // that p_2.g runs.
            androidx.compose.runtime.p_2.g(value, screen, (xq.n_2) rememberedValue, composer);

            String loadingText = this.message;
            // A null message falls back to R.string.loading. The non-null branch still calls d0
            // and p(false) with its own key, so both paths make a matching pair of calls on the
            // composer.
            if (loadingText == null) {
                loadingText = com.transsion.hubsdk.aosp.trandreamanimation.ComposeOutlines.stringResourceInGroup(
                        composerImpl, -1991690240, R.string.loading, composer, false);
            } else {
                composerImpl.d0(-1991690488);
                composerImpl.p(false);
            }

            OsDialogKt.OsLoadingDialog(
                    loadingText,
                    cancelable,
                    dismissOnOutside,
                    composer,
                    0,
                    0
            );
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
