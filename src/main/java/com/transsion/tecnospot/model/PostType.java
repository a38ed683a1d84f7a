/*
 * Five post kinds. The comments give their ordinals, which change if the entries are reordered,
 * and getEntries lists them in that order.
 */
package com.transsion.tecnospot.model;

public enum PostType {
    Common,     // 0
    Photography, // 1
    Ask,        // 2
    Video,      // 3
    OfficialPosted; // 4

    private static final kotlin.enums.EnumEntries<PostType> $ENTRIES;

    public static kotlin.enums.EnumEntries<PostType> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
