/*
 * Adapts a Function2 to a Comparator: compare passes both arguments to it and returns the Number
 * it gives back as an int.
 */
package com.transsion.tecnospot.ui.coupon;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 compareFn;

    public FunctionComparator(Function2 compareFn) {
        this.compareFn = compareFn;
    }

    @Override
    public final int compare(Object left, Object right) {
        return ((Number) this.compareFn.invoke(left, right)).intValue();
    }
}
