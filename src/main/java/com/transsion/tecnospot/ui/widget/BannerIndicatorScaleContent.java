/*
 * Holds every argument of BannerKt.IndicatorScale_mFbzIB8 so the indicator can be drawn again:
 * invoke takes the Composer from its first argument and passes the stored count, current index,
 * sizes, colors, mode and stroke width in the callee's order. The fields are set once in the
 * constructor and never change.
 */
package com.transsion.tecnospot.ui.widget;

public final class BannerIndicatorScaleContent implements xq.n_2 {
   public final int $count;
   public final int $current;
   public final float $size;
   public final float $width;
   public final float $height;
   public final long $bgColor;
   public final androidx.compose.ui.graphics.w0_2 $color;
   public final int $mode;
   public final float $strokeWidth;
   public final int $$changed;

   public BannerIndicatorScaleContent(int count, int current, float size, float width, float height, long bgColor, androidx.compose.ui.graphics.w0_2 color, int mode, float strokeWidth, int changed) {
      this.$count = count;
      this.$current = current;
      this.$size = size;
      this.$width = width;
      this.$height = height;
      this.$bgColor = bgColor;
      this.$color = color;
      this.$mode = mode;
      this.$strokeWidth = strokeWidth;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
      // Sets the lowest bit of the stored flags before p_2.K; the second invoke argument is
      // ignored.
      int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
      BannerKt.IndicatorScale_mFbzIB8(this.$count, this.$current, this.$size, this.$width, this.$height, this.$bgColor, this.$color, this.$mode, this.$strokeWidth, composer, changed);
      return jq.v_2.a;
   }
}
