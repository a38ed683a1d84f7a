package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the second store list page.
object ComposableSingletonsStoreListPage2Kt {
  /**
   * Holds three composable lambdas as static fields, so each is created once and reused. None of
   * their bodies uses its Composer or Int argument.
   */
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1888070828, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-2`: ComposableLambda =
      composableLambdaInstance(-1448005881, false, { _: Composer?, _: Int -> })
  /**
   * Each field passes its own distinct key as the first argument.
   */
  @JvmField
  public val `lambda-3`: ComposableLambda =
      composableLambdaInstance(-1391010993, false, { _: Composer?, _: Int -> })
}
