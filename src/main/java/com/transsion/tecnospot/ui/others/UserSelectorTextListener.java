/*
 * On every text callback, builds a fresh UserSelectorPageKt$UserSelectorPage$2$1$1$2$1$1 from the
 * stored state and model and hands it to d0.w with the stored scope. The text argument is not
 * passed to it.
 */
package com.transsion.tecnospot.ui.others;

public final class UserSelectorTextListener implements o1.d_2 {
    public final kotlinx.coroutines.b0_2 scope;
    public final o1.q_2 state;
    public final UserSelectorPageModel model;

    public UserSelectorTextListener(kotlinx.coroutines.b0_2 scope, o1.q_2 state, UserSelectorPageModel model) {
        this.scope = scope;
        this.state = state;
        this.model = model;
    }

    @Override
    public final void a(androidx.compose.foundation.text.input.internal.g1_2 text) {
        final kotlinx.coroutines.b0_2 scope = this.scope;
        final o1.q_2 state = this.state;
        final UserSelectorPageModel model = this.model;
        UserSelectorPageKt$UserSelectorPage$2$1$1$2$1$1 action = new UserSelectorPageKt$UserSelectorPage$2$1$1$2$1$1(state, model,null);
        kotlinx.coroutines.d0.w(scope, null, null, action, 3);
    }
}
