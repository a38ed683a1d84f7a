/*
 * Lists the four pull-to-refresh states. A Kotlin-style entries list is built once from values()
 * and follows their declaration order.
 */
package com.transsion.tecnospot.ui.widget.endless_list;


public enum PullRefreshStatus {
    Idle,
    Pulling,
    CanRelease,
    Refreshing;

    private static final kotlin.enums.EnumEntries<PullRefreshStatus> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<PullRefreshStatus> getEntries() {
        return $ENTRIES;
    }
}
