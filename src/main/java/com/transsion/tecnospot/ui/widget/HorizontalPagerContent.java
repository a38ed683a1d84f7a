/*
 * Captures the full argument list of PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY so
 * the pager can be composed again with the same inputs; invoke only supplies a fresh Composer and
 * adjusted change flags. The constructor, the fields and the call all keep the callee's parameter
 * order, so adding or moving a parameter means changing all three in step, since several
 * neighbours share a type and a swap would still compile.
 */
package com.transsion.tecnospot.ui.widget;

public final class HorizontalPagerContent implements xq.n_2 {
   public final androidx.compose.foundation.pager.PagerState $state;
   public final androidx.compose.ui.Modifier $modifier;
   public final androidx.compose.foundation.layout.b2_2 $contentPadding;
   public final androidx.compose.foundation.pager.k $pageSize;
   public final int $beyondViewportPageCount;
   public final float $pageSpacing;
   public final androidx.compose.ui.d_2 $verticalAlignment;
   public final androidx.compose.foundation.gestures.r1 $reverseLayout;
   public final boolean $userScrollEnabled;
   /**
    * Typed as boolean next to $userScrollEnabled; the two are passed in this order, and a swap
    * would not be caught by the compiler.
    */
   public final boolean $flingBehavior;
   public final xq.k $keyProvider;
   public final androidx.compose.ui.input.nestedscroll.a_2 $nestedScrollConnection;
   public final androidx.compose.foundation.gestures.snapping.h $snapPosition;
   public final androidx.compose.foundation.k1_2 $overscrollEffect;
   /**
    * $pageContent is a String and $content the xq.p_2 block; both go to the callee's last two
    * value parameters before the Composer.
    */
   public final String $pageContent;
   public final xq.p_2 $content;
   public final int $$changed;
   public final int $$changed1;
   /**
    * Passed to the callee unchanged, unlike the two changed values.
    */
   public final int $$default;

   public HorizontalPagerContent(androidx.compose.foundation.pager.PagerState state, androidx.compose.ui.Modifier modifier, androidx.compose.foundation.layout.b2_2 contentPadding, androidx.compose.foundation.pager.k pageSize, int beyondViewportPageCount, float pageSpacing, androidx.compose.ui.d_2 verticalAlignment, androidx.compose.foundation.gestures.r1 reverseLayout, boolean userScrollEnabled, boolean flingBehavior, xq.k keyProvider, androidx.compose.ui.input.nestedscroll.a_2 nestedScrollConnection, androidx.compose.foundation.gestures.snapping.h snapPosition, androidx.compose.foundation.k1_2 overscrollEffect, String pageContent, xq.p_2 content, int changed, int changed1, int defaults) {
      this.$state = state;
      this.$modifier = modifier;
      this.$contentPadding = contentPadding;
      this.$pageSize = pageSize;
      this.$beyondViewportPageCount = beyondViewportPageCount;
      this.$pageSpacing = pageSpacing;
      this.$verticalAlignment = verticalAlignment;
      this.$reverseLayout = reverseLayout;
      this.$userScrollEnabled = userScrollEnabled;
      this.$flingBehavior = flingBehavior;
      this.$keyProvider = keyProvider;
      this.$nestedScrollConnection = nestedScrollConnection;
      this.$snapPosition = snapPosition;
      this.$overscrollEffect = overscrollEffect;
      this.$pageContent = pageContent;
      this.$content = content;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      // The Composer comes from the first invoke argument; the second argument is not read.
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
      // Only the first flag word gets its lowest bit set; the second goes through p_2.K as stored.
      int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
      int changed1 = androidx.compose.runtime.p_2.K(this.$$changed1);
      PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(this.$state, this.$modifier, this.$contentPadding, this.$pageSize, this.$beyondViewportPageCount, this.$pageSpacing, this.$verticalAlignment, this.$reverseLayout, this.$userScrollEnabled, this.$flingBehavior, this.$keyProvider, this.$nestedScrollConnection, this.$snapPosition, this.$overscrollEffect, this.$pageContent, this.$content, composer, changed, changed1, this.$$default);
      return jq.v_2.a;
   }
}
