/*
 * Holds either a Compose Color or an image String.
 */
package com.transsion.tecnospot.ui.product_mall

sealed class ColorOrImage {
    data class Color(val color: androidx.compose.ui.graphics.Color) : ColorOrImage()
    data class Image(val image: String) : ColorOrImage()
}
