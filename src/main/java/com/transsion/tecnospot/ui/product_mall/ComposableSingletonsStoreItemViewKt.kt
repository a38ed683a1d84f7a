/*
 * Holds one composable lambda in a singleton object for reuse. Its body takes a Composer and an
 * Int and emits nothing.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the store item view.
object ComposableSingletonsStoreItemViewKt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(760948241, false, { _: Composer?, _: Int -> })
}
