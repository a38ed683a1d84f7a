/*
 * Replays one of two top-level wrappers with a Composer. Kind 0 calls UtilKt.OrientationObserver
 * with a ComponentActivity, and kind 1 calls ThemeKt.AskTheme with a Boolean object. The two
 * booleans and the content lambda share fields across kinds. Each branch ORs changedFlags with 1,
 * passes it through p_2.K and forwards defaultFlags unchanged.
 */
package com.transsion.tecnospot.ui;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class ScreenHostLambda implements xq.n_2 {
    /**
     * ComponentActivity for kind 0 and a Boolean for kind 1. invoke casts it according to kind.
     */
    public final Object first;
    public final jq.e_2 content;
    /**
     * Means currentHome for kind 0 and darkSplash for kind 1. flagB likewise means
     * disableAnimation or useMaterialTheme.
     */
    public final boolean flagA;
    public final boolean flagB;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Fixed by the constructor used to 0 or 1, so the default branch serves only kind 1.
     */
    public final int kind;

    public ScreenHostLambda(ComponentActivity activity, boolean flagA, boolean flagB, xq.k content, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = activity;
        this.flagA = flagA;
        this.flagB = flagB;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The flags come first in this constructor, yet dark is still passed to AskTheme after them.
     */
    public ScreenHostLambda(boolean flagA, boolean flagB, Boolean dark, xq.n_2 content, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.first = dark;
        this.flagA = flagA;
        this.flagB = flagB;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                final Composer it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                final ComponentActivity activity = (ComponentActivity) this.first;
                final boolean currentHome = this.flagA;
                final boolean disableAnimation = this.flagB;
                final xq.k content = (xq.k) this.content;
                final int $changed = p_2.K(this.changedFlags | 1);
                final int $default = this.defaultFlags;
                UtilKt.OrientationObserver(activity, currentHome, disableAnimation, content, it, $changed, $default);
                return jq.v_2.a;
            }
            case 1:
            default: {
                final Composer it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                final boolean darkSplash = this.flagA;
                final boolean useMaterialTheme = this.flagB;
                // dark stays a boxed Boolean, so a null given to the constructor reaches AskTheme
                // as null.
                final Boolean dark = (Boolean) this.first;
                final xq.n_2 content = (xq.n_2) this.content;
                final int $changed = p_2.K(this.changedFlags | 1);
                final int $default = this.defaultFlags;
                ThemeKt.AskTheme(darkSplash, useMaterialTheme, dark, content, it, $changed, $default);
                return jq.v_2.a;
            }
        }
    }
}
