package com.transsion.tecnospot.ui.widget.endless_list;

import enums.EntryList;

public enum PullRefreshStatus {
    Idle,
    Pulling,
    CanRelease,
    Refreshing;

    /**
     * A single list in declaration order, returned unchanged by every getEntries call.
     */
    private static final EntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
