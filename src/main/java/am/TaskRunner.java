/*
 * Runs one of many small jobs, picked by the final kind code, against the object in target, so one
 * Runnable class can be posted to views, handlers and executors for unrelated work. The work spans
 * view touch and scroll handling, data binding, LiveData delivery, media cleanup, popups, SDK
 * start-up and storing push settings. run() casts target to the type its branch expects, reads and
 * writes that object's fields, and returns; nothing is shared between branches except what they
 * reach through target. Some branches repost a runnable to keep a loop going: cases 5, 10 and 15
 * repost this runner, and case 13 posts the listener's scrollRunnable field. A caller must set
 * target to the type its kind needs before the runner executes.
 */
package am;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;

import androidx.appcompat.app.b0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.q1_2;
import androidx.appcompat.widget.u_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.databinding.p_2;
import androidx.databinding.r;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.l_2;
import androidx.recyclerview.widget.w_2;
import androidx.viewpager.widget.ViewPager;

import athena.AthenaConfig;
import app.crash2.CrashReporter;
import dispatch.TaskDispatcher;
import app.dispatch.TaskRequest;
import drag.DragHelper;
import drm.DrmSessionResult;
import extractor.ContainerExtractor;
import format.DurationFormatter;
import app.log.PalmUtils;
import logging.AthenaLog;
import media.ExtractorHolder;
import media.MediaPeriodImpl;
import media.SampleBuffer;
import app.palm.http.PalmInitializer;
import app.palm.http.TokenManager;
import rpc.PendingCall;
import select.DragSelectListener;
import task.QueuedTask;
import util.DensityUtil;
import video.VideoController;
import viewutil.ViewHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.push.config.PushRepository;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.databinding.ActivityMediaSelectBindingImpl;
import com.transsion.widgetslib.view.damping.OSScrollbarLayout;
import com.transsion.widgetslib.view.damping.OSSmartScrollbar;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.FootOperationBar;
import com.transsion.widgetslib.widget.InvertArrowSpinner;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;

import java.io.IOException;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable whose work is chosen by {@code kind}; {@code target} is the object it acts on.
 */
public final class TaskRunner implements Runnable {

    /**
     * Chooses the branch in run(); final, so a runner never changes which job it does. Any value
     * not handled as 0 to 28 runs the push-config branch.
     */
    public final int kind;
    /**
     * Object acted on by the chosen branch. It is public and not final, so it can be set or
     * replaced after construction.
     */
    public Object target;

    /**
     * Leaves kind at 0 and target null; target must be assigned before the runner executes if the
     * branch reads it.
     */
    public TaskRunner() {
        this.kind = 0;
    }

