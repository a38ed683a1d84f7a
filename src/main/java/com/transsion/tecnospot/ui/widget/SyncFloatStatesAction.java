/*
 * Copies two Number-valued states into two float states when run: $valueC$delegate into
 * $floatC$delegate first, then $valueD$delegate into $floatB$delegate.
 */
package com.transsion.tecnospot.ui.widget;

public final class SyncFloatStatesAction implements xq.a_2 {
   public final androidx.compose.runtime.z0_2 $valueC$delegate;
   public final androidx.compose.runtime.y0_2 $floatC$delegate;
   public final androidx.compose.runtime.z0_2 $valueD$delegate;
   public final androidx.compose.runtime.y0_2 $floatB$delegate;

   public SyncFloatStatesAction(androidx.compose.runtime.z0_2 valueC, androidx.compose.runtime.y0_2 floatC, androidx.compose.runtime.z0_2 valueD, androidx.compose.runtime.y0_2 floatB) {
      this.$valueC$delegate = valueC;
      this.$floatC$delegate = floatC;
      this.$valueD$delegate = valueD;
      this.$floatB$delegate = floatB;
   }

   /**
    * A value that is not a Number stops the copy with ClassCastException; if that happens on the
    * second read, the first float has already been written.
    */
   @Override
   public final Object invoke() {
      ((androidx.compose.runtime.g2_2)this.$floatC$delegate).i(((Number)this.$valueC$delegate.getValue()).floatValue());
      ((androidx.compose.runtime.g2_2)this.$floatB$delegate).i(((Number)this.$valueD$delegate.getValue()).floatValue());
      return jq.v_2.a;
   }
}
