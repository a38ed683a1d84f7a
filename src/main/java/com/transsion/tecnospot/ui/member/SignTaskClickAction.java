/*
 * Handles a tap on a sign task item. Unless clickDisabled is true, it records a "task_list_click"
 * event built from trackFlag and the item. Then, if the item has a taskPageUrl, it passes a task
 * holding that URL, the navigator and the context to kotlinx.coroutines.d0.w on the stored scope.
 */
package com.transsion.tecnospot.ui.member;

import android.content.Context;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.SignTaskItem;
import com.transsion.tecnospot.ui.indep.user.SwitchLambda;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlinx.coroutines.CoroutineScope;

public final class SignTaskClickAction implements xq.a_2 {
   public final boolean clickDisabled;
   public final SignTaskItem item;
   public final boolean trackFlag;
   public final CoroutineScope scope;
   public final NavigatorController navigator;
   public final Context context;

   public SignTaskClickAction(boolean clickDisabled, SignTaskItem item, boolean trackFlag, CoroutineScope scope, NavigatorController navigator, Context context) {
      this.clickDisabled = clickDisabled;
      this.item = item;
      this.trackFlag = trackFlag;
      this.scope = scope;
      this.navigator = navigator;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      if(!this.clickDisabled) {
         DynamiteUtilKt.trackClick("tasks", "task_list_click", new SwitchLambda(this.trackFlag, this.item, 1));
         String pageUrl = this.item.taskPageUrl;
         // A null URL still leaves the click tracked but starts no task, while a disabled click
         // does neither.
         if(pageUrl != null) {
            SignPageKt$TaskView$1$4$1$2$1 openTask = new SignPageKt$TaskView$1$4$1$2$1(pageUrl, this.navigator, this.context, null);
            kotlinx.coroutines.d0.w(this.scope, null, null, openTask, 3);
         }
      }

      return jq.v_2.a;
   }
}
