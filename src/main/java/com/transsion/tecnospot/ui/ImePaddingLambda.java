/*
 * Keeps the arguments of one UtilKt.ImePaddingModeEffect call and repeats it with the given
 * composer every time invoke runs.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

public final class ImePaddingLambda implements xq.n_2 {

    public final int kind;

    public final boolean enabled;

    public final int first;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Parameters arrive as mode, changedFlags, defaultFlags, kind, then the boolean, while the
     * call takes the boolean before the mode; keep the two orders apart when editing.
     */
    public ImePaddingLambda(
        int ime_mode,
        int changedFlags,
        int flag3,
        int kind,
        boolean forNoneOnly
    ) {
        this.kind = kind;
        this.enabled = forNoneOnly;
        this.first = ime_mode;
        this.changedFlags = changedFlags;
        this.defaultFlags = flag3;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        // All three branches make the same call, so kind only picks which identical branch runs;
        // values other than 0 and 1 go to the default.
        switch (kind) {
            case 0:
                int changed0 = p_2.K(changedFlags | 1);
                UtilKt.ImePaddingModeEffect(enabled, first, composer, changed0, defaultFlags);
                break;
            case 1:
                int changed2 = p_2.K(changedFlags | 1);
                UtilKt.ImePaddingModeEffect(enabled, first, composer, changed2, defaultFlags);
                break;
            default:
                int changed1 = p_2.K(changedFlags | 1);
                UtilKt.ImePaddingModeEffect(enabled, first, composer, changed1, defaultFlags);
                break;
        }
        return jq.v_2.a;
    }

}
