/*
 * Renders the profile field list as a composable body. Every mode calls
 * UserProfileSettingsPageKt.ProfileFieldList with items, the composer and K(1). The second
 * argument is cast to Integer and only has getClass() called on it, so null throws
 * NullPointerException, but its value is never read.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ProfileSettingsPageContent implements Function2 {
    public final int mode;
    public final List items;

    public ProfileSettingsPageContent(int changed, int mode, List list) {
        this.mode = mode;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (mode) {
            case 0:
                {
                    // Flags are fixed at K(1) instead of being derived from any stored value; the
                    // default branch does the same.
                    int flags = androidx.compose.runtime.p_2.K(1);
                    UserProfileSettingsPageKt.ProfileFieldList(items, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.p_2.K(1);
                    UserProfileSettingsPageKt.ProfileFieldList(items, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
