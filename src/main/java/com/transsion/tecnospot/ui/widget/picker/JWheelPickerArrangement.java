package com.transsion.tecnospot.ui.widget.picker;


/**
 * The wheel picker's layout content switches on the ordinal, Horizontal 0 and Vertical 1, so
 * reordering these swaps the layouts.
 */
public enum JWheelPickerArrangement {
    Horizontal,
    Vertical;

    private static final kotlin.enums.EnumEntries<JWheelPickerArrangement> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<JWheelPickerArrangement> getEntries() {
        return $ENTRIES;
    }
}
