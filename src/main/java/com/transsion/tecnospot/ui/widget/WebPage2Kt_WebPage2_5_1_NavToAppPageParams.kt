/*
 * Serializable holder of four nullable fields: a page id, a class name, a function name and a list
 * of string arguments.
 */
package com.transsion.tecnospot.ui.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is set explicitly, so it does not follow the Kotlin class name.
 */
@Serializable
@SerialName("com.transsion.tecnospot.ui.widget.WebPage2.<anonymous>.<anonymous>.NavToAppPageParams")
data class WebPage2Kt_WebPage2_5_1_NavToAppPageParams(
    val pageId: String?,
    val composeClazz: String?,
    val composePageFn: String?,
    val composeArgs: List<String>?,
) {
    override fun toString(): String =
        "NavToAppPageParams(pageId=$pageId, composeClazz=$composeClazz, composePageFn=$composePageFn, composeArgs=$composeArgs)"
}
