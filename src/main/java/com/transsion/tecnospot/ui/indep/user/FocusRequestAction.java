/*
 * A zero-argument action that passes the held focusRequester to k.a and returns jq.v_2.a. mode is
 * stored and switched on, but every value reaches the same call, so any int is accepted.
 */
package com.transsion.tecnospot.ui.indep.user;

public final class FocusRequestAction implements xq.a_2 {
    public final androidx.compose.ui.focus.k focusRequester;
    public final int mode;

    public FocusRequestAction(androidx.compose.ui.focus.k focusRequester, int mode) {
        this.mode = mode;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                androidx.compose.ui.focus.k.a(this.focusRequester);
                break;
            default:
                androidx.compose.ui.focus.k.a(this.focusRequester);
                break;
        }
        return jq.v_2.a;
    }
}
