/*
 * Picks one of two task objects by switching_field and passes it, with the stored scope, to
 * kotlinx.coroutines.d0.w, then returns jq.v_2.a. Mode 0 builds the member QR code page task, and
 * every other value builds the sign page task.
 */
package com.transsion.tecnospot.ui.member;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchCoroutineAction implements xq.a_2 {
   public final CoroutineScope scope;
   public final int switching_field;

   public LaunchCoroutineAction(int switching_field, CoroutineScope scope) {
      this.switching_field = switching_field;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      // Only 0 has its own case, so values such as 1, 7 or -1 all fall to the sign task.
      switch(this.switching_field) {
      case 0:
         ComposableSingletons$MemberQrCodePageKt$lambda$333514245$1$1$2$loggedInInfo$1$1$1$1 qrCodeTask = new ComposableSingletons$MemberQrCodePageKt$lambda$333514245$1$1$2$loggedInInfo$1$1$1$1(null);
         kotlinx.coroutines.d0.w(this.scope, null, null, qrCodeTask, 3);
         break;
      default:
         SignPageKt$SignPageInner$1$1$1$1$1 signTask = new SignPageKt$SignPageInner$1$1$1$1$1(null);
         kotlinx.coroutines.d0.w(this.scope, null, null, signTask, 3);
         break;

      }

      return jq.v_2.a;
   }
}
