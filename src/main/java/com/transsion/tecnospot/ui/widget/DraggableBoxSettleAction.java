/*
 * Decides where a dragged box should rest and starts moving it there, then copies one float state
 * into another; the offset and size come from Compose state, and the previously stored job is
 * replaced by one started on the captured scope.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.o2_2;

public final class DraggableBoxSettleAction implements xq.a_2 {
   public final float $clampedOffset;
   public final kotlinx.coroutines.CoroutineScope $scope;
   public final androidx.compose.runtime.y0_2 $positions$delegate;
   public final androidx.compose.runtime.z0_2 $expanded$delegate;
   public final androidx.compose.runtime.z0_2 $dragOffset$delegate;
   public final androidx.compose.runtime.z0_2 $targetOffset$delegate;
   public final androidx.compose.runtime.y0_2 $targetValue$delegate;

   public DraggableBoxSettleAction(float clampedOffset, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.y0_2 positions, androidx.compose.runtime.z0_2 expanded, androidx.compose.runtime.z0_2 dragOffset, androidx.compose.runtime.z0_2 targetOffset, androidx.compose.runtime.y0_2 targetValue) {
      this.$clampedOffset = clampedOffset;
      this.$scope = scope;
      this.$positions$delegate = positions;
      this.$expanded$delegate = expanded;
      this.$dragOffset$delegate = dragOffset;
      this.$targetOffset$delegate = targetOffset;
      this.$targetValue$delegate = targetValue;
   }

   @Override
   public final Object invoke() {
      androidx.compose.runtime.y0_2 offsetState = this.$positions$delegate;
      float offset = ((androidx.compose.runtime.g2_2)offsetState).g();
      o2_2 sizeState = this.$expanded$delegate;
      // The size value's upper 32 bits are read as an int and halved by int division before
      // adding: an offset of 250 and a width of 61 give 250 + 30 = 280.
      float center = offset + (int)(((h3.l_2)sizeState.getValue()).a >> 32) / 2;
      float width = this.$clampedOffset;
      // Settle at the left edge, or at the right edge once the center is past the middle
      float target = 0.0F;
      // With $clampedOffset 400, a center of 280 is not under 200, so rightEdge is 400 - 61 = 339;
      // a box wider than 400 gives a negative edge and keeps target 0.
      if (!(center < width / 2)) {
         float rightEdge = width - (int)(((h3.l_2)sizeState.getValue()).a >> 32);
         if (!(rightEdge < 0.0F)) {
            target = rightEdge;
         }
      }

      androidx.compose.runtime.z0_2 jobState = this.$dragOffset$delegate;
      kotlinx.coroutines.Job previousJob = (kotlinx.coroutines.Job)jobState.getValue();
      // The earlier job, if any, gets h(null) before the new one is stored in the same holder.
      if (previousJob != null) {
         previousJob.h(null);
      }

      DraggableViewKt$DraggableBox$2$4$1$1$2$1 settleBlock = new DraggableViewKt$DraggableBox$2$4$1$1$2$1(target, offsetState, null);
      jobState.setValue(kotlinx.coroutines.d0.w(this.$scope, null, null, settleBlock, 3));
      // Only after the new work is started is the number in $targetOffset$delegate written into
      // $targetValue$delegate through i.
      float floatValue = ((Number)this.$targetOffset$delegate.getValue()).floatValue();
      ((androidx.compose.runtime.g2_2)this.$targetValue$delegate).i(floatValue);
      return jq.v_2.a;
   }
}
