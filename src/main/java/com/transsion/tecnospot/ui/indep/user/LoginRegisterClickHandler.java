/*
 * One-argument callback that ignores the Offset it receives. It passes the navigator, source
 * screen and site model into a new LoginRegisterPageKt$LoginRegisterPage$1$1$2$2$4$1$1$1 block,
 * which goes to kotlinx.coroutines.d0.w with scope.
 */
package com.transsion.tecnospot.ui.indep.user;

import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;

public final class LoginRegisterClickHandler implements Function1 {

    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController navigator;
    public final Screen source;
    public final IndependentSiteModel siteModel;

    public LoginRegisterClickHandler(
            kotlinx.coroutines.b0_2 scope,
            NavigatorController navigator,
            Screen source,
            IndependentSiteModel siteModel
    ) {
        this.scope = scope;
        this.navigator = navigator;
        this.source = source;
        this.siteModel = siteModel;
    }

    @Override
    public final Object invoke(Object obj) {
        
        // The cast throws ClassCastException for an argument that is not an Offset. The position
        // itself has no effect on what is passed on.
        Offset offset = (Offset) obj;
        
        kotlinx.coroutines.d0.w(scope, null, null, new LoginRegisterPageKt$LoginRegisterPage$1$1$2$2$4$1$1$1(navigator, source, siteModel, null), 3);
        return Unit.INSTANCE;
    }
}
