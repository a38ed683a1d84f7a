package com.transsion.tecnospot.ui.member;

import core.UnitValue;
import functions.NoArgFunction;
import functions.UnaryFunction;

/**
 * Both kinds behave the same way. The argument is ignored and may be null, and the result is
 * always unit.
 */
public final class Function0Adapter implements UnaryFunction {
    public final int kind;
    public final NoArgFunction action;

    public Function0Adapter(int kind, NoArgFunction action) {
        this.kind = kind;
        this.action = action;
    }

    // Ignores the argument and runs the wrapped action
    @Override
    public final Object invoke(Object o) {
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
        return UnitValue.INSTANCE;
    }
}
