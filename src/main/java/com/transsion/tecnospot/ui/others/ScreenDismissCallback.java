/*
 * Pops the given screen and reports a Boolean to an optional callback; the variant chooses both
 * the value and the order. Variant 0 pops and then passes TRUE, variant 1 pops and then passes
 * FALSE, and any other value passes FALSE first and pops afterwards.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.widget.Screen;

public final class ScreenDismissCallback implements functions.NoArgFunction {
    public final int variant;
    public final Screen screen;
    public final functions.UnaryFunction onResult;

    public ScreenDismissCallback(Screen screen, functions.UnaryFunction onResult, int variant) {
        this.variant = variant;
        this.screen = screen;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                screen.pop(null);
                functions.UnaryFunction onResult = this.onResult;
                // onResult may be null. The screen is still popped and the call just returns Unit.
                if (onResult == null) return kotlin.Unit.INSTANCE;
                onResult.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                screen.pop(null);
                functions.UnaryFunction onResult = this.onResult;
                if (onResult == null) return kotlin.Unit.INSTANCE;
                onResult.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Here the callback runs before pop, the reverse of cases 0 and 1. A null onResult
                // still leads to the pop.
                functions.UnaryFunction onResult = this.onResult;
                if (onResult != null) onResult.invoke(Boolean.FALSE);
                screen.pop(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Always sets variant 2, which lands in the default branch of invoke.
     */
    public ScreenDismissCallback(functions.UnaryFunction onResult, Screen screen) {
        this.variant = 2;
        this.onResult = onResult;
        this.screen = screen;
    }
}
