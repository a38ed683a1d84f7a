/*
 * Saves one text value: given a non-empty String, invoke launches a coroutine on scope that calls
 * SingleTextInfoSaveActionKt.saveSingleTextInfo with context, navigator, type and that string.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;

public final class SingleTextInfoSaveCallback implements Function1<Object, Unit> {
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
    public final Unit invoke(Object obj) {
        String str = (String) obj;
        // null and the empty string both skip the launch and still return Unit. A non-String
        // argument throws ClassCastException at the cast above.
        if (str != null && str.length() != 0) {
            // EmptyCoroutineContext adds nothing to scope's own context, and
            // CoroutineStart.DEFAULT schedules the coroutine at once. invoke returns without
            // waiting for the save to finish.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> SingleTextInfoSaveActionKt.saveSingleTextInfo(context, navigator, type, str, continuation));
        }
        return Unit.INSTANCE;
    }
}
