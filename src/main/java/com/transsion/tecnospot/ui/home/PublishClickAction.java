/*
 * Handles a tap on the publish button: it passes a handler holding the navigator to d0.w with the
 * scope, then records a module_click event under the fixed name publish.
 */
package com.transsion.tecnospot.ui.home;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class PublishClickAction implements xq.a_2 {
    public final CoroutineScope scope;
    public final NavigatorController navigator;

    public PublishClickAction(CoroutineScope coroutineScope, NavigatorController navigatorController) {
        this.scope = coroutineScope;
        this.navigator = navigatorController;
    }

    @Override
    public final Object invoke() {
        d0.w(this.scope, null, null, new HomePageKt$HomePageInner$1$bottomNav$1$2$1(this.navigator, null), 3);
        // Unlike a tab click, the tracked name is a constant here and is not read from a
        // HomeConfigureBean.
        DynamiteUtilKt.trackClick("publish", "module_click", new AnimatedContentHandler(0));
        return v_2.a;
    }
}
