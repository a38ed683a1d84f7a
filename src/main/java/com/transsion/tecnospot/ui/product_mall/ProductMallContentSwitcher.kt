/*
 * Chooses which product-mall panel to show for a ContentType and animates the change from one
 * panel to the next. It also defines three small composables held as lambda values: a titled
 * section, a label/value row and an icon/text row. The switcher passes the matched subtype,
 * already smart-cast by the when, straight to its panel view.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.model.product_mall.ContentType

/**
 * AnimatedContent compares the whole content value, so a new value of the same subtype also runs
 * the transition whenever it is not equal to the previous one.
 */
@Composable
private fun ProductMallContentSwitcher(content: ContentType) =
    AnimatedContent(content) { model ->
        when (model) {
            is ContentType.FindStores -> {
                FindAStoreView(model)
            }

            is ContentType.HotSales -> {
                HotSaleListView(model)
            }

            is ContentType.ProductCategory -> {
                ProductSeriesListView(model)
            }
        }
    }

// Titled section: bold title, the given content, then bottom spacing.
private val sectionView: @Composable (String, @Composable ColumnScope.() -> Unit) -> Unit = { title, content ->
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFF222222),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        // The section adds 25dp above its content and 30dp below it, so stacked sections get this
        // spacing without extra spacers.
        Spacer(Modifier.height(25.dp))
        content()
        Spacer(Modifier.height(30.dp))
    }
}

// Label/value row; the label takes 35% of the width and is cut to one line.
private val infoRow: @Composable (String, String) -> Unit = { title, value ->
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // The two weights share the width left after the 12dp spacer. For example, a 312dp row
        // leaves 300dp, which gives a 105dp label and a 195dp value.
        val titleWeight = 0.35f
        Text(
            text = title,
            modifier = Modifier.weight(titleWeight),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.11.sp,
                lineHeight = 12.sp,
            ),
        )
        Spacer(Modifier.width(12.dp))
        // The value has no maxLines, so a long value wraps onto more lines while the label stays
        // on one line.
        Text(
            text = value,
            modifier = Modifier.weight(1 - titleWeight),
            style = TextStyle(
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.11.sp,
                lineHeight = 12.sp,
            ),
        )
    }
}

private val iconTextRow: @Composable (ImageVector, String) -> Unit = { icon, text ->
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Color.Unspecified turns off tinting so the vector keeps its own colours. The null
        // contentDescription leaves the icon to the text beside it for accessibility.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = text,
            style = TextStyle(
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
