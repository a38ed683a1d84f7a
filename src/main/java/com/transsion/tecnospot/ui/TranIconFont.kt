/*
 * Loads the icon font from the app's assets once, when fontFamily is first read.
 */
package com.transsion.tecnospot.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.transsion.tecnospot.MyApp

object TranIconFont {

    // 延迟创建的字体
    val fontFamily: FontFamily by lazy {
        FontFamily(Font("tossymbol.ttf", MyApp.instance.assets))
    }
}
