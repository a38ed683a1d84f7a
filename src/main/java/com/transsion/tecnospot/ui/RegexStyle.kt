package com.transsion.tecnospot.ui

import x2.l0_2
import kotlin.text.Regex

//region MarkScope
data class RegexStyle(val regex: Regex, val style: l0_2, val tag: String?, val onClick:
((String) -> Unit)?)
//endregion MarkScope
