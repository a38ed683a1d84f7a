/*
 * Calls one of eight preview composables chosen by kind, each with the Composer from the first
 * argument and the same adjusted flags.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeTextKt;

public final class PreviewDispatcher implements xq.n_2 {
   public final int kind;
   public final int $$changed;

   public PreviewDispatcher(int changed, int kind) {
      this.kind = kind;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
      // The flags are computed once, with the lowest bit set, before the switch, so every branch
      // gets the same value.
      int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
      switch(this.kind) {
      case 0:
         BannerKt.IndicatorTest(composer, changed);
         break;
      case 1:
         Bubble2Kt.Pre(composer, changed);
         break;
      case 2:
         NestedScrollKt.TestNestedScroll(composer, changed);
         break;
      case 3:
         AutoSizeTextKt.PreviewAutoSizeTextWithMCharacter(composer, changed);
         break;
      case 4:
         AutoSizeTextKt.PreviewAutoSizeTextWithMaxLinesSetToOne(composer, changed);
         break;
      case 5:
         AutoSizeTextKt.PreviewAutoSizeTextWithMinSizeSetTo14(composer, changed);
         break;
      case 6:
         AutoSizeTextKt.PreviewAutoSizeTextWithYCharacter(composer, changed);
         break;
      // Kinds 0 to 6 map to fixed previews; any other value, negative or above 6, shows the
      // preview with max lines set to Int.MAX_VALUE.
      default:
         AutoSizeTextKt.PreviewAutoSizeTextWithMaxLinesSetToIntMaxValue(composer, changed);
      }

      return jq.v_2.a;
   }
}
