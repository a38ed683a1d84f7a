package com.transsion.tecnospot.ui.widget;

public final class MenuToggleLambda implements xq.a_2 {
    /**
     * Kind 0 toggles the menu; any other value closes it.
     */
    public final int kind;
    public final MenuScope scope;

    public MenuToggleLambda(MenuScope scope, int i) {
        this.kind = i;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        MenuScope scope = this.scope;
        switch (kind) {
            case 0:
                {
                    androidx.compose.animation.d0 menuTransition = PopupMenuKt.menuTransition;
                    // The current expanded value is read at call time, so two calls in a row bring
                    // the menu back to where it started.
                    scope.getState().setExpanded(!(Boolean) ((androidx.compose.runtime.l2_2) scope.getState().expanded).getValue());
                    return unit;
                }
            default:
                {
                    androidx.compose.animation.d0 menuTransition = PopupMenuKt.menuTransition;
                    // Closes the menu, then passes the recorded anchor to k.a; this is skipped
                    // when no anchor is set.
                    scope.getState().setExpanded(false);
                    androidx.compose.ui.focus.k anchor = (androidx.compose.ui.focus.k) ((androidx.compose.runtime.l2_2) scope.getState().anchor)
                            .getValue();
                    if (anchor != null) {
                        androidx.compose.ui.focus.k.a(anchor);
                    }
                    return unit;
                }
        }
    }
}
