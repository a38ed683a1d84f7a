/*
 * Defines three top-level Compose color constants in the theme package.
 */
package com.transsion.tecnospot.ui.theme

import androidx.compose.ui.graphics.Color

val LightPurple = Color(0xFFD0BCFF)
val LightPurpleGrey = Color(0xFFCCC2DC)
val LightPink = Color(0xFFEFB8C8)
