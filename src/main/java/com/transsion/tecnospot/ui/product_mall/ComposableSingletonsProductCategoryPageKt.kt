/*
 * Keeps a single composable lambda in an object, so it is created once. Its body ignores both
 * arguments and emits nothing.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the product category page.
object ComposableSingletonsProductCategoryPageKt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-825818993, false, { _: Composer?, _: Int -> })
}
