/*
 * Click handler for a message button. It always records a click through trackClick with home and
 * message_click, then either runs the supplied onClick or, when that is null, launches
 * MinePageKt$MessageButton$1$1$1$2$1 with the navigator in the captured scope.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class MessageClickAction implements xq.a_2 {

    public final xq.a_2 onClick;
    public final String tag;
    public final int count;
    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController navigator;

    public MessageClickAction(xq.a_2 onClick, String tag, int count, kotlinx.coroutines.b0_2 scope, NavigatorController navigator) {
        this.onClick = onClick;
        this.tag = tag;
        this.count = count;
        this.scope = scope;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Tracking runs before either branch, so the click is recorded even when onClick is
        // supplied; tag, count and 1 go into the e0 object.
        DynamiteUtilKt.trackClick("home", "message_click", new androidx.compose.foundation.text.input.internal.e0(this.tag, count, 1));

        xq.a_2 function = onClick;
        if (function != null) {
            function.invoke();
        } else {
            kotlinx.coroutines.d0.w(
                    scope,
                    null,
                    null,
                    new MinePageKt$MessageButton$1$1$1$2$1(navigator, null),
                    3
            );
        }
        return jq.v_2.a;
    }
}
