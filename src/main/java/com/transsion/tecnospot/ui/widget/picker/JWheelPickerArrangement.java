package com.transsion.tecnospot.ui.widget.picker;

import enums.EntryList;

/**
 * JWheelPickerLayoutContent switches on the ordinal, Horizontal 0 and Vertical 1, so reordering
 * these swaps the layouts.
 */
public enum JWheelPickerArrangement {
    Horizontal,
    Vertical;

    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
