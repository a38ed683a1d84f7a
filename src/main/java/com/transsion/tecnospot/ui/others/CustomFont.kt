package com.transsion.tecnospot.ui.others

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Seven shared styles built once in the static initialiser. Apart from the two D values, every
 * argument is the same, including the final flag.
 */
abstract class CustomFont {
    companion object {
        // 32sp style, built but never kept
        // The second D value is always the larger of the pair, from 18 with 24 down to 9 with 12.
        @JvmField val style18 = TextStyle(fontSize = 18.sp, lineHeight = 24.sp)
        @JvmField val style16 = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
        @JvmField val style15 = TextStyle(fontSize = 15.sp, lineHeight = 20.sp)
        @JvmField val style14 = TextStyle(fontSize = 14.sp, lineHeight = 19.sp)
        @JvmField val defaultStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
        @JvmField val style10 = TextStyle(fontSize = 10.sp, lineHeight = 14.sp)
        @JvmField val style9 = TextStyle(fontSize = 9.sp, lineHeight = 12.sp)
        // The styles of titles and of body text, as the pages name them.
        @JvmField val titleStyle = style16
        @JvmField val bodyStyle = style14

        /**
         * Companion is abstract and has no state. This returns the same static instance each time.
         */
        @JvmStatic
        fun getDefaultStyle(): TextStyle = defaultStyle
    }
}
