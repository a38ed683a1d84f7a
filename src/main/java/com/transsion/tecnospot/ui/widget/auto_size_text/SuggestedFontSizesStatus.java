/*
 * Defines three status values for suggested font sizes. A Kotlin-style entries list is built once
 * from values() in declaration order, beside an empty Companion holder.
 */
package com.transsion.tecnospot.ui.widget.auto_size_text;



public enum SuggestedFontSizesStatus {

    VALID,
    INVALID,
    UNKNOWN;

    public static final Companion Companion = new Companion();

    private static final kotlin.enums.EnumEntries<SuggestedFontSizesStatus> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final class Companion {
    }

    public static kotlin.enums.EnumEntries<SuggestedFontSizesStatus> getEntries() {
        return $ENTRIES;
    }
}
