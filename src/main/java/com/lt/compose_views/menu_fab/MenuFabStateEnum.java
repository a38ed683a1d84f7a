/*
 * Two-state enum, Collapsed and Expanded, whose EnumEntries list is built once from values() and
 * served by getEntries().
 */
package com.lt.compose_views.menu_fab;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuFabStateEnum {
    Collapsed, Expanded;

    private static final EnumEntries<MenuFabStateEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MenuFabStateEnum> getEntries() {
        return $ENTRIES;
    }
}
