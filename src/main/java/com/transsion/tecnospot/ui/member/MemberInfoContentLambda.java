/*
 * When called with a MemberInfo, builds an AskPageLambda from the stored text and two ints. It
 * wraps that lambda in androidx.compose.runtime.internal.a_2 under the key 688193626 and pushes
 * the result onto the stored navigator. The pushed page depends only on the fields set at
 * construction.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.MemberInfo;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class MemberInfoContentLambda implements xq.k {
   public final NavigatorController navigator;
   public final String text;
   public final int firstValue;
   public final int secondValue;

   public MemberInfoContentLambda(NavigatorController navigator, String text, int firstValue, int secondValue) {
      this.navigator = navigator;
      this.text = text;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final Object invoke(Object arg) {
      MemberInfo info = (MemberInfo)arg;
      // The order differs from the constructor: here firstValue comes before text.
      com.transsion.tecnospot.ui.ask.AskPageLambda pageLambda = new com.transsion.tecnospot.ui.ask.AskPageLambda(this.firstValue, this.text, this.secondValue, 3);
      androidx.compose.runtime.internal.a_2 content = new androidx.compose.runtime.internal.a_2(688193626, pageLambda, true);
      NavigatorController.push$default(this.navigator, null, null, content, 63);
      return jq.v_2.a;
   }
}
