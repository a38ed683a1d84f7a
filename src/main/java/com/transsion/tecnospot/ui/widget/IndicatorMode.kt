/*
 * A closed set of five singleton indicator modes, which lets a when expression be exhaustive.
 */
package com.transsion.tecnospot.ui.widget

sealed class IndicatorMode {
    object Normal : IndicatorMode()
    object Scale : IndicatorMode()
    object Worm : IndicatorMode()
    object Color : IndicatorMode()
    object Smooth : IndicatorMode()
}
