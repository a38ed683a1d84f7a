/*
 * Renders two composable bodies behind one three-argument function type, chosen by the arity fixed
 * at construction. Arity 0 ignores the first argument, casts the second and third to a category
 * and one of its entries, and hands them to ProductSecondCategoryView. Any other arity draws a
 * tappable chip from a label, a selection flag and a tap callback. Arguments must have exactly the
 * cast types, or composition throws ClassCastException.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.Composable
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text

// Composable lambda bodies with three arguments, chosen by [arity].
class ProductCategoryLambda(
    val arity: Int
) : @Composable (Any?, Any?, Any?) -> Unit {
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        // Only arity 0 reaches the category view; every other value, negatives included, renders
        // the chip.
        when (arity) {
            0 -> {
                val cat = p2 as ProductCategory
                val item = p3 as ProductCategoryMin
                ProductSecondCategoryView(cat, item)
            }

            else -> {
                val text = p1 as String
                val check = p2 as Boolean
                val onTap = p3 as () -> Unit
                // The chip is at least 95 by 35 dp. Clipping comes before background and clickable
                // so the fill and the press ripple both stay inside the 4 dp corners. Padding
                // comes after clickable, so the 12 dp inset is still part of the touch area.
                Box(
                    modifier = Modifier
                        .widthIn(min = 95.dp)
                        .heightIn(min = 35.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            if (check) {
                                LocalOsColorScheme.current.brandPrimary
                            } else {
                                // Unselected chips do not read the scheme; they pass a fixed light
                                // gray through autoDarkModeGray.
                                OsColorScheme.autoDarkModeGray(
                                    Color(0xFFEAEAEA)
                                )
                            }, RectangleShape
                        )
                        .clickable {
                            onTap()
                        }
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = text,
                        style = TextStyle(
                            color = if (check) Color.Unspecified else LocalOsColorScheme.current.textSecondary,
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }
}
