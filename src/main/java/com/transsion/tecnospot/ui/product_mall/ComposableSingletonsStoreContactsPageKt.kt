/*
 * Keeps a single composable lambda in an object, so it is built once. Its body ignores its
 * Composer and Int and draws nothing.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the store contacts page.
object ComposableSingletonsStoreContactsPageKt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1467529427, false, { _: Composer?, _: Int -> })
}
