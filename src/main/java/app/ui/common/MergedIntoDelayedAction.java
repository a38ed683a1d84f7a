/*
 * Kinds an optimiser merged into DelayedAction from unrelated runnables (an anchored popup's
 * delayed listener removal, a thread utility's cancel). DelayedAction keeps kind 0, the slide
 * captcha's reset. These stand on missing names and stay on the staging list.
 */
package app.ui.common;

import android.util.Log;

import app.util2.AndroidUtils;
import popup.AnchoredPopup;
import task.CancellableTask;

/** A delayed action or callback whose work on the target depends on the given kind. */
public final class MergedIntoDelayedAction implements Runnable
{
    public final int kind;
    public final Object target;

    /**
     * kind selects the work in run(): 0 resets a BehaviorSlideView, 1 detaches an AnchoredPopup's
     * layout listener, and any other value cancels a CancellableTask. target must match that type
     * or the cast throws.
     */
    public MergedIntoDelayedAction(Object target, int kind)
    {
       this.kind = kind;
       this.target = target;
    }

    @Override
    public final void run()
    {
      Object target = this.target;
  
      switch(kind) {
         case 1:
             AnchoredPopup popup = (AnchoredPopup) target;
                 if (popup.layoutListener != null) {
                   AndroidUtils.logDebug("b", "viewTreeObserver, onGlobalLayout, runnable delayed remove");
                     popup.onDelayedRemove();
                     popup.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(popup.layoutListener);
                 } 
             return;
         default:
         CancellableTask task = (CancellableTask) target;
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
                    task.cancel();

      }
    }

}
