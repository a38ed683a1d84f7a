package com.transsion.tecnospot.model;

/**
 * Entries keep declaration order: Like, Comment, Mention.
 */
public enum CommunityMessageType {
    Like,
    Comment,
    Mention;

    private static final pq.a_2 $ENTRIES;

    public static pq.a_2 getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.a_2.a(values());
    }
}
