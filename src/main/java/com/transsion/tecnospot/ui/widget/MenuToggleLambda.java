/*
 * A no-argument callback over one MenuScope: kind 0 flips the menu's expanded flag, and any other
 * kind closes the menu and then clears focus. Both branches go through scope.getState() on every
 * call, so each call acts on the state current at that moment.
 */
package com.transsion.tecnospot.ui.widget;

public final class MenuToggleLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * 0 toggles the menu; any other value closes it.
     */
    public final int kind;
    public final MenuScope scope;

    public MenuToggleLambda(MenuScope scope, int i) {
        this.kind = i;
        this.scope = scope;
    }

    @Override
    public final kotlin.Unit invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MenuScope scope = this.scope;
        switch (kind) {
            case 0:
                {
                    androidx.compose.animation.core.FiniteAnimationSpec<Float> menuTransition = PopupMenuKt.menuTransition;
                    // Reads expanded and writes its negation, so true becomes false and false
                    // becomes true; two calls in a row leave it where it started.
                    scope.getState().setExpanded(!scope.getState().expanded.getValue());
                    return unit;
                }
            default:
                {
                    androidx.compose.animation.core.FiniteAnimationSpec<Float> menuTransition = PopupMenuKt.menuTransition;
                    // Closes the menu, then clears the focus through the recorded anchor; this is skipped
                    // when no anchor is set.
                    scope.getState().setExpanded(false);
                    androidx.compose.ui.focus.FocusManager anchor = scope.getState().anchor.getValue();
                    if (anchor != null) {
                        // Passing false to clearFocus clears focus without forcing it.
                        anchor.clearFocus(false);
                    }
                    return unit;
                }
        }
    }
}
