package posting;

import app.widget.animation.SearchBarAnimator;

/**
 * The search bar's enter animation (kind 6, posted to the bar once it is laid out): the set that
 * SearchBarAnimator builds over the views it holds, the bar shown and the page sliding and fading
 * in.
 */
public final class PostRunnable implements Runnable {
    public final int kind;

    public PostRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                SearchBarAnimator animator = SearchBarAnimator.getInstance();
                // Views collected before the post ran leave nothing to animate.
                if (animator.searchBarRef == null || animator.searchBarRef.get() == null
                        || animator.hostViewRef == null || animator.hostViewRef.get() == null) {
                    return;
                }
                animator.buildAnimatorSet().start();
                return;
        }
    }
}
