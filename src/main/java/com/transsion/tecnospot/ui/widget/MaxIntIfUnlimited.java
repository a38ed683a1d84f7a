/*
 * Yields the page count for a V2 banner: Integer.MAX_VALUE when unlimited, otherwise whatever the
 * state's pageCount function returns as a Number, boxed as the result.
 */
package com.transsion.tecnospot.ui.widget;

public final class MaxIntIfUnlimited implements xq.a_2 {
   public final boolean $unlimited;
   public final BannerStateV2 $state;

   public MaxIntIfUnlimited(boolean unlimited, BannerStateV2 state) {
      this.$unlimited = unlimited;
      this.$state = state;
   }

   @Override
   public final Object invoke() {
      int count;
      if (this.$unlimited) {
         count = Integer.MAX_VALUE;
      } else {
         count = ((Number)this.$state.pageCount.invoke()).intValue();
      }

      return count;
   }
}
