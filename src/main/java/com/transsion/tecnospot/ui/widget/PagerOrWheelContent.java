/*
 * Stores arguments for a later call to either PagerWithLifecycleKt.LazyPage or
 * DateTimeSelectorKt.WheelCol and replays them from invoke with the Composer passed in first. The
 * fields are shared slots whose real types depend on kind, so each branch in invoke casts them
 * back to what the matching constructor stored.
 */
package com.transsion.tecnospot.ui.widget;

public final class PagerOrWheelContent implements xq.n_2 {
   public final int kind;
   public final Object $size;
   public final Object $current;
   /**
    * Holds the page index for kinds 0 and 1 and the count given to WheelCol for kind 2; it is the
    * only slot used without a cast.
    */
   public final int $count;
   public final Object $width;
   public final Object $height;
   /**
    * Receives the xq.k third callback for kind 2 and the xq.n_2 content for kinds 0 and 1, so it
    * is cast back on use.
    */
   public final jq.e_2 $bgColor;
   public final Object $color;
   public final int $$changed;
   public final int $$changed1;

   /**
    * Always builds kind 2, which invoke routes to WheelCol.
    */
   public PagerOrWheelContent(androidx.compose.foundation.layout.k2_2 scope, androidx.compose.ui.Modifier modifier, int count, xq.a_2 first, xq.k second, xq.k third, androidx.compose.foundation.lazy.d0 listState, int changed, int changed1) {
      this.kind = 2;
      this.$size = scope;
      this.$current = modifier;
      this.$count = count;
      this.$width = first;
      this.$height = second;
      this.$bgColor = third;
      this.$color = listState;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   /**
    * The caller chooses kind; 0 and 1 both reach the same LazyPage call, while any other value
    * would send these pager arguments into the WheelCol branch's casts.
    */
   public PagerOrWheelContent(androidx.compose.foundation.pager.a0_2 pagerScope, int page, androidx.compose.foundation.pager.PagerState pagerState, Object key, Long time, xq.n_2 content, xq.p_2 pageContent, int changed, int changed1, int kind) {
      this.kind = kind;
      this.$size = pagerScope;
      this.$count = page;
      this.$current = pagerState;
      this.$width = key;
      this.$height = time;
      this.$bgColor = content;
      this.$color = pageContent;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.kind) {
      case 0: {
         androidx.compose.foundation.pager.a0_2 pagerScope = (androidx.compose.foundation.pager.a0_2)this.$size;
         androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState)this.$current;
         // The key from $width reaches LazyPage as a plain Object, and time may be null since it
         // is a boxed Long.
         Long time = (Long)this.$height;
         xq.n_2 content = (xq.n_2)this.$bgColor;
         xq.p_2 pageContent = (xq.p_2)this.$color;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
         // The lowest bit of the stored flags is set before p_2.K; $$changed1 goes on as stored,
         // and the second invoke argument is unused.
         int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
         PagerWithLifecycleKt.LazyPage(pagerScope, this.$count, pagerState, this.$width, time, content, pageContent, composer, changed, this.$$changed1);
         break;
      }
      case 1: {
         androidx.compose.foundation.pager.a0_2 pagerScope = (androidx.compose.foundation.pager.a0_2)this.$size;
         androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState)this.$current;
         Long time = (Long)this.$height;
         xq.n_2 content = (xq.n_2)this.$bgColor;
         xq.p_2 pageContent = (xq.p_2)this.$color;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
         int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
         PagerWithLifecycleKt.LazyPage(pagerScope, this.$count, pagerState, this.$width, time, content, pageContent, composer, changed, this.$$changed1);
         break;
      }
      default: {
         androidx.compose.foundation.layout.k2_2 scope = (androidx.compose.foundation.layout.k2_2)this.$size;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.$current;
         xq.a_2 first = (xq.a_2)this.$width;
         xq.k second = (xq.k)this.$height;
         xq.k third = (xq.k)this.$bgColor;
         androidx.compose.foundation.lazy.d0 listState = (androidx.compose.foundation.lazy.d0)this.$color;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg1;
         int changed = androidx.compose.runtime.p_2.K(this.$$changed | 1);
         DateTimeSelectorKt.WheelCol(scope, modifier, this.$count, first, second, third, listState, composer, changed, this.$$changed1);
         break;
      }
      }

      return jq.v_2.a;
   }
}
