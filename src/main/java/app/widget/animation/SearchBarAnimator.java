/*
 * Builds an entrance animation for a search screen. A lazily created shared instance holds weak
 * references to a search bar and a host view, and buildAnimatorSet shows the bar, then plays two
 * 400 ms animators over the same 0-to-translation range together: one slides the host view through
 * SearchAnimUpdater, the other drives its alpha. hostViewRef and searchBarRef must be set before
 * buildAnimatorSet; the remaining fields are plain state behind getters and setters.
 */
package app.widget.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import app.effects.AccessibilityConfig;

import com.transsion.widgetslib.widget.SearchBar;

import java.lang.ref.WeakReference;

public final class SearchBarAnimator {

    public static final PathInterpolator decelerateInterpolator;
    public static final PathInterpolator standardInterpolator;
    public static final PathInterpolator emphasizeInterpolator;
    public static final PathInterpolator exitInterpolator;

    public static SearchBarAnimator instance;

    public WeakReference hostViewRef;
    public WeakReference searchBarRef;
    public int actionPolicy;
    public boolean secondPageReCreate;
    public float scale;
    public float offset;

    static {
        // Only four interpolators are kept in fields: emphasizeInterpolator uses control points
        // (0.4, 0, 0.2, 1), while standard, decelerate and exit share (0.2, 0, 0.1, 1).
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        standardInterpolator = new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        decelerateInterpolator = new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);
        new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);
        emphasizeInterpolator = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
        exitInterpolator = new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
        new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    }

    /**
     * Returns an unstarted 400 ms animator from 0 to translation with no listener, so callers
     * attach their own update logic.
     */
    public static ValueAnimator createAnimator(int translation, Interpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, translation);
        animator.setInterpolator(interpolator);
        animator.setDuration(400);
        return animator;
    }

    /**
     * Same as createAnimator but also attaches a SearchAnimUpdater with startValue 0, which maps
     * each value v to translation - v; if the view is already gone, the updater holds null and
     * every frame is skipped.
     */
    public static ValueAnimator createHostAnimator(WeakReference hostViewRef, int translation, Interpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, translation);
        animator.setInterpolator(interpolator);
        animator.setDuration(400);
        animator.addUpdateListener(new SearchAnimUpdater((View) hostViewRef.get(), 0, translation));
        return animator;
    }

    /**
     * Creates one shared instance on first call, with scale 1 and offset 0, and returns it on
     * every later call.
     */
    public static SearchBarAnimator getInstance() {
        if (instance == null) {
            SearchBarAnimator searchBarAnimator = new SearchBarAnimator();
            searchBarAnimator.scale = 1.0f;
            searchBarAnimator.offset = 0.0f;
            instance = searchBarAnimator;
        }
        return instance;
    }

    /**
     * Both weak references must be set and still live; otherwise get() yields null and this throws
     * NullPointerException.
     */
    public final AnimatorSet buildAnimatorSet() {
        SearchBar searchBar = (SearchBar) this.searchBarRef.get();
        searchBar.setVisibility(View.VISIBLE);
        View view = (View) this.hostViewRef.get();
        // Both animators share this distance, so with 168 the host's translation goes from 168 to
        // 0 in step with the alpha change.
        int translation = AccessibilityConfig.dpToPx(view.getContext(), 56);
        ValueAnimator hostAnimator = createHostAnimator(this.hostViewRef, translation, emphasizeInterpolator);
        ValueAnimator fadeAnimator = createAnimator(translation, exitInterpolator);
        // The page, hidden (alpha 0) until the animation, fades in as it slides up.
        fadeAnimator.addUpdateListener(animation -> view.setAlpha(animation.getAnimatedFraction()));
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts both at once; the set is returned unstarted and has no listener of
        // its own.
        animatorSet.playTogether(hostAnimator, fadeAnimator);
        return animatorSet;
    }

    public int getActionPolicy() {
        return this.actionPolicy;
    }


    public float getOffset() {
        return this.offset;
    }

    public float getScale() {
        return this.scale;
    }

    public boolean getSecondPageReCreate() {
        return this.secondPageReCreate;
    }

    /**
     * Nothing in this class reads actionPolicy or secondPageReCreate except their getters.
     */
    public void setActionPolicy(int actionPolicy) {
        this.actionPolicy = actionPolicy;
    }

    public void setSecondPageReCreate(boolean secondPageReCreate) {
        this.secondPageReCreate = secondPageReCreate;
    }
}
