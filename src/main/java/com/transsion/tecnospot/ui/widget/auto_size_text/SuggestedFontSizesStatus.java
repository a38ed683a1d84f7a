package com.transsion.tecnospot.ui.widget.auto_size_text;

import enums.EntryList;

import kotlin.enums.a_2;

public enum SuggestedFontSizesStatus {

    VALID,
    INVALID,
    UNKNOWN;

    public static final Companion Companion = new Companion();

    /**
     * Built once from values(), so it keeps declaration order: VALID, INVALID, UNKNOWN.
     */
    private static final EntryList $ENTRIES = a_2.a(values());

    public static final class Companion {
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
