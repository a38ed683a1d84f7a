/*
 * Repeats a call to FlutterNavKt.NavigatorInner with the stored modifier, navigator, bar switches
 * and content each time invoke runs, passing the first invoke argument as the composer.
 */
package com.transsion.tecnospot.ui.widget;

public final class FlutterNavLambda implements xq.n_2 {
    public final androidx.compose.ui.o_2 modifier;
    public final NavigatorController navigator;
    public final boolean showTopBar;
    public final boolean showBottomBar;
    public final xq.n_2 content;
    public final int changedFlags;

    public FlutterNavLambda(androidx.compose.ui.o_2 modifier, NavigatorController navigator, boolean showTopBar, boolean showBottomBar, xq.n_2 content, int changedFlags) {
        this.modifier = modifier;
        this.navigator = navigator;
        this.showTopBar = showTopBar;
        this.showBottomBar = showBottomBar;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        ((Integer) o2).getClass();
        // There is only one flag word here; its bit 0 is set before p_2.K, so 8 becomes 9. The
        // second invoke argument is only checked with getClass, so a null there throws.
        int changed = androidx.compose.runtime.p_2.K(changedFlags | 1);
        FlutterNavKt.NavigatorInner(this.modifier, this.navigator, this.showTopBar, this.showBottomBar, this.content, composer, changed);
        return jq.v_2.a;
    }
}
