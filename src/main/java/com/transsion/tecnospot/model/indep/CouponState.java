package com.transsion.tecnospot.model.indep;

public enum CouponState {
    /**
     * Each state has a fixed code from 1501 to 1504; persist getValue, not the ordinal.
     */
    Available(1501),

    Used(1502),

    Expired(1503),

    Other(1504);

    private final int value;
    private static final pq.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static final Companion Companion = new Companion();

    CouponState(int value) {
        this.value = value;
    }

    public static pq.a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
