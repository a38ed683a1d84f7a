/*
 * Four coupon states, each carrying a fixed int code that getValue returns.
 */
package com.transsion.tecnospot.model.indep;

public enum CouponState {
    Available(1501),

    Used(1502),

    Expired(1503),

    Other(1504);

    private final int value;
    /**
     * Built once from values(), so the entries keep declaration order with Available first.
     */
    private static final kotlin.enums.EnumEntries<CouponState> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    CouponState(int value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries<CouponState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns this constant's code, for example 1502 for Used.
     */
    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
