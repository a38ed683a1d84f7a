/*
 * Holds the arguments for one KingKong item and, when invoked as a composable body, calls one of
 * three KingKongAreaKt functions with them. The mode picks the function: 0 gives
 * KingKongItemSmall, 1 gives KingKongItem, and any other value gives KingKongItemViewV3. The
 * composer comes from the first argument. The second argument is cast to Integer, so a non-Integer
 * throws ClassCastException and null throws NullPointerException, but its value is never used.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class KingKongItemContent implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String icon;
    /**
     * These are flags given at construction; every branch uses them instead of the invocation's
     * second argument.
     */
    public final int changed;

    public KingKongItemContent(Modifier modifier, String str, String str2, String str3, int changed, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.icon = str3;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    // The stored flags are OR'd with 1 before going to K. For example, changed 4
                    // enters K as 5, and changed 5 stays 5.
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    KingKongAreaKt.KingKongItemSmall(this.modifier, this.title, this.subtitle, this.icon, composer, flags);
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    // Same arguments and flag handling as mode 0; only the called function
                    // differs.
                    KingKongAreaKt.KingKongItem(this.modifier, this.title, this.subtitle, this.icon, composer, flags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    // Every value other than 0 and 1 lands here, including negative modes.
                    KingKongAreaKt.KingKongItemViewV3(this.modifier, this.title, this.subtitle, this.icon, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
