/*
 * Adapts a no-argument action to a one-argument function: the argument is dropped, the action runs
 * and Unit is returned.
 */
package com.transsion.tecnospot.ui.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Function0Adapter implements Function1 {
    public final int kind;
    public final Function0 action;

    public Function0Adapter(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    // Ignores the argument and runs the wrapped action
    @Override
    public final Object invoke(Object o) {
        // Both branches invoke action the same way, so kind has no effect on what happens.
        switch (kind) {
            case 0:
                {
                    action.invoke();
                    break;
                }
            default:
                {
                    action.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
