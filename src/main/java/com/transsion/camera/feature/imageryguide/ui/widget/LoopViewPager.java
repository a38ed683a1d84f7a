/*
 * Auto-advances a ViewPager by one page every loopInterval ms, wrapping from the last page to the
 * first. It does this with a runnable on a main-looper Handler that re-posts itself before each
 * advance. Timing runs only while looping is on and the adapter has more than one page, and a
 * DataSetObserver, registered only while the view is attached, starts or stops the timer when the
 * data changes. Page-change listeners added through this class are wrapped so that scrolling
 * pauses the timer and returning to idle restarts it.
 */
package com.transsion.camera.feature.imageryguide.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import logging.Logger;
import logging.Logger.LogTag;

public class LoopViewPager extends ViewPager {

    public static final LogTag LOG = new LogTag("Guide_LoopViewPager");
    public final Runnable loopRunnable;

    /**
     * Delay in ms between advances. A change applies from the next startTiming call, not to a
     * callback already posted.
     */
    public int loopInterval = 3000;
    /**
     * Bound to the main looper so the runnable changes the pager on the UI thread.
     */
    public final Handler handler;
    /**
     * Switched by startLoop and stopLoop, and true after construction.
     */
    public boolean looping;
    public final DataSetObserver dataSetObserver;

    public LoopViewPager(Context context) {
        super(context);

        looping = true;

        handler = new Handler(Looper.getMainLooper());

        // Re-posts itself before advancing so the loop continues. When looping is off, there is no
        // adapter or there are fewer than two pages, it returns without re-posting, which ends the
        // cycle until startTiming runs again. With 4 pages, item 3 advances to (3+1)%4 = 0.
        loopRunnable = () -> {
            Logger.debug(LOG, "perform run");
            if (!looping) {
                Logger.info(LOG, "exit loop!");
                return;
            }

            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                Logger.warn(LOG, "adapter is null");
                return;
            }

            int count = adapter.getCount();
            if (count <= 1) {
                Logger.warn(LOG, "no need to loop");
                return;
            }

            startTiming();

            setCurrentItem((getCurrentItem() + 1) % count, true);
        };

        // On each data change while looping is on, it restarts the full interval for two or more
        // pages and cancels it for fewer pages or no adapter.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                PagerAdapter adapter = getAdapter();

                if (adapter != null) {
                    if (adapter.getCount() > 1) {
                        if (looping) {
                            startTiming();
                        }
                    } else {
                        if (looping) {
                            stopTiming();
                        }
                    }
                } else {
                    if (looping) {
                        stopTiming();
                    }
                }

            }
        };
    }

    /**
     * Builds the same runnable and observer as the one-argument constructor, because each final
     * field must be set in every constructor that does not delegate.
     */
    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        looping = true;

        handler = new Handler(Looper.getMainLooper());

        loopRunnable = () -> {
            Logger.debug(LOG, "perform run");
            if (!looping) {
                Logger.info(LOG, "exit loop!");
                return;
            }

            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                Logger.warn(LOG, "adapter is null");
                return;
            }

            int count = adapter.getCount();
            if (count <= 1) {
                Logger.warn(LOG, "no need to loop");
                return;
            }

            startTiming();

            setCurrentItem((getCurrentItem() + 1) % count, true);
        };

        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                PagerAdapter adapter = getAdapter();

                if (adapter != null) {
                    if (adapter.getCount() > 1) {
                        if (looping) {
                            startTiming();
                        }
                    } else {
                        if (looping) {
                            stopTiming();
                        }
                    }
                } else {
                    if (looping) {
                        stopTiming();
                    }
                }

            }
        };
    }

    /**
     * Logs whichever of the three conditions blocks the loop.
     */
    public final boolean canLoop() {
        if (!looping) {
            Logger.info(LOG, "checkTiming mLooping false");
            return false;
        }

        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            Logger.warn(LOG, "checkTiming adapter is null");
            return false;
        }

        int count = adapter.getCount();
        if (count <= 1) {
            Logger.warn(LOG, "checkTiming count: " + count);
            return false;
        }

        return true;
    }

    /**
     * Sets looping before checking, so a later data change can still start the timer even if
     * canLoop is false now.
     */
    public void startLoop() {
        Logger.debug(LOG, "startLoop");
        looping = true;

        if (canLoop()) {
            startTiming();
        }
    }

    public final void startTiming() {
        Logger.debug(LOG, "startTiming");

        // Removing first keeps at most one callback pending, so repeated calls restart the
        // interval instead of stacking advances.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, loopInterval);
    }

    public void stopLoop() {
        Logger.debug(LOG, "stopLoop");
        // Clearing the flag also keeps a callback already running, the observer and the page
        // listener from restarting the timer.
        looping = false;

        stopTiming();
    }

    public final void stopTiming() {
        Logger.debug(LOG, "stopTiming");
        handler.removeCallbacks(loopRunnable);

    }

    // pauses auto-scrolling while the user drags and resumes it once idle
    public class LoopPageListener implements OnPageChangeListener {

        public final OnPageChangeListener delegate;

        public LoopPageListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            delegate.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The delegate hears the state first. Smooth scrolls started by setCurrentItem also
            // pass through settling and idle, so the next interval is counted from when such a
            // scroll ends.
            delegate.onPageScrollStateChanged(state);
            Logger.info(LOG, "onPageScrollStateChanged state: " + state);
            if (looping) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startTiming();
                } else {
                    stopTiming();
                }
            }
        }

        // Wrappers of the same listener are equal, so removing a listener finds its stored wrapper.
        @Override
        public boolean equals(Object o) {
            return o instanceof LoopPageListener && ((LoopPageListener) o).delegate == delegate;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(delegate);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(new LoopPageListener(listener));
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        // A fresh wrapper is enough here because wrappers compare by their delegate.
        super.removeOnPageChangeListener(new LoopPageListener(listener));
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // null is passed straight through, since a wrapper around null would call methods on a
        // null delegate.
        if (listener == null) {
            super.setOnPageChangeListener(null);
        } else {
            super.setOnPageChangeListener(new LoopPageListener(listener));
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(LOG, "onAttachedToWindow");

        PagerAdapter adapter = getAdapter();

        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        // Restarts the timer after reattachment, because onDetachedFromWindow cancels it.
        if (canLoop()) {
            startTiming();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(LOG, "onDetachedFromWindow");

        // Cancelled before the observer is unregistered, so no advance runs on a detached pager.
        stopTiming();

        PagerAdapter adapter = getAdapter();

        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }

    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        Logger.debug(LOG, "setAdapter adapter: " + adapter);
        // The observer is registered only while attached, so it moves to the new adapter only then.
        PagerAdapter oldAdapter = getAdapter();
        if (oldAdapter != null && isAttachedToWindow()) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }

        // Clearing the adapter cancels the pending advance. A new adapter does not start the timer
        // here.
        if (adapter == null) {
            stopTiming();
        }

        super.setAdapter(adapter);
        if (adapter != null && isAttachedToWindow()) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public static LogTag getLog() {
        return LOG;
    }

    /**
     * Static helpers that start or stop the timer of a given pager and read its looping flag.
     */
    public static void startTimer(LoopViewPager viewPager) {
        viewPager.startTiming();
    }
    public static void stopTimer(LoopViewPager viewPager) {
        viewPager.stopTiming();
    }

    public static boolean isLooping(LoopViewPager viewPager) {
        return viewPager.looping;
    }
}
