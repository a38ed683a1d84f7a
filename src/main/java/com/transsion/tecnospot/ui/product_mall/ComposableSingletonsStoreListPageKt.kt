/*
 * Keeps one composable lambda in an object, so it is built once. Its body ignores both arguments
 * and emits nothing.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the store list page.
object ComposableSingletonsStoreListPageKt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1699666326, false, { _: Composer?, _: Int -> })
}
