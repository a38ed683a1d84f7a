package com.transsion.tecnospot.ui.widget.endless_list;

public abstract class NestedScrollConnectionImplKt {
    /** Difference of the floats packed into the low 32 bits of both values, truncated to int. */
    public static final int offsetXDifference(long first, long second) {
        // For example, low-half floats 5.75 and 2.5 give 3. Floats 1.0 and 2.5 give -1, because
        // truncation is toward zero.
        return (int) (Float.intBitsToFloat((int) (first & 4294967295L))
                - Float.intBitsToFloat((int) (4294967295L & second)));
    }
}
