package com.transsion.tecnospot.ui.coupon;

import java.util.Comparator;

import xq.n_2;

public final class FunctionComparator implements Comparator {
    public final n_2 compareFn;

    public FunctionComparator(n_2 function2) {
        this.compareFn = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The function must return a Number; its int value is the comparison result.
        return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
    }
}
