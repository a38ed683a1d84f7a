/*
 * Reports page statistics for a lifecycle owner by observing its lifecycle. register requires the
 * owner to be still in INITIALIZED. On every resume, reportPage sends a page-show event with four
 * fixed reporters and any extras. On destroy, the observer detaches, then on a background thread
 * removes the owner's banner ad and reports a page-back event. Subclasses can override the
 * protected report methods, but not the final lifecycle callbacks.
 */
package net.calnevio.store.statistics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import common.app.core.executor.BackgroundExecutor;

import net.calnevio.store.statistics.event.StatAction;
import net.calnevio.store.statistics.event.StatCategory;
import net.calnevio.store.statistics.event.StatEvent;
import net.calnevio.store.statistics.event.StatObject;
import net.calnevio.store.statistics.event.StatPage;
import net.calnevio.store.statistics.event.StatType;
import net.calnevio.store.statistics.reporter.BasicReporter;
import net.calnevio.store.statistics.reporter.CommonReporter;
import net.calnevio.store.statistics.reporter.DefaultReporter;
import net.calnevio.store.statistics.reporter.PageEventReporter;
import net.calnevio.store.statistics.reporter.Reporter;
import net.calnevio.store.statistics.reporter.StandardReporter;

public class LifecycleStat implements LifecycleObserver {
    /**
     * Kept after destroy, because the background task started in onDestroy still passes it to the
     * reporters.
     */
    private final LifecycleOwner owner;

    public LifecycleStat(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static void observe(LifecycleOwner owner) {
        register(owner, new LifecycleStat(owner));
    }

    /**
     * Throws IllegalStateException once the owner has moved past INITIALIZED, so registration has
     * to happen before it is created.
     */
    public static void register(LifecycleOwner owner, LifecycleStat observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException();
        }
        lifecycle.addObserver(observer);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        //no-ops
    }

    /**
     * Records a "Back" track call, then reports the page name through the page-event reporter
     * alone.
     */
    protected void reportBack() {
        StatisticsReporter.track(owner, null, "Back");
        StatEvent[] events = {
                new StatCategory("PageBack"),
                new StatPage(InterstitialAd.getPageName(owner))
        };

        Reporter[] reporters = {
                new PageEventReporter()
        };
        StatisticsReporter.report(owner, null, events, reporters);
    }

    /**
     * Puts the four fixed events and the four fixed reporters first, then appends the extras.
     * Example: reportEnter passes one event and one reporter, giving five of each; null arguments
     * give just the four fixed ones.
     */
    protected void reportPage(StatEvent[] arrExtra, Reporter[] reporters) {
        int count = 4;
        if (arrExtra != null) {
            count += arrExtra.length;
        }
        StatEvent[] events = new StatEvent[count];
        events[0] = new StatObject("Main");
        events[1] = new StatAction("Show");
        events[2] = new StatType("Page");
        events[3] = new StatPage(InterstitialAd.getPageName(owner));
        // count exceeds 4 only when arrExtra is non-null and non-empty, so the loop never reads a
        // null array.
        if (count > 4) {
            int index = 4;
            for (StatEvent ext_item : arrExtra) {
                events[index++] = ext_item;
            }
        }

        // count is reused to size the reporter array in the same way.
        count = 4;
        if (reporters != null) count += reporters.length;
        Reporter[] reporterArr = new Reporter[count];
        reporterArr[0] = new DefaultReporter();
        reporterArr[1] = new BasicReporter();
        reporterArr[2] = new CommonReporter();
        reporterArr[3] = new StandardReporter();
        if (count > 4) {
            int index = 4;
            for (Reporter r : reporters) {
                reporterArr[index++] = r;
            }
        }

        StatisticsReporter.report(owner, null, events, reporterArr);
    }

    protected void reportEnter() {
        StatEvent[] events = {
                new StatCategory("PageEnter"),
        };

        Reporter[] reporters = {
                new PageEventReporter()
        };
        reportPage(events, reporters);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        reportEnter();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // The observer detaches inside the destroy callback, so it receives no further events.
        owner.getLifecycle().removeObserver(this);
        // The ad removal and the back report run off the main thread, after destroy has returned.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BannerAd.remove(owner);
                reportBack();
            }
        });
    }
}
