/*
 * Runs the wrapped action and returns jq.v_2.a, with switching_field deciding only how a null
 * action is handled. Mode 2 skips a null action. Modes 0, 1, 3 and any other value call it
 * directly, so a null action there throws NullPointerException.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.runtime.p2_2;

public final class OptionalAction implements xq.a_2 {
   public final xq.a_2 action;
   public final int switching_field;

   public OptionalAction(int switching_field, xq.a_2 action) {
      this.switching_field = switching_field;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.switching_field) {
      case 0:
         jq.v_2 unit = jq.v_2.a;
         this.action.invoke();
         return unit;
      case 1:
         this.action.invoke();
         return jq.v_2.a;
      case 2:
         if(this.action != null) {
            this.action.invoke();
         }

         return jq.v_2.a;
      case 3:
         p2_2 messagesModel = MessagesPageKt.LocalMessagesPageModel;
         this.action.invoke();
         return jq.v_2.a;
         default:
            this.action.invoke();
         return jq.v_2.a;

      }

   }
}
