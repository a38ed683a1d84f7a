/*
 * Enum of three refresh content states, Stop, Refreshing and Dragging, with an EnumEntries list
 * built once and returned by getEntries().
 */
package com.lt.compose_views.refresh_layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RefreshContentStateEnum {
    Stop, Refreshing, Dragging;

    private static final EnumEntries<RefreshContentStateEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RefreshContentStateEnum> getEntries() {
        return $ENTRIES;
    }
}
