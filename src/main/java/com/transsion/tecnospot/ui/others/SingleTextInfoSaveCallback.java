package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class SingleTextInfoSaveCallback implements Function1 {
    public final CoroutineScope scope;
    public final Context context;
    public final NavigatorController navigator;
    public final int type;

    public SingleTextInfoSaveCallback(Context context, NavigatorController navigatorController, CoroutineScope coroutineScope, int type) {
        this.scope = coroutineScope;
        this.context = context;
        this.navigator = navigatorController;
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Null or empty text launches nothing. Whitespace such as " " has length 1 and is still
        // launched.
        if (str != null && str.length() != 0) {
            UserProfileSettingsPageKt$showEditSingleTextInfoDialog$1$1 userProfileSettingsPageKt$showEditSingleTextInfoDialog$1$1 = new UserProfileSettingsPageKt$showEditSingleTextInfoDialog$1$1(context,
                    navigator, type, str, null);
            kotlinx.coroutines.d0.w(scope, null, null, userProfileSettingsPageKt$showEditSingleTextInfoDialog$1$1, 3);
        }
        return Unit.INSTANCE;
    }
}
