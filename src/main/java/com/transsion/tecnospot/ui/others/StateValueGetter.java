package com.transsion.tecnospot.ui.others;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import textfield.SelectionStateActions;
import textfield.SelectionStateHolder;

/**
 * Modes 0 and 2 clear the holder and return Unit. Modes 1, 3 and any other value return the
 * current text and change nothing.
 */
public final class StateValueGetter implements Function0 {
    public final int mode;
    public final SelectionStateHolder source;

    public StateValueGetter(SelectionStateHolder selectionStateHolder, int mode) {
        this.mode = mode;
        this.source = selectionStateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SelectionStateActions.clear(source);
                return Unit.INSTANCE;
            case 1:
                return source.current().text;
            case 2:
                SelectionStateActions.clear(source);
                return Unit.INSTANCE;
            case 3:
                return source.current().text;
            default:
                return source.current().text;
        }
    }
}
