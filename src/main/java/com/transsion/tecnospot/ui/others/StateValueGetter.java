package com.transsion.tecnospot.ui.others;

import functions.NoArgFunction;
import lang.UnitValue;
import textfield.SelectionStateActions;
import textfield.SelectionStateHolder;

/**
 * Modes 0 and 2 clear the holder and return UnitValue. Modes 1, 3 and any other value return the
 * current text and change nothing.
 */
public final class StateValueGetter implements NoArgFunction {
    public final int mode;
    public final SelectionStateHolder source;

    public StateValueGetter(SelectionStateHolder selectionStateHolder, int mode) {
        this.mode = mode;
        this.source = selectionStateHolder;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SelectionStateActions.clear(source);
                return UnitValue.INSTANCE;
            case 1:
                return source.current().text;
            case 2:
                SelectionStateActions.clear(source);
                return UnitValue.INSTANCE;
            case 3:
                return source.current().text;
            default:
                return source.current().text;
        }
    }
}
