/*
 * Groups three composable lambdas in one object, so each is created once and reused. None of their
 * bodies uses its Composer or Int argument.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the product reservation detail page.
object ComposableSingletonsProductReservationDetailPageKt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1452440347, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-2`: ComposableLambda =
      composableLambdaInstance(1668092813, false, { _: Composer?, _: Int -> })
  /**
   * Each of the three fields passes its own distinct key as the first argument.
   */
  @JvmField
  public val `lambda-3`: ComposableLambda =
      composableLambdaInstance(788904055, false, { _: Composer?, _: Int -> })
}
