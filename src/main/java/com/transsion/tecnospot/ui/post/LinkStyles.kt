/*
 * Builds the single rich-text style that colors link-like text blue at medium weight and sends a
 * tapped match to SpecialUtil.handleLink with the navigator.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.RegexStyle
import com.transsion.tecnospot.ui.widget.NavigatorController

fun linkStyles(
    context: Context,
    controller: NavigatorController,
    postDetail: PostDetail
): List<RegexStyle> {
    return listOf(
        RegexStyle(
            "(https|tecno)://[^\\s]+".toRegex(),
            SpanStyle(color = Color(0xFF1677FF), fontWeight = FontWeight.Medium),
            null,
            { link ->
                SpecialUtil.handleLink(context, link, null, controller)
            }
        )
    )
}
