/*
 * Enum of three chain modes, with an EnumEntries list built once from values() and returned by
 * getEntries().
 */
package com.lt.compose_views.chain_scrollable_component.mode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChainMode {
    ContentFirst,
    ChainContentFirst,
    ChainAfterContent;

    private static final EnumEntries<ChainMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ChainMode> getEntries() {
        return $ENTRIES;
    }
}
