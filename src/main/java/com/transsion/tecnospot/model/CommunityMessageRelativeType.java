/*
 * Two kinds of item a community message can relate to, Post and Comment. getEntries returns them
 * as an EnumEntries list, built once from values() in declaration order. The companion object is
 * empty.
 */
package com.transsion.tecnospot.model;

public enum CommunityMessageRelativeType {
    Post,
    Comment;  // 0 and 1

    private static final kotlin.enums.EnumEntries<CommunityMessageRelativeType> $ENTRIES;
    public static final Companion Companion = new Companion();

    public static kotlin.enums.EnumEntries<CommunityMessageRelativeType> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    public static final class Companion {
    }
}
