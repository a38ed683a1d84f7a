package com.transsion.tecnospot.ui

import androidx.compose.ui.text.SpanStyle
import kotlin.text.Regex

//region MarkScope
data class RegexStyle(val regex: Regex, val style: SpanStyle, val tag: String?, val onClick:
((String) -> Unit)?)
//endregion MarkScope