    /**
     * Pairs the object with the job code; the target's runtime type must match what that kind's
     * branch casts to.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch begins by casting target to the type its kind expects, so a kind paired
        // with the wrong object fails with a ClassCastException before doing any work.
        switch (this.kind) {
            case 0:
                // Keeps warning while the analytics SDK runs in test mode.
                b0_2 pw = (b0_2) this.target;
                // The comparison goes through TextUtils.equals, which handles a null mode. In test
                // mode the message is logged and the runner passes itself to f with 60000.
                if (android.text.TextUtils.equals(AthenaConfig.mode, "test")) {
                    AthenaLog.log("Athena is in Test mode\uff0cshould not release this APK\uff08\u6d4b\u8bd5\u6a21\u5f0f\uff09[" + Analytics.appContext.getPackageName() + "]");
                    pw.f(this, 60_000L);
                } else if (android.text.TextUtils.equals(AthenaConfig.mode, "online")) {
                }
                return;
            case 1:
                // Resets the callback to its starting state: count and lastTime go to zero, the
                // queue is emptied, ready is set, and the shared cachedValue on the config is
                // cleared as well.
                RequestCallback requestCallback = (RequestCallback) this.target;
                requestCallback.count = 0;
                requestCallback.queue.clear();
                requestCallback.ready = true;
                requestCallback.lastTime = 0L;
                AthenaConfig.cachedValue = "";
                return;
            case 2:
                q1_2 dropDownList = (q1_2) this.target;
                // Sets l to null first, so the drawableStateChanged call below recomputes the
                // drawable state without it.
                dropDownList.l = null;
                dropDownList.drawableStateChanged();
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                // Either link may be null, in which case nothing happens.
                if (actionMenuView != null) {
                    n_2 presenter = actionMenuView.y;
                    if (presenter != null) {
                        presenter.n();
                    }
                }
                return;
            case 4:
                // Re-sends the last hover event unless it was an exit or up event.
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                // Removing itself first drops any other pending post of this runner, so at most
                // one replay follows the same event.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.h2;
                if (motionEvent != null) {
                    // Action codes are the MotionEvent constants: 10 is HOVER_EXIT and 1 is UP,
                    // both ending the replay. HOVER_ENTER (9) and HOVER_MOVE (7) are resent as 7;
                    // any other action is resent as MOVE (2).
                    int actionMasked = motionEvent.getActionMasked();
                    if (actionMasked != 10) {
                        switch (actionMasked) {
                            case 1:
                                return;
                            default:
                                int eventAction = (actionMasked == 7 || actionMasked == 9) ? 7 : 2;
                                AndroidComposeView composeView = (AndroidComposeView) this.target;
                                composeView.O(motionEvent, eventAction, composeView.i2, false);
                                return;
                        }
                    }
                    return;
                }
                return;
            case 5:
                // Auto-scroll step of a list while a touch is held near its edge.
                androidx.core.widget.d_2 autoScroller = (androidx.core.widget.d_2) this.target;
                q1_2 scrollTarget = autoScroller.c;
                androidx.core.widget.a_2 scrollAnimation = autoScroller.a;
                // Runs only while q is set; each exit path below clears q, which ends the frame
                // loop because nothing is reposted.
                if (autoScroller.q) {
                    // On the first frame after n is set, e and f take the current animation time,
                    // g becomes -1 and h becomes 0.5.
                    if (autoScroller.n) {
                        autoScroller.n = false;
                        scrollAnimation.e = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimation.g = -1L;
                        scrollAnimation.f = scrollAnimation.e;
                        scrollAnimation.h = 0.5f;
                    }
                    // Continues while g is not positive or the current time is still within g plus
                    // i; once past that window the loop stops.
                    if (scrollAnimation.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollAnimation.g + scrollAnimation.i) {
                        if (autoScroller.e()) {
                            // The first scrolling frame sends an ACTION_CANCEL (3) to the list, so
                            // the touch it was tracking does not also act as a press or drag.
                            if (autoScroller.p) {
                                autoScroller.p = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                scrollTarget.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            // f holds the last frame time; zero means the start values were never
                            // set, hence the exception.
                            if (scrollAnimation.f != 0) {
                                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                                float value = scrollAnimation.a(currentAnimationTimeMillis);
                                long elapsed = currentAnimationTimeMillis - scrollAnimation.f;
                                scrollAnimation.f = currentAnimationTimeMillis;
                                // The factor -4v²+4v is 0 at v=0 and v=1 and peaks at 1 when
                                // v=0.5. With v=0.5 and 16 ms since the last frame, the list
                                // scrolls by 16 times d pixels.
                                float f = (elapsed * (((-4.0f) * value * value) + (4.0f * value))) * scrollAnimation.d;
                                autoScroller.v.scrollListBy((int) f);
                                WeakHashMap animatorMap = ViewHelper.animatorMap;
                                // Reposting on the next animation frame is what keeps scrolling
                                // for as long as the conditions above hold.
                                scrollTarget.postOnAnimation(this);
                                return;
                            }
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        autoScroller.q = false;
                        return;
                    }
                    autoScroller.q = false;
                    return;
                }
                return;
            case 6:
                // Runs pending bindings, or waits until the root view is attached again.
                synchronized (this) {
                    ((r) this.target).b = false;
                }
                // Drain the reference queue.
                while (r.i.poll() != null) {
                }
                // While the root view is detached, the work is deferred to the shared attach
                // listener. Removing it before adding it again keeps it registered only once, even
                // if this branch runs repeatedly.
                if (!((r) this.target).c.isAttachedToWindow()) {
                    View root = ((r) this.target).c;
                    p_2 attachListener = r.j;
                    root.removeOnAttachStateChangeListener(attachListener);
                    ((r) this.target).c.addOnAttachStateChangeListener(attachListener);
                } else {
                    r binding = (r) this.target;
                    // When d is already set, b() is called instead. Otherwise, if mDirtyFlags is
                    // zero the branch returns; if not, the flags are cleared under the binding's
                    // lock while d is set, and d is reset afterwards.
                    if (binding.d) {
                        binding.b();
                    } else {
                        ActivityMediaSelectBindingImpl bindingImpl = (ActivityMediaSelectBindingImpl) binding;
                        synchronized (bindingImpl) {
                            if (bindingImpl.mDirtyFlags == 0L) {
                                return;
                            }
                        }
                        binding.d = true;
                        synchronized (bindingImpl) {
                            bindingImpl.mDirtyFlags = 0L;
                        }
                        binding.d = false;
                    }
                }
                return;
            case 7:
                // Peeks the drawer at the dragged edge and cancels touches on the children.
                androidx.drawerlayout.widget.f_2 dragCallback = (androidx.drawerlayout.widget.f_2) this.target;
                DrawerLayout drawerLayout = dragCallback.h;
                int edgeSize = dragCallback.f.o;
                int gravity = dragCallback.e;
                // Gravity values are the platform constants: 3 is LEFT and 5 is RIGHT.
                boolean leftEdge = gravity == 3;
                View drawer = drawerLayout.d(leftEdge ? 3 : 5);
                // Computes the left position that leaves edgeSize pixels of the drawer showing.
                // For a 300 px left drawer and edgeSize 20 that is -280; on the right, in a 1080
                // px layout, it is 1060.
                int targetLeft = leftEdge ? (drawer != null ? -drawer.getWidth() : 0) + edgeSize : drawerLayout.getWidth() - edgeSize;
                // Moves the drawer only if it is less exposed than that peek position; a drawer
                // already further out is left alone.
                if (drawer != null && ((leftEdge && drawer.getLeft() < targetLeft) || (!leftEdge && drawer.getLeft() > targetLeft))) {
                    // Proceeds only when f reports 0 for this drawer.
                    boolean unlocked = drawerLayout.f(drawer) == 0;
                    if (unlocked) {
                        androidx.drawerlayout.widget.d_2 layoutParams = (androidx.drawerlayout.widget.d_2) drawer.getLayoutParams();
                        dragCallback.f.v(drawer, targetLeft, drawer.getTop());
                        layoutParams.c = true;
                        drawerLayout.invalidate();
                        int otherGravity = gravity == 3 ? 5 : 3;
                        View otherDrawer = drawerLayout.d(otherGravity);
                        if (otherDrawer != null) {
                            // The drawer on the opposite side is passed to b with true while this
                            // one peeks.
                            drawerLayout.b(otherDrawer, true);
                        }
                        // w records that the children were already cancelled, so the cancel is
                        // sent once and repeated runs do not send it again.
                        if (!drawerLayout.w) {
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            // ACTION_CANCEL (3) goes to every child, so a touch they were tracking
                            // ends before the drawer takes the gesture.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                                drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                            }
                            cancelEvent.recycle();
                            drawerLayout.w = true;
                        }
                    }
                }
                return;
            case 8:
                // Delivers the value posted from another thread.
                c0_2 liveData = (c0_2) this.target;
                Object pendingValue;
                // Reads and resets the pending value under the lock. A value posted concurrently
                // is then either taken by this run or left in f for a later one, and h is called
                // outside the lock.
                synchronized (liveData.a) {
                    pendingValue = ((c0_2) this.target).f;
                    ((c0_2) this.target).f = c0_2.k;
                }
                ((c0_2) this.target).h(pendingValue);
                return;
            case 9:
                l_2 fastScroller = (l_2) this.target;
                ValueAnimator valueAnimator = fastScroller.H;
                int animationState = fastScroller.I;
                // In state 1 the running animation is cancelled first; in state 2 the fade starts
                // straight away; any other state leaves the animator untouched.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fastScroller.I = 3;
                // Animates from the current animated value down to 0 over 500 ms, so a fade that
                // is interrupted continues from where it stopped.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 10:
                // Scrolls the list while a dragged item is held beyond its bounds.
                w_2 touchHelper = (w_2) this.target;
                if (touchHelper.c != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long scrollStart = touchHelper.L;
                    // L holds the time this auto-scroll began, with Long.MIN_VALUE meaning none,
                    // so the first frame reports a duration of 0.
                    long scrollDuration = scrollStart != Long.MIN_VALUE ? currentTimeMillis - scrollStart : 0L;
                    androidx.recyclerview.widget.q0_2 layoutManager = touchHelper.w.getLayoutManager();
                    if (touchHelper.I == null) {
                        touchHelper.I = new Rect();
                    }
                    View selectedView = touchHelper.c.a;
                    layoutManager.d(touchHelper.I, selectedView);
                    int calculateDyToMakeVisible = 0;
                    int calculateDxToMakeVisible;
                    // The horizontal amount is computed only when e() is true; otherwise it stays
                    // 0.
                    if (layoutManager.e()) {
                        int curX = (int) (touchHelper.j + touchHelper.h);
                        calculateDxToMakeVisible = curX - touchHelper.I.left - touchHelper.w.getPaddingLeft();
                        float dxDelta = touchHelper.h;
                        // A leftward move that passes the left padding keeps its negative
                        // difference. A rightward move scrolls only by how far the item's right
                        // side passes the right padding; anything else gives 0.
                        if (!(dxDelta < 0.0f) || calculateDxToMakeVisible >= 0) {
                            if (!(dxDelta > 0.0f)) {
                                calculateDxToMakeVisible = 0;
                            } else {
                                calculateDxToMakeVisible = touchHelper.c.a.getWidth() + curX + touchHelper.I.right
                                        - (touchHelper.w.getWidth() - touchHelper.w.getPaddingRight());
                                if (calculateDxToMakeVisible <= 0) {
                                    calculateDxToMakeVisible = 0;
                                }
                            }
                        }
                    } else {
                        calculateDxToMakeVisible = 0;
                    }
                    // The same rule applies vertically when f() is true. For example, height 100,
                    // curY 500, I.bottom 0 and list height 560 with no padding give 100+500-560 =
                    // 40 px downward.
                    if (layoutManager.f()) {
                        int curY = (int) (touchHelper.k + touchHelper.i);
                        int topDiff = curY - touchHelper.I.top - touchHelper.w.getPaddingTop();
                        float dyDelta = touchHelper.i;
                        if (dyDelta < 0.0f && topDiff < 0) {
                            calculateDyToMakeVisible = topDiff;
                        } else if (dyDelta > 0.0f) {
                            int bottomDiff = touchHelper.c.a.getHeight() + curY + touchHelper.I.bottom
                                    - (touchHelper.w.getHeight() - touchHelper.w.getPaddingBottom());
                            if (bottomDiff > 0) {
                                calculateDyToMakeVisible = bottomDiff;
                            }
                        }
                    }
                    if (calculateDxToMakeVisible != 0) {
                        int selectedWidth = touchHelper.c.a.getWidth();
                        touchHelper.w.getWidth();
                        // n.c turns the raw overshoot into this frame's scroll step, given the
                        // item's size and how long the scroll has run.
                        calculateDxToMakeVisible = touchHelper.n.c(touchHelper.w, selectedWidth, calculateDxToMakeVisible, scrollDuration);
                    }
                    if (calculateDyToMakeVisible != 0) {
                        int selectedHeight = touchHelper.c.a.getHeight();
                        touchHelper.w.getHeight();
                        calculateDyToMakeVisible = touchHelper.n.c(touchHelper.w, selectedHeight, calculateDyToMakeVisible, scrollDuration);
                    }
                    if (calculateDxToMakeVisible != 0 || calculateDyToMakeVisible != 0) {
                        // Only the first scrolling frame records the start time, so later frames
                        // see a growing duration.
                        if (touchHelper.L == Long.MIN_VALUE) {
                            touchHelper.L = currentTimeMillis;
                        }
                        touchHelper.w.scrollBy(calculateDxToMakeVisible, calculateDyToMakeVisible);
                        h1_2 selected = touchHelper.c;
                        if (selected != null) {
                            touchHelper.p(selected);
                        }
                        // x is removed from the list's queue, and this runner is reposted for the
                        // next frame to continue the scroll.
                        touchHelper.w.removeCallbacks(touchHelper.x);
                        View scrollingView = touchHelper.w;
                        WeakHashMap animatorMap2 = ViewHelper.animatorMap;
                        scrollingView.postOnAnimation(this);
                        return;
                    }
                    // With nothing to scroll the start time is reset, so a later overshoot starts
                    // timing again from zero.
                    touchHelper.L = Long.MIN_VALUE;
                    return;
                }
                return;
            case 11:
                ((StaggeredGridLayoutManager) this.target).I0();
                return;
            case 12:
                ViewPager viewPager = (ViewPager) this.target;
                // State 0 is ViewPager's idle scroll state; s() is called only after the state is
                // set.
                viewPager.setScrollState(0);
                viewPager.s();
                return;
            case 13:
                // Scrolls at most 16px per frame and extends the selection under the finger.
                DragSelectListener dragSelectListener = (DragSelectListener) this.target;
                OverScroller overScroller = dragSelectListener.scroller;
                if (overScroller != null) {
                    if (overScroller.computeScrollOffset()) {
                        int scrollDistance = dragSelectListener.scrollDistance;
                        // Limits each frame to 16 px in either direction: a distance of 40 scrolls
                        // 16, while -5 scrolls -5.
                        int min = scrollDistance > 0 ? Math.min(scrollDistance, 16) : Math.max(scrollDistance, -16);
                        dragSelectListener.recyclerView.scrollBy(0, min);
                        float lastX = dragSelectListener.lastX;
                        // Float.MIN_VALUE means no touch position is recorded, so the selection is
                        // updated only with a real last position.
                        if (lastX != Float.MIN_VALUE) {
                            float lastY = dragSelectListener.lastY;
                            if (lastY != Float.MIN_VALUE) {
                                dragSelectListener.updateSelectedRange(dragSelectListener.recyclerView, lastX, lastY);
                            }
                        }
                        View scrollView = dragSelectListener.recyclerView;
                        TaskRunner scrollRunnable = dragSelectListener.scrollRunnable;
                        WeakHashMap animatorMap3 = ViewHelper.animatorMap;
                        // Posts the listener's own scrollRunnable, not necessarily this instance.
                        // The loop ends on the first frame where computeScrollOffset returns
                        // false.
                        scrollView.postOnAnimation(scrollRunnable);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // Releases the sample buffers and the extractor.
                MediaPeriodImpl mediaPeriod = (MediaPeriodImpl) this.target;
                for (SampleBuffer sampleBuffer : mediaPeriod.sampleQueues) {
                    // Each queue is reset with true. A DRM session it holds is released with the
                    // queue's dispatcher, and its reference and format are cleared so the session
                    // is not released twice.
                    sampleBuffer.reset(true);
                    DrmSessionResult drmSessionResult = sampleBuffer.drmSession;
                    if (drmSessionResult != null) {
                        drmSessionResult.release(sampleBuffer.eventDispatcher);
                        sampleBuffer.drmSession = null;
                        sampleBuffer.downstreamFormat = null;
                    }
                }
                ExtractorHolder extractorHolder = mediaPeriod.extractorHolder;
                ContainerExtractor extractor = (ContainerExtractor) extractorHolder.extractor;
                // The extractor is released only if one exists, but the input reference is cleared
                // either way.
                if (extractor != null) {
                    extractor.release();
                    extractorHolder.extractor = null;
                }
                extractorHolder.input = null;
                return;
            case 15:
                // Updates the position text and progress, then waits for the next full second.
                VideoController videoController = (VideoController) this.target;
                long currentPosition = videoController.player.getCurrentPosition();
                String formatted = DurationFormatter.format(currentPosition);
                // Text and progress change only when the formatted time differs, which avoids
                // repeated setText calls within the same second.
                if (!android.text.TextUtils.equals(formatted, videoController.positionText.getText())) {
                    videoController.positionText.setText(formatted);
                    // Within the last second the bar is set to the full duration, so it reaches
                    // the end even if the final position is reported a little short.
                    if (videoController.player.getDuration() - currentPosition > 1000) {
                        videoController.progressBar.setProgress((int) currentPosition);
                    } else {
                        videoController.progressBar.setProgress(videoController.player.getDuration());
                    }
                }
                // Reposts every time, aligned to the next whole second: at position 3250 the delay
                // is 750, so the next update lands at 4000. The loop runs until the runner is
                // removed from the handler.
                videoController.handler.postDelayed(this, 1000 - (currentPosition % 1000));
                return;
            case 16:
                OSScrollbarLayout scrollbarLayout = (OSScrollbarLayout) this.target;
                // Visibility 0 is View.VISIBLE. Any scheduled looper task is cancelled before
                // startLoop, so two loops do not run at once.
                if (scrollbarLayout.isAttachedToWindow() && scrollbarLayout.getVisibility() == 0) {
                    OSScrollbarLayout.cancelTask(scrollbarLayout.scrollLooperTask);
                    scrollbarLayout.startLoop();
                }
                return;
            case 17:
                ((OSSmartScrollbar) this.target).scrollAnimator.start();
                return;
            case 18:
                IOException iOException = new IOException("TIMEOUT");
                // The call is failed with an IOException saying TIMEOUT; the warning is logged
                // only when fail returns true.
                if (((PendingCall) this.target).fail(iOException)) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 19:
                androidx.compose.ui.platform.h1_2 settlingTracker = (androidx.compose.ui.platform.h1_2) this.target;
                // Clears c at the start of each run.
                settlingTracker.c = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.e;
                DragHelper dragHelper = bottomSheetBehavior.k1;
                // While the drag helper is still settling, a(b) is called again. Otherwise, if b1
                // is 2, K is called with b; in any other case the branch just returns.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.a(settlingTracker.b);
                    return;
                } else if (bottomSheetBehavior.b1 == 2) {
                    bottomSheetBehavior.K(settlingTracker.b);
                    return;
                } else {
                    return;
                }
            case 20:
                ((TextInputLayout) this.target).c.g.performClick();
                ((TextInputLayout) this.target).c.g.jumpDrawablesToCurrentState();
                return;
            case 21:
                // Keeps the popup clear of the display cutout.
                FootOperationBar footOperationBar = (FootOperationBar) this.target;
                Display display = footOperationBar.getDisplay();
                // getDisplay() returns null while the view is not attached to a window, so nothing
                // can be adjusted yet.
                if (display == null) {
                    return;
                }
                DisplayCutout cutout = display.getCutout();
                if (cutout == null || footOperationBar.popupWindow == null) {
                    return;
                }
                // Shifts the popup left by the cutout's right safe inset; a zero inset leaves it
                // at offset 0.
                footOperationBar.popupWindow.setHorizontalOffset(-cutout.getSafeInsetRight());
                return;
            case 22:
                InvertArrowSpinner invertArrowSpinner = (InvertArrowSpinner) ((u_2) this.target).b;
                // suppressClick blocks the forwarded click.
                if (!invertArrowSpinner.suppressClick) {
                    invertArrowSpinner.performClick();
                    return;
                }
                return;
            case 23:
                // Shows the suggestion popup below the input line.
                AccountInput accountInput = (AccountInput) this.target;
                try {
                    // Shows the popup only when showing is allowed, the text is non-empty and the
                    // adapter has matches for it.
                    if (accountInput.canShowPopView && !android.text.TextUtils.isEmpty(accountInput.getText()) && accountInput.adapter.hasMatches(accountInput.getText())) {
                        View lineView = accountInput.lineView;
                        int[] popupSize = accountInput.measurePopup(lineView);
                        // popupSize[1] is used as the height when positive; otherwise -2
                        // (WRAP_CONTENT). popupSize[0] is the vertical offset, and 8388611 is
                        // Gravity.START.
                        accountInput.popupWindow.setHeight(popupSize[1] > 0 ? popupSize[1] : -2);
                        accountInput.popupWindow.showAsDropDown(lineView, 0, popupSize[0], 8388611);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 24:
                EmailInput emailInput = (EmailInput) this.target;
                try {
                    if (!android.text.TextUtils.isEmpty(emailInput.getText()) && emailInput.associationAdapter.hasSuggestions(emailInput.getText())) {
                        // Anchors below the view with id line, 6 dp lower, aligned with
                        // Gravity.START (8388611), and only when the adapter has suggestions for
                        // the current text.
                        emailInput.emailAssociation.showAsDropDown(emailInput.findViewById(R.id.line), 0, DensityUtil.dp2px(6.0f), 8388611);
                        return;
                    }
                    return;
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return;
                }
            case 25:
                QueuedTask queuedTask = (QueuedTask) this.target;
                // Passes the task back to its owner's complete method.
                queuedTask.owner.complete(queuedTask);
                return;
            case 26:
                // Dispatch runs only while isTracked is false for this runner. Any Throwable is
                // handed to CrashReporter.report with this runner and does not propagate to the
                // thread.
                if (!CrashReporter.isTracked(this)) {
                    try {
                        if (!CrashReporter.isTracked(this)) {
                            try {
                                TaskDispatcher dispatcher = TaskDispatcher.INSTANCE;
                                TaskDispatcher.dispatch((TaskRequest) this.target);
                                return;
                            } catch (Throwable th) {
                                CrashReporter.report(th, this);
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th2) {
                        CrashReporter.report(th2, this);
                        return;
                    }
                }
                return;
            case 27:
                // Background initialisation of the account SDK in the main process.
                PalmInitializer palmInitializer = (PalmInitializer) this.target;
                Context context = palmInitializer.appContext;
                PalmAuthParam palmAuthParam = palmInitializer.authParam;
                try {
                    // The server mode is set globally before applyKey uses it, and the token
                    // manager gets the auth parameters before the refresh call that follows.
                    com.transsion.palmsdk.PalmConstants.SERVER_MODE = palmAuthParam.getServerMode();
                    com.transsion.palmsdk.account.XNManager.getInstance().applyKey(context, palmAuthParam.getAppid(), palmAuthParam.getServerMode());
                    TokenManager tokenManager = TokenManager.getInstance(context);
                    tokenManager.authParam = palmAuthParam;
                    PalmUtils.logChainInfo("Token", "Token\u7ba1\u7406\u5668\u521d\u59cb\u5316", "\u540c\u6b65\u6a21\u5f0f=" + "\u662f");
                    tokenManager.refreshToken2(true, null);
                    PalmInitializer.checkSystemAccountBinding(palmInitializer);
                    PalmInitializer.reportInitStats(palmInitializer);
                    PalmUtils.logInfo("Config", "\u4e91\u63a7\u914d\u7f6e\u521d\u59cb\u5316\u5df2\u8c03\u5ea6");
                    PalmUtils.logChainInfo("Init", "\u4e3b\u8fdb\u7a0b\u540e\u53f0\u521d\u59cb\u5316\u5b8c\u6210", null);
                    return;
                } catch (Exception e) {
                    // Any exception skips the remaining steps and is logged instead of thrown.
                    PalmUtils.logException(e, "Init", "\u4e3b\u8fdb\u7a0b\u540e\u53f0\u521d\u59cb\u5316\u5931\u8d25");
                    return;
                }
            case 28:
                LetterSelectorLayout letterSelectorLayout = (LetterSelectorLayout) this.target;
                ValueAnimator valueAnimator2 = letterSelectorLayout.mainAnimator;
                // Both animators start together, and only if the main one exists and is not
                // already running, so a later run does not restart an animation in progress.
                if (valueAnimator2 != null && !valueAnimator2.isRunning()) {
                    letterSelectorLayout.mainAnimator.start();
                    letterSelectorLayout.secondaryAnimator.start();
                    return;
                }
                return;
            default:
                // Stores the push configuration, clamping the intervals and the notification count.
                com.transsion.push.bean.PushConfig pushConfig = (com.transsion.push.bean.PushConfig) this.target;
                AtomicBoolean atomicBoolean2 = com.transsion.push.utils.TokenUtils.initialized;
                PushRepository.getInstance().putSpValue("app_close_job_service", pushConfig.isCloseJobService());
                // Each interval is clamped to a fixed range: a check interval of 300 is stored as
                // 900 and 50000 as 43200; upload intervals have a floor of 7200 and the same
                // ceiling.
                PushRepository.getInstance().putSpValue("app_check_interval", Math.min(Math.max(pushConfig.getCheckInterval(), 900), 43200));
                PushRepository.getInstance().putSpValue("app_m_upload_interval", Math.min(Math.max(pushConfig.getMobileUploadInterval(), 7200), 43200));
                PushRepository.getInstance().putSpValue("app_upload_interval", Math.min(Math.max(pushConfig.getUploadInterval(), 7200), 43200));
                PushRepository.getInstance().putSpValue("push_group_id", pushConfig.getGroupId());
                // The notification count has only an upper bound: 100 is stored as 60, and smaller
                // values, including zero or negative ones, are kept as they are.
                PushRepository.getInstance().putSpValue("push_max_notification_count", Math.min(pushConfig.getMaxNotificationCount(), 60));
                return;
        }
    }
}
