/*
 * Names two origins of a text change, USER and PROGRAMMATIC. getEntries returns the list built
 * once from values() in the static initializer, and Companion is an empty holder.
 */
package com.transsion.tecnospot.ui.widget;

public enum TextChangeSource {
    USER,
    PROGRAMMATIC;

    private static final kotlin.enums.EnumEntries<TextChangeSource> $ENTRIES;
    public static final Companion Companion;

    public static kotlin.enums.EnumEntries<TextChangeSource> getEntries() {
        return $ENTRIES;
    }

    private TextChangeSource() {
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        Companion = new Companion();
    }

    public static final class Companion {
    }
}
