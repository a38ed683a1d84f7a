/*
 * Handles a value picked on the profile settings page and, if it is non-null, hands a
 * UserProfileSettingsPageKt block to d0.w with scope. Mode 0 expects a Long birthday. Any other
 * mode expects an Integer, which it shifts by one before building the gender block. Both blocks
 * get context and navigator, and a null value does nothing but still returns Unit.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ProfileInfoChangeCallback implements Function1 {
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final NavigatorController navigator;

    /**
     * The parameter order is context, navigator, scope, then mode, which differs from the field
     * order.
     */
    public ProfileInfoChangeCallback(Context context, NavigatorController navigatorController, CoroutineScope coroutineScope,
            int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.context = context;
        this.navigator = navigatorController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                {
                    // A non-Long argument throws ClassCastException here, while null passes the
                    // cast and is then skipped.
                    Long birthday = (Long) obj;
                    if (birthday != null) {
                        UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$tecnoInfos$1$birthday$1$2$1$1$1 block = new UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$tecnoInfos$1$birthday$1$2$1$1$1(context,
                                navigator, birthday, null);
                        kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Number num = (Integer) obj;
                    if (num != null) {
                        // The received value is raised by one, so 0 gives 1 and 1 gives 2. A
                        // non-Integer argument throws ClassCastException at the cast above.
                        int gender = num.intValue() + 1;
                        UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$tecnoInfos$1$gender$1$1$1$1$3$1$1 block = new UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$tecnoInfos$1$gender$1$1$1$1$3$1$1(context,
                                navigator, gender, null);
                        kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
