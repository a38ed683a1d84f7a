/*
 * Shows the follow button's label as "following" or "follow" depending on the flag, in the given
 * color at medium weight.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.CustomFont

/**
 * 关注按钮文本内容
 */
@Composable
fun FollowButtonContent(
    textColor: Color,
    following: Boolean
) {
    // Only the string resource depends on following; the color and weight are the same in both
    // states.
    val textRes = if (following) {
        R.string.following
    } else {
        R.string.follow
    }
    Text(stringResource(textRes), style = CustomFont.defaultStyle.copy(color = textColor, fontWeight = FontWeight.Medium))
}
