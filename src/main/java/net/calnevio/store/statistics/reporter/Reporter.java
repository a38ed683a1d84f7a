package net.calnevio.store.statistics.reporter;

import android.util.Log;

import java.util.Arrays;

import net.calnevio.store.statistics.event.StatEvent;

/**
 * A channel of the game store's statistics. No analytics service is had here: each channel writes
 * the events it gets to the log under its own name.
 */
public abstract class Reporter {

    public void report(StatEvent[] events) {
        Log.d(getClass().getSimpleName(), Arrays.toString(events));
    }
}
