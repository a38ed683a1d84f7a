/*
 * Adapts LoginTab for use where a two-argument lambda is expected, forwarding the stored modifier
 * and site model together with the composer. The second argument is not read; the changed value is
 * always K(7), whatever flags the caller passes.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.indep.IndependentSiteModel;

public final class LoginRegisterWrapper implements xq.n_2 {
    public final androidx.compose.ui.o_2 modifier;
    public final IndependentSiteModel siteModel;

    public LoginRegisterWrapper(androidx.compose.ui.o_2 modifier, IndependentSiteModel siteModel, int changed) {
        this.modifier = modifier;
        this.siteModel = siteModel;
    }

    @Override
    public final Object invoke(final Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedChanged = androidx.compose.runtime.p_2.K(7);
        LoginRegisterPageKt.LoginTab(this.modifier, this.siteModel, composer, updatedChanged);
        return jq.v_2.a;
    }

}
