/*
 * Three community message kinds, Like, Comment and Mention; getEntries returns them in declaration
 * order from a list built at class load.
 */
package com.transsion.tecnospot.model;

public enum CommunityMessageType {
    Like,
    Comment,
    Mention;

    private static final kotlin.enums.EnumEntries<CommunityMessageType> $ENTRIES;

    public static kotlin.enums.EnumEntries<CommunityMessageType> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
