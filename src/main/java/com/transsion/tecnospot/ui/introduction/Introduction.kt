/*
 * Holds the text, image reference and colour that make up one introduction entry.
 */
package com.transsion.tecnospot.ui.introduction

import androidx.compose.ui.graphics.Color

data class Introduction(
    val title: String,
    val description: String,
    val image: String,
    val color: Color
)
