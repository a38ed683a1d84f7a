package com.transsion.tecnospot.ui.others;

import kotlin.Triple;

/**
 * Invokes the third element of the triple. That element must be a NoArgFunction or the cast
 * throws. Both variants behave the same.
 */
public final class TripleThirdInvoker implements functions.NoArgFunction {
    public final int variant;
    public final Triple triple;

    public TripleThirdInvoker(Triple triple, int variant) {
        this.variant = variant;
        this.triple = triple;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                ((functions.NoArgFunction) triple.getThird()).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((functions.NoArgFunction) triple.getThird()).invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
