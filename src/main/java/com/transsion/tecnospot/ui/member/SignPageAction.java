/*
 * Runs one of two sign-page blocks on the given scope: kind 0 builds the task-list block, and
 * every other kind builds the sign-card block, each with the model. invoke returns Unit whatever
 * d0.w returns.
 */
package com.transsion.tecnospot.ui.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class SignPageAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final SignPageModel model;

    /**
     * kind comes from the caller; only 0 is told apart from all other values.
     */
    public SignPageAction(CoroutineScope scope, SignPageModel model, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    SignPageKt$TaskListView$1$1$1$1 block = new SignPageKt$TaskListView$1$1$1$1(model, null);
                    d0.w(scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    SignPageKt$SignCard$1$1$1 block = new SignPageKt$SignCard$1$1$1(model, null);
                    d0.w(scope, null, null, block, 3);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
