/*
 * Composes a left-aligned column of three parts: a bold title, a growth-points line and a faded
 * 1dp divider, separated by two 4dp spacers. The points line shows the growth_points resource
 * followed by the points, capped at the class's threshold, then "/" and the threshold. When
 * pointsToUpgrade is null it shows the enjoy_all_the_benefits resource instead. All text uses the
 * passed colour, stays on one line and ends in an ellipsis.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.ui.fadeOutHorizontal
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight

@Composable
fun MemberPointsRow(
    modifier: Modifier,
    memberClass: MemberClass2,
    points: Int,
    color: Color,
    text: String,
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text, maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = CustomFont.titleStyle.copy(color = color, fontWeight = CustomFontWeight.bold, letterSpacing = 0.4.sp),
        )

        // The same spacing is used above and below the points line.
        val spacing = 4.dp

        Spacer(Modifier.size(spacing))

        val maxPoints = memberClass.pointsToUpgrade

        var s: String?
        if (maxPoints == null) {
            s = null
        } else {
            val max = maxPoints.toInt()
            // Points are capped at the threshold: 300 with max 1000 gives "300/1000", while 1500
            // gives "1000/1000". Negative points pass through unchanged. No separator is inserted
            // after the resource string.
            s = stringResource(R.string.growth_points) +
                Math.min(points, max) + "/" + max
        }

        // Members without a points threshold get the "all benefits" text instead
        if (s == null) {
            s = stringResource(R.string.enjoy_all_the_benefits)
        }

        Text(
            s, maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = CustomFont.bodyStyle.copy(color = color, fontWeight = CustomFontWeight.medium, letterSpacing = 0.36.sp),
        )

        Spacer(Modifier.size(spacing))

        // size(1.dp) after fillMaxWidth keeps the full width left by the 86dp end padding and sets
        // a 1dp height. The line is clipped, faded over 60dp and filled white at 27% alpha.
        Box(
            Modifier.padding(end = 86.dp).fillMaxWidth(1f).size(1.dp).clip(RectangleShape)
                .fadeOutHorizontal(60.dp)
                .background(Color.White.copy(alpha = 0.27f))
        )
    }
}
