/*
 * Two composable content callbacks share this class, and the constructor decides which. Variant 0
 * renders LoginRegisterPageKt.RegisterTab with a stored modifier, site model and callback. Variant
 * 1 shows CountryCodeSelectorPage with the country held in countryState and a
 * CountryCodeSelectedHandler built from that state, the navigator and the text state. The three
 * Object fields hold different values in each variant, so they are recast according to variant.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.others.CountryCodeData;
import com.transsion.tecnospot.ui.others.CountryCodeSelectorPageKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import textfield.SelectionStateHolder;

public final class CountryCodeContent implements Function2 {

    public final int variant;
    public final Object initialCountry;
    public final Object selectedCountry;
    public final Object onCountrySelected;

    /**
     * Variant 0: initialCountry holds the modifier, selectedCountry the site model and
     * onCountrySelected the callback.
     */
    public CountryCodeContent(androidx.compose.ui.o_2 modifier, IndependentSiteModel independentSiteModel, Function1 callback, int i) {
        this.variant = 0;
        this.initialCountry = modifier;
        this.selectedCountry = independentSiteModel;
        this.onCountrySelected = callback;
    }

    /**
     * Variant 1: initialCountry holds the text state, selectedCountry the navigator and
     * onCountrySelected the country state, matching the casts in the default branch.
     */
    public CountryCodeContent(z0_2 countryState, NavigatorController navigatorController, SelectionStateHolder selectionStateHolder) {
        this.variant = 1;
        this.initialCountry = selectionStateHolder;
        this.selectedCountry = navigatorController;
        this.onCountrySelected = countryState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) this.initialCountry;
                    IndependentSiteModel siteModel = (IndependentSiteModel) this.selectedCountry;
                    Function1 callback = (Function1) this.onCountrySelected;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    // The changed flags passed on are fixed at p_2.K(7) and are not taken from p1.
                    // p1 only has to be a non-null Integer.
                    LoginRegisterPageKt.RegisterTab(modifier, siteModel, callback, composer, androidx.compose.runtime.p_2.K(7));
                    break;
                }
            default:
                {
                    SelectionStateHolder selectionStateHolder = (SelectionStateHolder) this.initialCountry;
                    NavigatorController navigatorController = (NavigatorController) this.selectedCountry;
                    z0_2 countryState = (z0_2) this.onCountrySelected;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p0;
                    int $dirty = (Integer) p1;
                    // shouldCompose is false only when the two low bits of $dirty equal 2. For
                    // example, $dirty 2 gives false, while 0 or 3 give true. This value and the
                    // low bit go to U, and when U returns false the else branch calls X and
                    // composes nothing.
                    boolean shouldCompose = ($dirty & 3) != 2;
                    androidx.compose.runtime.g0_2 $c = (androidx.compose.runtime.g0_2) composer;
                    if ($c.U($dirty & 1, shouldCompose)) {
                        // The country is read from countryState on every pass, so a changed
                        // selection reaches CountryCodeSelectorPage on the next composition.
                        CountryCodeData selectedCountry = (CountryCodeData) countryState.getValue();
                        // The non-short-circuit | makes both f and h run on every pass, even when
                        // the first already returns true.
                        boolean $dirty2 = $c.f(selectionStateHolder) | $c.h(navigatorController);
                        Object value$iv = $c.R();
                        // Recreate the selection callback only when its captured values change.
                        if ($dirty2 || value$iv == androidx.compose.runtime.i_2.a) {
                            value$iv = new CountryCodeSelectedHandler(countryState, navigatorController, selectionStateHolder);
                            $c.o0(value$iv);
                        }
                        CountryCodeSelectorPageKt.CountryCodeSelectorPage(selectedCountry, (Function1) value$iv, composer, 0, 0);
                    } else {
                        $c.X();
                    }
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
