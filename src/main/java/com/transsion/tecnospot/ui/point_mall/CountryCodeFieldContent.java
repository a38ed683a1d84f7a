package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.others.CountryCodeData;
import com.transsion.tecnospot.ui.others.CountryCodeSelectorPageKt;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape;
import com.transsion.tecnospot.ui.widget.NavigatorController;

/**
 * Two composable bodies selected by $r8$classId: the bordered country-code field in the form, and
 * the country-code selector page.
 */
public final class CountryCodeFieldContent implements xq.n_2 {
    public final int $r8$classId;
    public final androidx.compose.runtime.z0_2 countryCodeState;
    public final o1.q_2 valueState;
    public final NavigatorController navigator;

    /**
     * The color scheme argument is not stored; this variant takes its colors from
     * OsColorScheme.companion instead.
     */
    public CountryCodeFieldContent(OsColorScheme osColorScheme, o1.q_2 selectionStateHolder, NavigatorController navigatorController, androidx.compose.runtime.z0_2 mutableState) {
        this.$r8$classId = 0;
        this.valueState = selectionStateHolder;
        this.navigator = navigatorController;
        this.countryCodeState = mutableState;
    }

    public CountryCodeFieldContent(androidx.compose.runtime.z0_2 mutableState, NavigatorController navigatorController, o1.q_2 selectionStateHolder) {
        this.$r8$classId = 1;
        this.countryCodeState = mutableState;
        this.valueState = selectionStateHolder;
        this.navigator = navigatorController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        jq.v_2 unitValue = jq.v_2.a;
        int i3 = this.$r8$classId;
        androidx.compose.runtime.z0_2 mutableState = this.countryCodeState;
        o1.q_2 selectionStateHolder = this.valueState;
        NavigatorController navigatorController = this.navigator;
        switch (i3) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 1, changed)) {
                    composerImpl.d0(490265545);
                    float f = 8;
                    AbsoluteDalvaVioShape shape = new AbsoluteDalvaVioShape(f, 60, f, 60, f, 60, f, 60);
                    androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                    androidx.compose.ui.o_2 clip = androidx.compose.ui.draw.g_2.b(n2_2.g(modifier, 42, 0.0F, 2), shape);
                    composerImpl.d0(-521532458);
                    // The border color is the base color at alpha 0.12, then passed through the
                    // dark-mode adjustment.
                    long color = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.e0.e(4278190080L), 0.12F);
                    long autoDarkModeColor2_G_lzOSY = OsColorScheme.companion.autoDarkModeColor2_G_lzOSY(color, null, false,
                            false, null, composer, 196614, 15);
                    composerImpl.p(false);
                    androidx.compose.ui.o_2 border = androidx.compose.foundation.j_2.f(1, autoDarkModeColor2_G_lzOSY, clip,
                            shape);
                    composerImpl.p(false);
                    // Box layout node holding the code field and a clickable overlay
                    androidx.compose.ui.layout.n0_2 rememberBox = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e,
                            false);
                    int hashCode = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 currentCompositionLocalMap = composerImpl.l();
                    androidx.compose.ui.o_2 materialize = androidx.compose.ui.a_2.c(composer, border);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, rememberBox, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, currentCompositionLocalMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, materialize, androidx.compose.ui.node.f_2.d);
                    androidx.compose.ui.o_2 padding = androidx.compose.foundation.layout.d_2.A(modifier, 16, 6);
                    String label = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.cc);
                    // The text field is added first and the full-size overlay last, so the overlay
                    // stacks above the field and takes its taps; keep this order.
                    OsDialogKt.OsBaseTextField(modifier, padding, selectionStateHolder, false, o1.l_2.a, label, null, null,
                            null, null, null, null, ComposableSingletons$ConfirmRedeemPageKt.lambda3, composer, 27654, 384,
                            4032);
                    androidx.compose.ui.o_2 fillMaxSize = androidx.compose.foundation.layout.w_2.a.b(modifier);
                    // The click action is rebuilt when the navigator, the code state or the field
                    // holder changes. With | every check runs on each pass.
                    boolean changed2 = composerImpl.h(navigatorController) | composerImpl.f(mutableState)
                            | composerImpl.f(selectionStateHolder);
                    Object rememberedValue = com.transsion.tecnospot.R();
                    if (changed2 || rememberedValue == androidx.compose.runtime.i_2.a) {
                        // Selector 3 is fixed here, and the action receives the same state and
                        // holder that this field shows.
                        rememberedValue = new NavigatorStateAction(navigatorController, 3, mutableState, selectionStateHolder);
                        composerImpl.o0(rememberedValue);
                    }
                    androidx.compose.foundation.layout.r.a(androidx.compose.foundation.j_2.i(fillMaxSize, null, false,
                            (xq.a_2) rememberedValue, 15), composer, 0);
                    composerImpl.p(true);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            }
            default: {
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(intValue & 1, changed)) {
                    // The selector opens on the code currently held in the state, read again on
                    // each composition.
                    CountryCodeData value = (CountryCodeData) mutableState.getValue();
                    boolean changed2 = composerImpl2.f(mutableState) | composerImpl2.f(selectionStateHolder)
                            | composerImpl2.h(navigatorController);
                    Object rememberedValue = com.transsion.tecnospot.R();
                    if (changed2 || rememberedValue == androidx.compose.runtime.i_2.a) {
                        // The selection callback gets the same state, holder and navigator as the
                        // form field, so both sides work on the same objects.
                        rememberedValue = new CountryCodeSelectedCallback(mutableState, 0, selectionStateHolder, navigatorController);
                        composerImpl2.o0(rememberedValue);
                    }
                    CountryCodeSelectorPageKt.CountryCodeSelectorPage(value, (xq.k) rememberedValue, composer2, 0, 0);
                } else {
                    composerImpl2.X();
                }
                return unitValue;
            }
        }
    }
}
