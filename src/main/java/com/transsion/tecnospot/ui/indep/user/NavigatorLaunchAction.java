/*
 * A zero-argument action that calls NavigatorController.pushEntry on the stored navigator. The
 * pushed content is CountryCodeContent, built from the stored state, navigator and config. Each
 * invoke creates a fresh content object and calls pushEntry again.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class NavigatorLaunchAction implements xq.a_2 {
    public final NavigatorController navigator;
    public final o1.q_2 config;
    public final z0_2 state;

    public NavigatorLaunchAction(z0_2 state, NavigatorController navigator, o1.q_2 config) {
        this.navigator = navigator;
        this.config = config;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The same navigator instance is given to the content and used as the target of pushEntry.
        CountryCodeContent countryCodeContent = new CountryCodeContent(this.state, this.navigator, this.config);
        NavigatorController.pushEntry(this.navigator, null, null, new androidx.compose.runtime.internal.a_2(-2010346449, countryCodeContent, true), 63);
        return jq.v_2.a;
    }
}
