/*
 * Groups a float position and size with an integer array into one value.
 */
package com.transsion.widgetslib.widget

data class AnchorBounds(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val pos: IntArray
)
