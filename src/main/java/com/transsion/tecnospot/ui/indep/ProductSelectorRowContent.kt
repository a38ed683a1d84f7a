/*
 * Shows a selected product as its name followed by a tappable icon glyph. A tap removes that
 * product from the page model's selection list and then writes the same list back into the
 * selection's state.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont

/**
 * Row with the product name and an icon that takes the product out of the selection.
 */
@Composable
fun ProductSelectorRowContent(
    product: Product,
    textColor: Color,
    iconColor: Color,
    pageModel: ProductSelectorPageModel,
) {
    // The name and the icon are centered vertically against each other, with a 4 dp gap between
    // them.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(product.name, style = CustomFont.bodyStyle.copy(color = textColor))
        Spacer(Modifier.width(4.dp))
        // The icon uses its own 14 sp style in iconColor instead of the body style used for the
        // name.
        val iconStyle = TextStyle(color = iconColor, fontSize = 14.sp, fontFamily = TranIconFont.fontFamily)
        // The glyph comes from TranIconFont. Tapping it removes the first equal product.
        Text(
            "\uea49",
            Modifier.clip(RectangleShape).clickable {
                pageModel.selected.value.remove(product)
                // The list was changed in place, so this assigns the same list reference back into
                // the state.
                pageModel.selected.state.value = pageModel.selected.value
            },
            style = iconStyle,
        )
    }
}
