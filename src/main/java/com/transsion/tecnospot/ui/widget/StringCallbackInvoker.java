/*
 * Passes the stored string to the stored single-argument callback when invoked; all four kind
 * branches make the same call, so kind never changes the outcome.
 */
package com.transsion.tecnospot.ui.widget;

public final class StringCallbackInvoker implements xq.a_2 {
   public final int kind;
   public final xq.k callback;
   public final String value;

   public StringCallbackInvoker(int kind, String value, xq.k callback) {
      this.kind = kind;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // The constructor does not check value, so a null string reaches the callback as stored.
         this.callback.invoke(this.value);
         return jq.v_2.a;
      case 1:
         this.callback.invoke(this.value);
         return jq.v_2.a;
      case 2:
         this.callback.invoke(this.value);
         return jq.v_2.a;
      default:
         this.callback.invoke(this.value);
         return jq.v_2.a;
      }
   }
}
