/*
 * Composable content that shows a web page for the stored url, with switching_field choosing the
 * view. Modes 0 and 1 both call WebPageKt.WebViewPage with the same arguments. Mode 2 gives
 * TspotWebView the result of nm.a_2.l over the url and the path "/h5/member/product/comment?sl=0".
 * Any other value gives TspotWebView the url unchanged. Each mode first asks impl.U whether to
 * emit and otherwise calls impl.X.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.ui.widget.WebPageKt;

public final class WebPageLambda implements xq.n_2 {
   public final String url;
   public final int switching_field;

   public WebPageLambda(String url, int switching_field) {
      this.switching_field = switching_field;
      this.url = url;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch(this.switching_field) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = ((Integer)flagsArg).intValue();
         // With flags 2 the low two bits are 10, so paramsChanged is false and forceBit is 0.
         // Flags 3 gives true and 1.
         boolean paramsChanged = (flags & 3) != 2;
         int forceBit = flags & 1;
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)composer;
         if(impl.U(forceBit, paramsChanged)) {
            WebPageKt.WebViewPage(this.url, false, false, composer, 384, 2);
         } else {
            impl.X();
         }

         return jq.v_2.a;
      }
      case 1: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = ((Integer)flagsArg).intValue();
         boolean paramsChanged = (flags & 3) != 2;
         int forceBit = flags & 1;
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)composer;
         if(impl.U(forceBit, paramsChanged)) {
            WebPageKt.WebViewPage(this.url, false, false, composer, 384, 2);
         } else {
            impl.X();
         }

         return jq.v_2.a;
      }
      case 2: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         int flags = ((Integer)flagsArg).intValue();
         boolean paramsChanged = (flags & 3) != 2;
         int forceBit = flags & 1;
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)composer;
         if(impl.U(forceBit, paramsChanged)) {
            WebPageKt.TspotWebView(nm.a_2.l(this.url, "/h5/member/product/comment?sl=0"), false, composer, 0, 2);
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
              // Any switching_field other than 0, 1 or 2, negative values included, reaches this
              // branch and passes the url without the comment path.
              WebPageKt.TspotWebView(this.url, false, composer, 0, 2);
          } else {
              impl.X();
          }

          return jq.v_2.a;
      }
      }
   }
}
