/*
 * Drives the show and hide behaviour of a styled player control view. The constructor finds the
 * control's child views by id and builds 250 ms animators that either slide the progress bar and
 * bottom bar vertically or fade a value. Delayed tasks posted on the control view hide it after a
 * timeout. onVisibilityRequest picks an animator from visibilityState and rearms the hide timer
 * through scheduleAutoHide. Apart from the constructor, only setVisibilityState writes
 * visibilityState here; it switches the control view between GONE and VISIBLE and notifies
 * listeners when the state really changes.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Visibility states: 0 all shown, 1 only the progress bar shown, 2 hidden, 3 and 4 during transitions.
public final class ControlsVisibilityManager {
    public final StyledPlayerControlView controlView;

    /**
     * Each task is a ControllerTask bound to this manager by a kind number; removeHideCallbacks
     * cancels the four hide tasks but not this one.
     */
    public final ControllerTask idleRunnable;

    public final ControllerTask hideBarRunnable;

    public final ControllerTask fastHideRunnable;

    public final ControllerTask hideRunnable;

    public final ControllerTask hideOnTimeoutRunnable;

    public final ControllerLayoutRunnable layoutRunnable;

    /**
     * When false, onVisibilityRequest jumps to state 0 without animating, and scheduleAutoHide
     * posts hideOnTimeoutRunnable instead of the state-based tasks.
     */
    public boolean autoHideEnabled;

    /**
     * Set by onVisibilityRequest when a request arrives in state 3; this class never resets it.
     */
    public boolean hideAfterTransition;

    /**
     * When true, setViewVisible leaves playback buttons INVISIBLE, so they keep their layout space
     * but are not drawn.
     */
    public boolean hideSecondaryButtons;

    public int visibilityState;

    /**
     * Views shown through setViewVisible; a view shown twice is listed twice, and hiding it
     * removes only one entry.
     */
    public final ArrayList visibleViews;

    /**
     * findViewById yields null for ids missing from the inflated layout, so any of these views may
     * be absent.
     */
    @Nullable
    public final View backgroundView;

    @Nullable
    public final ViewGroup bottomBar;

    @Nullable
    public final ViewGroup centerControls;

    @Nullable
    public final ViewGroup minimalControls;

    @Nullable
    public final ViewGroup timeView;

    @Nullable
    public final View progressView;

    @Nullable
    public final ViewGroup basicControls;

    /**
     * Each set runs its animators together over 250 ms, moving progressView and bottomBar by
     * translationY.
     */
    public final AnimatorSet hideToProgressAnimator;

    public final AnimatorSet showProgressAnimator;

    public final AnimatorSet hideAllAnimator;

    public final AnimatorSet showControlsAnimator;

    public final AnimatorSet showFullAnimator;

    public final ValueAnimator fadeInAnimator;

    public final ValueAnimator fadeOutAnimator;

    @Nullable
    public final ViewGroup extraControls;

    @Nullable
    public final ViewGroup extraControlsScrollView;

    @Nullable
    public final View overflowShowButton;

    /**
     * Must run once the control's layout is inflated, because the views are fetched here into
     * final fields and never looked up again.
     */
    public ControlsVisibilityManager(StyledPlayerControlView controlView) {
        this.controlView = controlView;
        idleRunnable = new ControllerTask(this, 0);
        hideBarRunnable = new ControllerTask(this, 3);
        fastHideRunnable = new ControllerTask(this, 4);
        hideRunnable = new ControllerTask(this, 5);
        hideOnTimeoutRunnable = new ControllerTask(this, 6);
        layoutRunnable = new ControllerLayoutRunnable(this, 1);
        autoHideEnabled = true;
        visibilityState = 0;
        visibleViews = new ArrayList();

        backgroundView = controlView.findViewById(R.id.exo_controls_background);
        centerControls = controlView.findViewById(R.id.exo_center_controls);
        minimalControls = controlView.findViewById(R.id.exo_minimal_controls);
        bottomBar = controlView.findViewById(R.id.exo_bottom_bar);
        timeView = controlView.findViewById(R.id.exo_time);
        progressView = controlView.findViewById(R.id.exo_progress);
        basicControls = controlView.findViewById(R.id.exo_basic_controls);
        extraControls = controlView.findViewById(R.id.exo_extra_controls);
        extraControlsScrollView = controlView.findViewById(R.id.exo_extra_controls_scroll_view);

        overflowShowButton = controlView.findViewById(R.id.exo_overflow_show);
        final View overflowHideButton = controlView.findViewById(R.id.exo_overflow_hide);
        // Each button gets its own kind 2 dispatcher, and neither gets one unless both buttons
        // exist.
        if (overflowShowButton != null && overflowHideButton != null) {
            overflowShowButton.setOnClickListener(new MergedIntoViewClickDispatcher(this, 2));
            overflowHideButton.setOnClickListener(new MergedIntoViewClickDispatcher(this, 2));
        }

        // hideBarAnimator plays in both hideToProgressAnimator and hideAllAnimator, and
        // showBarAnimator in both showControlsAnimator and showFullAnimator, so their listeners
        // fire whichever set runs them.
        final ValueAnimator hideBarAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideBarAnimator.setInterpolator(new LinearInterpolator());
        hideBarAnimator.addUpdateListener(new ControllerAnimatorUpdater(this, 3));
        hideBarAnimator.addListener(new ControllerAnimatorListener(this, 0));

        final ValueAnimator showBarAnimator = ValueAnimator.ofFloat(0f, 1f);
        showBarAnimator.setInterpolator(new LinearInterpolator());
        showBarAnimator.addUpdateListener(new ControllerAnimatorUpdater(this, 0));
        showBarAnimator.addListener(new ControllerAnimatorListener(this, 1));

        final Resources res = controlView.getResources();
        // Bottom bar height minus progress bar height: with a 60 px bar and a 4 px progress bar,
        // both views move down 56 px.
        final float accuracyFactor = res.getDimension(R.dimen.exo_styled_bottom_bar_height) - res.getDimension(R.dimen.exo_styled_progress_bar_height);
        final float initialBarOffset = res.getDimension(R.dimen.exo_styled_bottom_bar_height);
        hideToProgressAnimator = new AnimatorSet();
        hideToProgressAnimator.setDuration(250L);
        hideToProgressAnimator.addListener(new ControllerVisibilityListener(this, controlView, 0));
        hideToProgressAnimator.play(hideBarAnimator).with(createTranslationYAnimator(progressView, 0f, accuracyFactor)).with(createTranslationYAnimator(bottomBar, 0f, accuracyFactor));

        showProgressAnimator = new AnimatorSet();
        showProgressAnimator.setDuration(250L);
        showProgressAnimator.addListener(new ControllerVisibilityListener(this, controlView, 1));
        // Continues from the partial offset to the full one, 56 px to 60 px in that example, and
        // includes no bar animator.
        showProgressAnimator.play(createTranslationYAnimator(progressView, accuracyFactor, initialBarOffset)).with(createTranslationYAnimator(bottomBar, accuracyFactor, initialBarOffset));

        hideAllAnimator = new AnimatorSet();
        hideAllAnimator.setDuration(250L);
        hideAllAnimator.addListener(new ControllerVisibilityListener(this, controlView, 2));
        hideAllAnimator.play(hideBarAnimator).with(createTranslationYAnimator(progressView, 0f, initialBarOffset)).with(createTranslationYAnimator(bottomBar, 0f, initialBarOffset));

        showControlsAnimator = new AnimatorSet();
        showControlsAnimator.setDuration(250L);
        showControlsAnimator.addListener(new ControllerAnimatorListener(this, 2));
        // Reverses hideToProgressAnimator, moving back from 56 px to 0 while showBarAnimator runs
        // from 0 to 1.
        showControlsAnimator.play(showBarAnimator).with(createTranslationYAnimator(progressView, accuracyFactor, 0f)).with(createTranslationYAnimator(bottomBar, accuracyFactor, 0f));

        showFullAnimator = new AnimatorSet();
        showFullAnimator.setDuration(250L);
        showFullAnimator.addListener(new ControllerAnimatorListener(this, 3));
        // Brings the bars up from the full offset to 0, 60 px to 0 in that example;
        // onVisibilityRequest uses it from state 2.
        showFullAnimator.play(showBarAnimator).with(createTranslationYAnimator(progressView, initialBarOffset, 0f)).with(createTranslationYAnimator(bottomBar, initialBarOffset, 0f));

        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeInAnimator.setDuration(250L);
        fadeInAnimator.addUpdateListener(new ControllerAnimatorUpdater(this, 1));
        fadeInAnimator.addListener(new ControllerAnimatorListener(this, 4));

        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeOutAnimator.setDuration(250L);
        fadeOutAnimator.addUpdateListener(new ControllerAnimatorUpdater(this, 2));
        fadeOutAnimator.addListener(new ControllerAnimatorListener(this, 5));
    }

    /**
     * Inverts progress. At 0 the scroll view is shifted right by its own width and the time and
     * basic controls are opaque; at 1 the scroll view sits at 0 and they are transparent. At 0.25
     * a 400 px scroll view shifts 300 px and the alpha is 0.75; the int cast drops any fraction.
     */
    public final void setSlideProgress(float progress) {
        final float mirroredProgress = 1f - progress;

        if (extraControlsScrollView != null) {
            extraControlsScrollView.setTranslationX((int) (mirroredProgress * extraControlsScrollView.getWidth()));
        }
        if (timeView != null) {
            timeView.setAlpha(mirroredProgress);
        }
        if (basicControls != null) {
            basicControls.setAlpha(mirroredProgress);
        }
    }

    /**
     * Matches on id only, and counts the bottom bar itself among the skip and seek buttons.
     */
    public static boolean isPlaybackButton(View view) {
        final int id = view.getId();

        return id == R.id.exo_bottom_bar ||
                id == R.id.exo_prev ||
                id == R.id.exo_next ||
                id == R.id.exo_rew ||
                id == R.id.exo_rew_with_amount ||
                id == R.id.exo_ffwd ||
                id == R.id.exo_ffwd_with_amount;
    }

    /**
     * Entering state 2 sets GONE and leaving it sets VISIBLE; moves between other states keep the
     * view's visibility. Listeners hear only real changes, so setting the same state again is
     * silent.
     */
    public final void setVisibilityState(final int visibilityState) {
        final int previousState = this.visibilityState;
        this.visibilityState = visibilityState;

        if (visibilityState == 2) {
            controlView.setVisibility(View.GONE);
        } else if (previousState == 2) {
            controlView.setVisibility(View.VISIBLE);
        }
        if (previousState != visibilityState) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // during the loop don't affect this pass.
            final CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) controlView.a;
            final Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final FacebookSdkHolder listener = (FacebookSdkHolder) iterator.next();
                controlView.getVisibility();
                ((StyledPlayerViewListener) listener).playerView.d();
            }
        }
    }

    public static ObjectAnimator createTranslationYAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "translationY", new float[]{from, to});
    }

    /**
     * Null gives 0, and params without margins give the raw width. Otherwise the result is width
     * plus both horizontal margins, e.g. 100 + 8 + 8 = 116.
     */
    public static int getViewWidthWithMargins(@Nullable View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return width;
        }

        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
        width += p.leftMargin + p.rightMargin;
        return width;
    }

    /**
     * With auto-hide on, state 1 slides up from the progress strip and state 2 slides in fully.
     * State 3 only sets hideAfterTransition, after which scheduleAutoHide returns at once. State 4
     * returns without touching the timer, and state 0 just rearms it.
     */
    public final void onVisibilityRequest() {
        if (!autoHideEnabled) {
            setVisibilityState(0);
            scheduleAutoHide();
        } else {
            switch (visibilityState) {
                case 1:
                    showControlsAnimator.start();
                    break;
                case 2:
                    showFullAnimator.start();
                    break;
                case 3:
                    hideAfterTransition = true;
                    break;
                case 4:
                    return;
            }

            scheduleAutoHide();
        }
    }

    public final boolean isTrackedView(@Nullable View view) {
        return view != null && visibleViews.contains(view);
    }

    /**
     * Negative delays are dropped; a zero delay is still posted to the view's queue.
     */
    public final void postDelayedTask(Runnable runnable, long delayMillis) {
        if (delayMillis >= 0) {
            controlView.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Clears pending hide tasks so that an older timer cannot fire after a new one is armed.
     */
    public final void removeHideCallbacks() {
        controlView.removeCallbacks(hideOnTimeoutRunnable);
        controlView.removeCallbacks(hideBarRunnable);
        controlView.removeCallbacks(hideRunnable);
        controlView.removeCallbacks(fastHideRunnable);
    }

    /**
     * Skipped in state 3. A timeout of 0 or less leaves nothing scheduled; otherwise exactly one
     * task is posted. State 1 posts fastHideRunnable after a fixed 2000 ms even when the timeout
     * is 5000 ms.
     */
    public final void scheduleAutoHide() {
        if (visibilityState == 3) {
            return;
        }

        removeHideCallbacks();

        final int timeoutMs = controlView.getShowTimeoutMs();
        if (timeoutMs > 0) {
            if (!autoHideEnabled) {
                postDelayedTask(hideOnTimeoutRunnable, timeoutMs);
            } else if (visibilityState == 1) {
                postDelayedTask(fastHideRunnable, 2000);
            } else {
                postDelayedTask(hideRunnable, timeoutMs);
            }
        }
    }

    /**
     * Hiding uses GONE and drops the view from visibleViews; showing tracks the view even when it
     * stays INVISIBLE.
     */
    public final void setViewVisible(@Nullable View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (!visible) {
            view.setVisibility(View.GONE);
            visibleViews.remove(view);
        } else {
            if (hideSecondaryButtons && isPlaybackButton(view)) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            visibleViews.add(view);
        }
    }
}
