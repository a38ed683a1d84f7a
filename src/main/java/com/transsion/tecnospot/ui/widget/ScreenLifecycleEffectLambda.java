/*
 * A two-argument callback that calls FlutterNavKt.ScreenLifecycleEffect again with the callbacks,
 * enabled flag and defaults captured at construction, using p1 as the composer. Both switch
 * branches run the same code, and each call returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.widget;

public final class ScreenLifecycleEffectLambda implements xq.n_2 {
    public final int kind;
    public final xq.a_2 onResume;
    public final xq.a_2 onPause;
    public final boolean enabled;
    /**
     * Flags captured at construction; bit 0 is forced on before each new call.
     */
    public final int changed;
    public final int defaults;

    public ScreenLifecycleEffectLambda(xq.a_2 onResume, xq.a_2 onPause, boolean enabled, int changed, int defaults, int i) {
        this.kind = i;
        this.onResume = onResume;
        this.onPause = onPause;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    ((Integer) p2).intValue();
                    // changed | 1 sets bit 0 before p_2.K is applied: 4 becomes 5, and 5 stays 5.
                    int changedFlags = androidx.compose.runtime.p_2.K(changed | 1);
                    // defaults is passed on as captured, without the bit change applied to
                    // changed.
                    FlutterNavKt.ScreenLifecycleEffect(onResume, onPause, enabled, composer, changedFlags, defaults);
                    break;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    ((Integer) p2).intValue();
                    int changedFlags = androidx.compose.runtime.p_2.K(changed | 1);
                    FlutterNavKt.ScreenLifecycleEffect(onResume, onPause, enabled, composer, changedFlags, defaults);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
