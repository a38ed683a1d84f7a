/*
 * Models a button's color as three fixed variants or an explicit custom Color, and resolves each
 * to a concrete Color via the companion extension asColor.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.ui.graphics.Color
import com.transsion.tecnospot.ui.theme.DarkOsColorScheme
import com.transsion.tecnospot.ui.theme.DefaultOsColorScheme

sealed class OsButtonColor {
    data object Normal : OsButtonColor()
    data object Highlight : OsButtonColor()
    data object Error : OsButtonColor()
    data class Custom(val color: Color) : OsButtonColor()

    companion object {
        // Resolves the button color against the dark or light color scheme.
        fun OsButtonColor.asColor(isDark: Boolean): Color {
            val scheme = if (isDark) DarkOsColorScheme else DefaultOsColorScheme

            // The when is exhaustive over the sealed class, and Custom returns its stored color
            // whether isDark is true or false.
            return when (this) {
                is Highlight -> scheme.brandPrimary
                is Custom -> this.color
                is Normal -> scheme.textTertiary
                is Error -> scheme.textWarningPrimary
            }
        }
    }
}
