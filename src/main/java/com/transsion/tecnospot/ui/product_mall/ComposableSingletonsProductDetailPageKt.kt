/*
 * Holds one reusable composable lambda in a singleton object. Its body takes a Composer and an Int
 * and emits nothing.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the product detail page.
object ComposableSingletonsProductDetailPageKt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-177690121, false, { _: Composer?, _: Int -> })
}
