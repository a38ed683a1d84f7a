/*
 * Holds two untyped values and a variant and runs one of two actions when invoked. Variant 0 casts
 * them to a coroutine scope and a bottom sheet state, passes the scope and a new openPostMenu
 * coroutine body built with the state to d0.w, and returns Unit. Any other variant casts them to a
 * permission array and an activity and returns a Boolean.
 */
package com.transsion.tecnospot.model;

import androidx.fragment.app.FragmentActivity;

import com.transsion.tecnospot.ui.others.OsModalBottomSheetState;

import compat.ActivityPermissionCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class MenuOrPermissionAction implements Function0 {
    private final int variant;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                OsModalBottomSheetState state = (OsModalBottomSheetState) this.second;
                kotlinx.coroutines.d0.w(coroutineScope, null, null,
                        new SpecialUtil$Companion$openPostMenu$content$1$1$1$1$1(state, null), 3);
                return Unit.INSTANCE;
            default:
                String[] permissions = (String[]) this.first;
                FragmentActivity activity = (FragmentActivity) this.second;
                // The loop stops at the first permission for which shouldShowRationale is true. An
                // empty array leaves found false. Example: for {A, B} where only B qualifies, both
                // are checked and true is returned.
                boolean found = false;
                for (String permission : permissions) {
                    if (ActivityPermissionCompat.shouldShowRationale(activity, permission)) {
                        found = true;
                        break;
                    }
                }
                return Boolean.valueOf(found);
        }
    }

    public MenuOrPermissionAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }
}
