/*
 * Runs a screen's resume listeners when kind is 0 and its pause listeners for any other kind, each
 * in list order.
 */
package com.transsion.tecnospot.ui.widget;

import java.util.List;

public final class LifecycleCallbackRunner implements xq.a_2 {
   public final int kind;
   public final ScreenLifecycle lifecycle;

   public LifecycleCallbackRunner(ScreenLifecycle lifecycle, int kind) {
      this.kind = kind;
      this.lifecycle = lifecycle;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // A listener that throws stops the loop, so later listeners in the list are skipped.
         for (xq.a_2 listener : (List<xq.a_2>)this.lifecycle.resumeListeners) {
            listener.invoke();
         }

         return jq.v_2.a;
      default:
         for (xq.a_2 listener : (List<xq.a_2>)this.lifecycle.pauseListeners) {
            listener.invoke();
         }

         return jq.v_2.a;
      }
   }
}
