/*
 * Stores the arguments of one of three composables so they can be replayed: each constructor fixes
 * kind and stores its values, and invoke casts them back and calls BannerKt.ActionsRow,
 * DateTimeSelectorKt.DateTimeSelectorRaw or SmallWidgetKt.EmptyIndicator with the Composer from
 * its first argument.
 */
package com.transsion.tecnospot.ui.widget;

public final class BannerComposableContent implements xq.n_2 {
   public final int kind;
   /**
    * Shared slot whose type depends on kind: a Modifier for kinds 0 and 2, a DateTimeSelectorState
    * for kind 1; the casts in invoke must match what each constructor stored, or they throw
    * ClassCastException.
    */
   public final Object $state;
   /**
    * Holds the BannerState for kind 0, the possibly null Long time for kind 1 and the text for
    * kind 2.
    */
   public final Object $content;
   public final boolean $disabled;
   public final int $$changed;
   public final int $$changed1;

   public BannerComposableContent(androidx.compose.ui.Modifier modifier, String text, boolean disabled, int changed, int changed1) {
      this.kind = 2;
      this.$state = modifier;
      this.$content = text;
      this.$disabled = disabled;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   public BannerComposableContent(BannerState state, androidx.compose.ui.Modifier modifier, boolean disabled, int changed, int changed1) {
      this.kind = 0;
      this.$content = state;
      this.$state = modifier;
      this.$disabled = disabled;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   public BannerComposableContent(boolean disabled, Long time, DateTimeSelectorState selectorState, int changed, int changed1) {
      this.kind = 1;
      this.$disabled = disabled;
      this.$content = time;
      this.$state = selectorState;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.kind) {
      case 0: {
         BannerState state = (BannerState)this.$content;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.$state;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
         // The stored flags get their lowest bit set before p_2.K, while $$changed1 goes on
         // untouched; the second invoke argument is never read.
         int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
         BannerKt.ActionsRow(state, modifier, this.$disabled, composer, changed, this.$$changed1);
         break;
      }
      case 1: {
         Long time = (Long)this.$content;
         DateTimeSelectorState selectorState = (DateTimeSelectorState)this.$state;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
         int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
         DateTimeSelectorKt.DateTimeSelectorRaw(this.$disabled, time, selectorState, composer, changed, this.$$changed1);
         break;
      }
      // Any kind other than 0 or 1 lands here, and only the Modifier-and-text constructor sets
      // such a kind.
      default: {
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.$state;
         String text = (String)this.$content;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
         int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
         SmallWidgetKt.EmptyIndicator(modifier, text, this.$disabled, composer, changed, this.$$changed1);
         break;
      }
      }

      return jq.v_2.a;
   }
}
