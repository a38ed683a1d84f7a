/*
 * Names four player states, each tied to one integer from 1 to 4, and maps an integer back to its
 * state.
 */
package com.transsion.tecnospot.ui.video;

import java.util.Iterator;
import java.util.NoSuchElementException;

public enum VideoPlayerState {
    Idle(1),
    Buffering(2),
    Ready(3),
    Ended(4);

    /**
     * Built once from values() and returned by getEntries, which fromValue iterates.
     */
    private static final kotlin.enums.EnumEntries<VideoPlayerState> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int value;

    public static final class Companion {

        /**
         * Scans entries in declaration order and returns the first whose value matches; since the
         * four values differ, at most one can match. An unknown number such as 0 or 5 throws
         * NoSuchElementException instead of returning null.
         */
        public static VideoPlayerState fromValue(int value) {
            VideoPlayerState next;
            Iterator<VideoPlayerState> it = ((Iterable<VideoPlayerState>) VideoPlayerState.getEntries()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (next.getValue() == value) {
                    break;
                }
            }
            if (next != null) {
                return next;
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    VideoPlayerState(int value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries<VideoPlayerState> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
