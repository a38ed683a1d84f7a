/*
 * Click handler that decides from the stored login state whether a sign-in is still needed. When
 * it is, it builds a task from the navigator and context and passes it to kotlinx.coroutines.d0.w
 * on the stored scope. All six fields are fixed at construction, so the check uses the state
 * captured when the handler was made. It returns jq.v_2.a whether or not a task starts.
 */
package com.transsion.tecnospot.ui.member;

import android.content.Context;

import com.transsion.tecnospot.model.indep.LoggedInInfo;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class LoginCheckHandler implements xq.k {
   public final TecnoIdLoginModel.LoggedInInfo tecnoLoginInfo;
   public final boolean requireLoggedInInfo;
   public final LoggedInInfo loggedInInfo;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final NavigatorController navigator;
   public final Context context;

   public LoginCheckHandler(TecnoIdLoginModel.LoggedInInfo tecnoLoginInfo, boolean requireLoggedInInfo, LoggedInInfo loggedInInfo, kotlinx.coroutines.CoroutineScope scope, NavigatorController navigator, Context context) {
      this.tecnoLoginInfo = tecnoLoginInfo;
      this.requireLoggedInInfo = requireLoggedInInfo;
      this.loggedInInfo = loggedInInfo;
      this.scope = scope;
      this.navigator = navigator;
      this.context = context;
   }

   @Override
   public final Object invoke(Object arg) {
      // The argument must be a j2.a_2, or the cast throws ClassCastException before the check
      // runs.
      j2.a_2 clickOffset = (j2.a_2)arg;
      // Not logged in yet: start the login flow.
      if(this.tecnoLoginInfo == null || this.requireLoggedInInfo && this.loggedInInfo == null) {
         // && binds before ||. So when tecnoLoginInfo is set and requireLoggedInInfo is false, a
         // null loggedInInfo starts no task.
         MinePageV2Kt$MinePageTopContent$2$1$1$1$1 loginTask = new MinePageV2Kt$MinePageTopContent$2$1$1$1$1(this.navigator, this.context, null);
         kotlinx.coroutines.d0.w(this.scope, null, null, loginTask, 3);
      }

      return jq.v_2.a;
   }
}
