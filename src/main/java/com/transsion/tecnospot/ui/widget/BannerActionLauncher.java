/*
 * Runs one of four banner actions: invoke picks a block by kind, builds it around the shared
 * BannerState and hands it with the captured scope to d0.w, then returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.widget;

public final class BannerActionLauncher implements xq.a_2 {
   public final int kind;
   public final kotlinx.coroutines.CoroutineScope $scope;
   public final BannerState $state;

   public BannerActionLauncher(kotlinx.coroutines.CoroutineScope scope, BannerState state, int kind) {
      this.kind = kind;
      this.$scope = scope;
      this.$state = state;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 2 select fixed blocks; any other value, negative included, falls to the fourth
      // block.
      switch(this.kind) {
      case 0:
         kotlinx.coroutines.d0.w(this.$scope, null, null, new BannerKt$ActionsRow$1$1$1$1(this.$state, null), 3);
         return jq.v_2.a;
      case 1:
         kotlinx.coroutines.d0.w(this.$scope, null, null, new BannerKt$ActionsRow$1$2$1$1(this.$state, null), 3);
         return jq.v_2.a;
      case 2:
         kotlinx.coroutines.d0.w(this.$scope, null, null, new BannerKt$ActionsRow$1$3$1$1(this.$state, null), 3);
         return jq.v_2.a;
      default:
         kotlinx.coroutines.d0.w(this.$scope, null, null, new BannerKt$ActionsRow$1$4$1$1(this.$state, null), 3);
         return jq.v_2.a;
      }
   }
}
