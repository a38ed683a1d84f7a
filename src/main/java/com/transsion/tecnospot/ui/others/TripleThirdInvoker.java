package com.transsion.tecnospot.ui.others;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invokes the third element of the triple. That element must be a Function0 or the cast
 * throws. Both variants behave the same.
 */
public final class TripleThirdInvoker implements Function0 {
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
                ((Function0) triple.getThird()).invoke();
                return Unit.INSTANCE;
            }
            default: {
                ((Function0) triple.getThird()).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
