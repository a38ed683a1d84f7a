package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the book product confirm dialog.
object ComposableSingletonsBookProductConfirmDialogKt {
  /**
   * The first argument is the lambda's key, and false means it is not tracked.
   */
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1405613266, false, { _: Composer?, _: Int -> })
}
