package com.transsion.tecnospot.model;

/**
 * Reordering the constants changes their ordinals and the order of getEntries().
 */
public enum CommunityMessageRelativeType {
    Post,
    Comment;  // 0 and 1

    private static final pq.a_2 $ENTRIES;
    public static final Companion Companion = new Companion();

    public static pq.a_2 getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.a_2.a(values());
    }

    public static final class Companion {
    }
}
