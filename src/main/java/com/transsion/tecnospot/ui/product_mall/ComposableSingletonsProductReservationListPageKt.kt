package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the product reservation list page.
object ComposableSingletonsProductReservationListPageKt {
  /**
   * The key is 440415775, and the false argument leaves the lambda untracked.
   */
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(440415775, false, { _: Composer?, _: Int -> })
}
