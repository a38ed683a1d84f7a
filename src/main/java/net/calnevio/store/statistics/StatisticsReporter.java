package net.calnevio.store.statistics;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import net.calnevio.store.statistics.event.StatEvent;
import net.calnevio.store.statistics.reporter.Reporter;

/** Hands a page's statistics events to each of the given reporters. */
public final class StatisticsReporter {

    private StatisticsReporter() {
    }

    /** A single action on a page, written to the log. */
    public static void track(LifecycleOwner owner, Object extra, String action) {
        Log.d("StatisticsReporter", InterstitialAd.getPageName(owner) + " " + action);
    }

    /** A tap (action) on a page's element (category), written to the log. */
    public static void report(LifecycleOwner owner, String category, String action) {
        track(owner, category, action);
    }

    public static void reportEvent(LifecycleOwner owner, String category, String action) {
        track(owner, category, action);
    }

    public static void report(LifecycleOwner owner, Object extra, StatEvent[] events, Reporter[] reporters) {
        for (Reporter reporter : reporters) {
            reporter.report(events);
        }
    }
}
