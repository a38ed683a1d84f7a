/*
 * Turns a click on the mine page into a navigator push chosen by switching_field. Mode 0 takes a
 * j2.a_2 offset, records a "mine_elemnt_click" event and pushes memberCardV2AltLambda only when
 * the site item's isIndiaSiteRemote flag is set. Mode 1 also takes an offset, while modes 2, 3, 4
 * and every other value take a MemberInfo. Modes 1 to 4 and the default each push a fixed
 * ComposableSingletons$MinePageV2Kt lambda, numbered 6 through 10, after only casting the
 * argument. Every path returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.MemberInfo;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class MinePageClickHandler implements xq.k {
   public final NavigatorController navigator;
   public final int switching_field;

   public MinePageClickHandler(NavigatorController navigator, int switching_field) {
      this.switching_field = switching_field;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.switching_field) {
      case 0:
         j2.a_2 clickOffset = (j2.a_2)arg;
         // The click is tracked before the site check, so it is recorded even when nothing is
         // pushed.
         DynamiteUtilKt.trackClick("mine", "mine_elemnt_click", new com.transsion.tecnospot.ui.indep.DynamiteActionLambda(23));
         SpecialModel lazyInstance = SpecialModel.Companion.instance();
         if(SpecialModel.Companion.getInstance().getSiteItem().isIndiaSiteRemote) {
             NavigatorController.push$default(this.navigator, null, null, ComposableSingletons$MemberCardV2Kt.memberCardV2AltLambda, 63);
         }

         return jq.v_2.a;
      case 1:
         j2.a_2 offset = (j2.a_2)arg;
         NavigatorController.push$default(this.navigator, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda6, 63);
         return jq.v_2.a;
      case 2:
         MemberInfo info = (MemberInfo)arg;
         NavigatorController.push$default(this.navigator, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda7, 63);
         return jq.v_2.a;
      case 3:
         MemberInfo memberInfo = (MemberInfo)arg;
         jq.v_2 unit = jq.v_2.a;
         NavigatorController.push$default(this.navigator, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda8, 63);
         return unit;
      case 4:
         MemberInfo currentInfo = (MemberInfo)arg;
         NavigatorController.push$default(this.navigator, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda9, 63);
         return jq.v_2.a;
         default:
            MemberInfo lastInfo = (MemberInfo)arg;
            NavigatorController.push$default(this.navigator, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda10, 63);
            return jq.v_2.a;

      }

   }
}
