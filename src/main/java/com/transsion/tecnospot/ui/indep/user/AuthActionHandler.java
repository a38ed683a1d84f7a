/*
 * One action class serves two click handlers, and the constructor used decides which. Variant 0
 * reads a text field and passes its text, with the remote API, into an
 * AccountPagesKt$RecoverPasswordPage$1$1$1 block. Variant 1 passes the site model and source
 * screen into a LoginRegisterPageKt$LoginRegisterPage$1$1$2$2$2$1$1 block. In both cases the block
 * goes to kotlinx.coroutines.d0.w with scope, and invoke returns Unit. payload and extra are typed
 * Object and are cast back according to variant.
 */
package com.transsion.tecnospot.ui.indep.user;

import android.content.Context;

import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import textfield.SelectionStateHolder;

public final class AuthActionHandler implements Function0 {

    /**
     * Set only by the constructors: 0 by the first and 1 by the second. invoke treats any value
     * other than 0 as the second case.
     */
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController navigator;
    public final Context context;
    // Holds the input state (variant 0) or the site model (variant 1).
    public final Object payload;
    // Holds the remote api (variant 0) or the source screen (variant 1).
    public final Object extra;

    /**
     * Variant 0 constructor. payload gets the text state and extra gets the remote API, matching
     * the casts in case 0 of invoke.
     */
    public AuthActionHandler(SelectionStateHolder selectionStateHolder, kotlinx.coroutines.b0_2 coroutineScope, NavigatorController navigatorController, IndependentSiteRemoteApi independentSiteRemoteApi, Context context) {
        this.variant = 0;
        this.payload = selectionStateHolder;
        this.scope = coroutineScope;
        this.navigator = navigatorController;
        this.extra = independentSiteRemoteApi;
        this.context = context;
    }

    /**
     * Variant 1 constructor. payload gets the site model and extra gets the screen, matching the
     * casts in the default branch.
     */
    public AuthActionHandler(kotlinx.coroutines.b0_2 coroutineScope, NavigatorController navigatorController, Context context, IndependentSiteModel independentSiteModel, Screen screen) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.navigator = navigatorController;
        this.context = context;
        this.payload = independentSiteModel;
        this.extra = screen;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0:
                {
                    SelectionStateHolder state = (SelectionStateHolder) this.payload;
                    IndependentSiteRemoteApi remoteApi = (IndependentSiteRemoteApi) this.extra;
                    // The field text is read when the action runs, so the latest input is the one
                    // sent.
                    kotlinx.coroutines.d0.w(this.scope, null, null, new AccountPagesKt$RecoverPasswordPage$1$1$1(this.navigator, remoteApi, state.getValue().text.toString(), this.context, null), 3);
                    return unitValue;
                }
            default:
                {
                    IndependentSiteModel siteModel = (IndependentSiteModel) this.payload;
                    Screen source = (Screen) this.extra;
                    kotlinx.coroutines.d0.w(this.scope, null, null, new LoginRegisterPageKt$LoginRegisterPage$1$1$2$2$2$1$1(this.navigator, this.context, siteModel, source, null), 3);
                    return unitValue;
                }
        }
    }
}
