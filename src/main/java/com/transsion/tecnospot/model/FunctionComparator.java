/*
 * Turns a two-argument ContentCallback into a Comparator. The callback's result is cast to Number
 * and read as an int, so any other return type throws ClassCastException.
 */
package com.transsion.tecnospot.model;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final ContentCallback function;

    public FunctionComparator(ContentCallback function) {
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
