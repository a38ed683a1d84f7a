/*
 * Holds nine composable lambdas in one object, so each is built once and reused rather than
 * rebuilt per composition. Every body here ignores its Composer and Int arguments and draws
 * nothing.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the second product category page.
object ComposableSingletonsProductCategoryPage2Kt {
  @JvmField
  public val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1124749284, false, { _: Composer?, _: Int -> })
  /**
   * The first argument is this lambda's fixed key, distinct from the other eight fields.
   */
  @JvmField
  public val `lambda-2`: ComposableLambda =
      composableLambdaInstance(-836541422, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-3`: ComposableLambda =
      composableLambdaInstance(1905071032, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-4`: ComposableLambda =
      composableLambdaInstance(772019690, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-5`: ComposableLambda =
      composableLambdaInstance(-872848200, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-6`: ComposableLambda =
      composableLambdaInstance(2101037775, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-7`: ComposableLambda =
      composableLambdaInstance(2075726891, false, { _: Composer?, _: Int -> })
  @JvmField
  public val `lambda-8`: ComposableLambda =
      composableLambdaInstance(208598443, false, { _: Composer?, _: Int -> })
  /**
   * This is the last of the nine, and its body is empty like the rest.
   */
  @JvmField
  public val `lambda-9`: ComposableLambda =
      composableLambdaInstance(44514380, false, { _: Composer?, _: Int -> })
}
