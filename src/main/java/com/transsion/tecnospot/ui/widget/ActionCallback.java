/*
 * Wraps a no-argument Kotlin function so it can be handed over as a Function0. invoke runs the
 * wrapped action and returns Unit.INSTANCE for every signature.
 */
package com.transsion.tecnospot.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final Function0 $action;
    /**
     * $signature only selects a switch branch. Branches 1, 2, 3 and default all behave alike: each
     * skips the call when the action is null.
     */
    public final int $signature;

    public ActionCallback(final int n2, final Function0 function1) {
        this.$signature = n2;
        this.$action = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$signature) {
            case 0:
                // Signature 0 calls the action without a null check, so it needs a non-null
                // action; a null one throws NullPointerException here.
                this.$action.invoke();
                return Unit.INSTANCE;
            case 1:
                if ($action != null) {
                    Function0 action = this.$action;
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if ($action != null) {
                    Function0 action = this.$action;
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if ($action != null) {
                    Function0 action = this.$action;
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ($action != null) {
                    Function0 action = this.$action;
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
