/*
 * A two-argument callback over a string and a one-argument function that switches on a variant.
 * Variant 0 is composable content. It reads the navigator controller and screen from composition
 * locals and obtains a coroutine scope. It then builds the redirect-site-switch effect from the
 * string, navigator, screen, scope and callback, passes it to p_2.f with Unit as key, and shows a
 * loading dialog with the loading string. Any other variant takes a Boolean and, when it is true,
 * reports a product_show exposure event built from the string and callback.
 */
package com.transsion.tecnospot.model;

import android.os.Bundle;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import analytics.EventReporter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class RedirectSiteSwitchContent implements Function2 {
    private final int variant;
    public final Function1 callback;
    public final String value;

    /**
     * The parameter order (variant, string, function) differs from the field order: value takes
     * the string and callback takes the function.
     */
    public RedirectSiteSwitchContent(int i, String str, Function1 unaryFunction) {
        this.variant = i;
        this.callback = unaryFunction;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    NavigatorController navigatorController = (NavigatorController) composerImpl.j(FlutterNavKt.LocalNavigatorController);
                    Screen screen = (Screen) composerImpl.j(FlutterNavKt.localScreen);
                    Object objR = composerImpl.R();
                    e_2 empty = i_2.a;
                    // A scope over EmptyCoroutineContext is created and passed to o0 only when R
                    // returns the i_2.a marker; otherwise the object R returned is cast and used.
                    if (objR == empty) {
                        objR = p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                        composerImpl.o0(objR);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) objR;
                    String str = this.value;
                    // Each input is checked with f or h and the results are combined with
                    // non-short-circuit |, so every check runs even after an earlier one returned
                    // true.
                    boolean changed = composerImpl.f(str) | composerImpl.h(navigatorController) | composerImpl.h(screen) | composerImpl.h(coroutineScope);
                    Function1 unaryFunction = this.callback;
                    boolean changed2 = changed | composerImpl.h(unaryFunction);
                    Object objR2 = composerImpl.R();
                    // A new effect is built and passed to o0 when any of the five inputs changed
                    // or R returned the marker; otherwise the object from R goes to p_2.f
                    // unchanged.
                    if (changed2 || objR2 == empty) {
                        SpecialUtil$Companion$showRedirectSiteSwitchDialog$3$1$1 effect = new SpecialUtil$Companion$showRedirectSiteSwitchDialog$3$1$1(str,
                                navigatorController, screen, coroutineScope, unaryFunction, null);
                        composerImpl.o0(effect);
                        objR2 = effect;
                    }
                    // The effect is handed to p_2.f with Unit as its key before the loading dialog
                    // is emitted, and the dialog is emitted either way.
                    p_2.f(composer, Unit.INSTANCE, (Function2) objR2);
                    OsDialogKt.OsLoadingDialog(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.loading),
                            false, false, composer, 432, 0);
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str3 = this.value;
                // A false first argument returns Unit with no event; only true builds the bundle
                // and reports it.
                if (booleanValue) {
                    BundleArgsBuilder bundleArgsBuilder = new BundleArgsBuilder(1, this.callback);
                    // A BundleArgsBuilder made from 1 and the callback goes to buildCommonArgs
                    // with the string and product_show to produce the event bundle.
                    Bundle bundle = DynamiteUtilKt.buildCommonArgs(str3, "product_show", bundleArgsBuilder);
                    // The event name and the 9492 constant go to the reporter's constructor, and
                    // the bundle is attached with putParams before report is called.
                    EventReporter eventReporter = new EventReporter("tspot_common_exposure", 9492);
                    eventReporter.putParams(bundle);
                    eventReporter.report();
                }
                return Unit.INSTANCE;
        }
    }
}
