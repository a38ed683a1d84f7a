/*
 * Calls NavigatorController.push on the stored navigator each time it is invoked. It hands over an
 * ActionCallback3 wrapping content and a composable-lambda object that carries sessionKey through
 * PageContentLambda.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.PageContentLambda;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class NavigatorLaunchAction implements functions.NoArgFunction {
    public final NavigatorController navigator;
    public final functions.NoArgFunction content;
    public final long sessionKey;

    public NavigatorLaunchAction(NavigatorController navigator, functions.NoArgFunction content, long sessionKey) {
        this.navigator = navigator;
        this.content = content;
        this.sessionKey = sessionKey;
    }

    @Override
    public final Object invoke() {
        // A new ActionCallback3 and a new PageContentLambda are built on every call. The key
        // -1924990615 and the trailing 55 are fixed, and the second argument is null.
        NavigatorController.push(
                navigator,
                null,
                new ActionCallback3(3, content),
                new androidx.compose.runtime.internal.a_2(-1924990615,
                        new PageContentLambda(sessionKey, 4, (byte) 0), true),
                55);
        return kotlin.Unit.INSTANCE;
    }
}
