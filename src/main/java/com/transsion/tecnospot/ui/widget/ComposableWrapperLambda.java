/*
 * A two-argument callback that forwards to a wrapped callback: it reads p1 as the composer and p2
 * as an Integer flag word, calls content with that composer and 0 when U returns true for the flag
 * bits, and calls X otherwise. Both switch branches run the same code, so kind does not change the
 * result, and every call returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.widget;

public final class ComposableWrapperLambda implements xq.n_2 {
    public final int kind;
    /**
     * Wrapped two-argument callback; it always receives 0 as its second argument, never the
     * incoming flag word.
     */
    public final xq.n_2 content;

    public ComposableWrapperLambda(int i, xq.n_2 content) {
        this.kind = i;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        xq.n_2 content = this.content;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
        int intValue = (Integer) p2;
        switch (kind) {
            case 0:
                {
                    TransAnimation defaultAnimation = FlutterNavKt.defaultAnimation;
                    // z is false only when the two low bits equal 2, as for flags 2 or 6; bit 0 is
                    // passed separately as i.
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(i, z)) {
                        // Passes 0 as the flags, so none of this call's bits reach the wrapped
                        // callback.
                        content.invoke(composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    TransAnimation defaultAnimation = FlutterNavKt.defaultAnimation;
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(i, z)) {
                        content.invoke(composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }
}
