/*
 * Builds composable content from a MemberRightsPageModel, a scope and an Integer, with
 * switching_field choosing the layer. Mode 0 wraps the content in ThemeKt.AskTheme, whose body is
 * a new MemberRightsLambda in mode 1 over the same three fields. Mode 1, like any non-zero value,
 * lays out ScaffoldTemplate_4H9BTSI with an empty title and a MemberPageContentLambda2 body. So a
 * mode-0 instance yields the theme, then the scaffold, then the page content.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.MemberRightsPageModel;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class MemberRightsLambda implements xq.n_2 {
   public final MemberRightsPageModel model;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final Integer value;
   public final int switching_field;

   public MemberRightsLambda(MemberRightsPageModel model, kotlinx.coroutines.CoroutineScope scope, Integer value, int switching_field) {
      this.switching_field = switching_field;
      this.model = model;
      this.scope = scope;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch(this.switching_field) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = ((Integer)flagsArg).intValue();
         // paramsChanged is false only when the low two bits equal 2: flags 2 or 6 give false,
         // while 0, 1 or 3 give true. It goes to impl.U together with forceBit, the lowest bit,
         // and when impl.U returns false, impl.X runs instead of the content.
         boolean paramsChanged = (flags & 3) != 2;
         int forceBit = flags & 1;
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)composer;
         if(impl.U(forceBit, paramsChanged)) {
            ThemeKt.AskTheme(false, false, Boolean.TRUE, e2.b.d(-2147182210, true, new MemberRightsLambda(this.model, this.scope, this.value, 1), composer), composer, 3456, 3);
         } else {
            impl.X();
         }

         return jq.v_2.a;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = ((Integer)flagsArg).intValue();
         boolean paramsChanged = (flags & 3) != 2;
         int forceBit = flags & 1;
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)composer;
         if(impl.U(forceBit, paramsChanged)) {
            WidgetKt.ScaffoldTemplate_4H9BTSI("", null, null, null, androidx.compose.ui.graphics.v_2.l, androidx.compose.ui.graphics.v_2.f, 0L, false, false, null, e2.b.d(1427336617, true, new MemberPageContentLambda2(this.model, 0, this.scope, this.value), composer), composer, 221190, 6, 974);
         } else {
            impl.X();
         }

         return jq.v_2.a;
      }
      }
   }
}
