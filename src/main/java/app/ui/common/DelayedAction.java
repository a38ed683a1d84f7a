package app.ui.common;

import com.transsion.xuanniao.account.comm.widget.BehaviorSlideView;

/** A delayed action or callback whose work on the target depends on the given kind. */
public final class DelayedAction implements Runnable
{
    public final int kind;
    public final Object target;

    /**
     * kind 0 resets a BehaviorSlideView (the slide captcha); the other kinds stand in
     * its merged rest (left out of the build).
     */
    public DelayedAction(Object target, int kind)
    {
       this.kind = kind;
       this.target = target;
    }

    @Override
    public final void run()
    {
      Object target = this.target;
  
      switch(kind) {
         case 0:
            BehaviorSlideView view = (BehaviorSlideView) target;
            // A slide view that has not completed is left as it is.
            if (view.completed)
                     BehaviorSlideView.resetSlideView(view);
            return;

      }
    }

}
