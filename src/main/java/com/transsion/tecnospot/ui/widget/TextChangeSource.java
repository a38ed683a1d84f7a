package com.transsion.tecnospot.ui.widget;

/**
 * Separates a user edit from one made by code. The declaration order fixes the ordinals.
 */
public enum TextChangeSource {
    USER,
    PROGRAMMATIC;

    private static final pq.a_2 $ENTRIES;
    public static final Companion Companion;

    public static pq.a_2 getEntries() {
        return $ENTRIES;
    }

    private TextChangeSource() {
    }

    static {
        $ENTRIES = kotlin.enums.a_2.a(values());
        Companion = new Companion();
    }

    public static final class Companion {
    }
}
