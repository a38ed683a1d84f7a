/*
 * A no-argument callback whose kind chooses one of four actions over two captured objects, each
 * cast to the type that branch expects. Kind 0 runs a click handler, collapses the MenuScope's
 * menu and passes the stored anchor to focus.k.a. Kind 1 writes false to a state and then calls d
 * on a focus object. Kind 2 and any other kind call a web controller's own method or pop the
 * NavigatorController, depending on a boolean state. If first and second do not match the kind,
 * the casts throw ClassCastException.
 */
package com.transsion.tecnospot.ui.widget;

public final class MenuActionLambda implements xq.a_2 {
    /**
     * 0 to 2 pick the matching case; every other value, such as the 3 passed by
     * WebViewContentLambda, takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MenuActionLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    xq.a_2 onClick = (xq.a_2) first;
                    MenuScope scope = (MenuScope) second;
                    androidx.compose.animation.d0 menuTransition = PopupMenuKt.menuTransition;
                    // The handler runs before the menu is collapsed, so it still sees the menu as
                    // expanded.
                    onClick.invoke();
                    scope.getState().setExpanded(false);
                    // The anchor is read after collapsing; when none was recorded, the call to k.a
                    // is skipped.
                    androidx.compose.ui.focus.k anchor = (androidx.compose.ui.focus.k) ((androidx.compose.runtime.l2_2) scope.getState().anchor)
                            .getValue();
                    if (anchor != null) {
                        androidx.compose.ui.focus.k.a(anchor);
                    }
                    return unit;
                }
            case 1:
                {
                    // The state is set to false before d(8, true, true) is called on the same
                    // first object cast to focus.o_2, so that object must be of both types.
                    androidx.compose.ui.focus.k focusRequester = (androidx.compose.ui.focus.k) first;
                    ((androidx.compose.runtime.z0_2) second).setValue(Boolean.FALSE);
                    ((androidx.compose.ui.focus.o_2) focusRequester).d(8, true, true);
                    return unit;
                }
            case 2:
                {
                    com.quanonia.composewebview.d0 webViewController = (com.quanonia.composewebview.d0) first;
                    NavigatorController navigatorController = (NavigatorController) second;
                    // When the boolean in c is true, b() is called and the navigator is left
                    // alone; only when it is false does popSync$default run, with two nulls and 7.
                    if ((Boolean) ((androidx.compose.runtime.l2_2) webViewController.c).getValue()) {
                        webViewController.b();
                    } else {
                        NavigatorController.popSync$default(navigatorController, null, null, 7);
                    }
                    return unit;
                }
            default:
                {
                    com.multiplatform.webview.web.f0_2 navigator = (com.multiplatform.webview.web.f0_2) first;
                    NavigatorController navigatorController = (NavigatorController) second;
                    // Same choice as kind 2, for the f0_2 navigator: a true d state calls c(), and
                    // a false one pops the NavigatorController.
                    if ((Boolean) ((androidx.compose.runtime.l2_2) navigator.d).getValue()) {
                        navigator.c();
                    } else {
                        NavigatorController.popSync$default(navigatorController, null, null, 7);
                    }
                    return unit;
                }
        }
    }
}
