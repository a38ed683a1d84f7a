/*
 * Store list kinds All, RedemptionItem and Coupon, each with an explicit int value of 0, 1 or 2
 * that getValue returns regardless of declaration order.
 */
package com.transsion.tecnospot.model;

public enum StoreListBizType {
    All(0),
    RedemptionItem(1),
    Coupon(2);

    private static final kotlin.enums.EnumEntries<StoreListBizType> $ENTRIES;

    public static kotlin.enums.EnumEntries<StoreListBizType> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    private final int value;

    StoreListBizType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
