/*
 * Renders product content as composable lambdas, with the body chosen by variant. Variants 0, 1
 * and 2 run identical code and show ProductDetailPage for the product's code; any other variant
 * draws the price line instead. Each branch first asks the composer, through U, whether to run its
 * body based on the changed flags, and calls X when it does not. The price line builds a styled
 * string for the promotion price and, only when a recommended retail price is present, adds a
 * second smaller grey text after it.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.material3.s4
import com.transsion.tecnospot.model.Product
import java.text.Format
import java.text.NumberFormat

class ProductDetailPageComposer(val product: Product, val variant: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(param1: Any?, param2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = param1 as androidx.compose.runtime.j_2
                val changed = param2 as Int
                // shouldCompose is false only when the low two bits of changed equal 2; changed =
                // 2 gives false with forceBit 0, while changed = 3 gives true with forceBit 1.
                val shouldCompose = (changed and 3) != 2
                val forceBit = 1 and changed
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceBit, shouldCompose)) {
                    ProductDetailPage(product.productCode, composer, 0)
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                val composer = param1 as androidx.compose.runtime.j_2
                val changed = param2 as Int
                val shouldCompose = (changed and 3) != 2
                val forceBit = 1 and changed
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceBit, shouldCompose)) {
                    ProductDetailPage(product.productCode, composer, 0)
                } else {
                    composerImpl.X()
                }
            }
            2 -> {
                val composer = param1 as androidx.compose.runtime.j_2
                val changed = param2 as Int
                val shouldCompose = (changed and 3) != 2
                val forceBit = 1 and changed
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceBit, shouldCompose)) {
                    ProductDetailPage(product.productCode, composer, 0)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                val composer = param1 as androidx.compose.runtime.j_2
                val changed = param2 as Int
                val localWidget = LocalWidget
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceBit, shouldCompose)) {
                    // getNumberInstance follows the default locale, so grouping and decimal
                    // separators depend on the device; this one instance formats both prices.
                    val numberInstance: Format = NumberFormat.getNumberInstance()
                    val builderString = x2.c_2()
                    val priceColor = androidx.compose.ui.graphics.e0.e(0xFF333333)
                    val boldWeight = androidx.compose.ui.text.font.x_2.k
                    val priceFontSize = t.e_2.D(20)
                    val priceLetterSpacing = t.e_2.C(0.18)
                    // The pushed style uses colour 0xFF333333, size 20, the bold weight and letter
                    // spacing 0.18; the value g returns is handed back to d in the finally block,
                    // so the style is closed even if formatting throws.
                    val pushStyle = builderString.g(
                        x2.l0_2(
                            priceColor, priceFontSize, boldWeight, null, null, null, null, priceLetterSpacing,
                            null, null, null, 0L, null, null, 65400
                        )
                    )
                    try {
                        val promotionPrice = numberInstance.format(product.promotionPriceValue)
                        builderString.b(promotionPrice)
                    } finally {
                        builderString.d(pushStyle)
                    }
                    // The finished string from h is drawn by s4.c before any retail price text.
                    s4.c(
                        builderString.h(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, null,
                        composer, 0, 0, 524286
                    )
                    val retailPrice = product.recommendedRetailPriceValue
                    // Each branch opens a group with its own d0 key and closes it with p(false),
                    // so the null and non-null cases stay separate and balanced; a missing retail
                    // price draws nothing.
                    if (retailPrice == null) {
                        composerImpl.d0(-116162260)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-116162259)
                        // Recommended retail price shown struck through next to the promotion price
                        val retailPriceText = numberInstance.format(retailPrice)
                        val retailFontSize = t.e_2.D(12)
                        val retailWeight = androidx.compose.ui.text.font.x_2.h_2
                        val retailColor = androidx.compose.ui.graphics.e0.e(0xFF888888)
                        // The modifier puts 4 in the first of its four padding slots only; the
                        // text uses size 12 and colour 0xFF888888.
                        s4.b(
                            retailPriceText,
                            androidx.compose.foundation.layout.d_2.D(
                                androidx.compose.ui.l_2.a, 4.0f, 0.0f, 0.0f, 0.0f, 14
                            ),
                            retailColor, null, retailFontSize, retailWeight, null, 0L, g3.k.d, null, 0L, 0,
                            false, 1, 0, null, null, composer, 806904240, 24576, 245160
                        )
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
            }
        }
        // Every variant returns Unit whether or not its body ran.
        return Unit
    }
}
