/*
 * Serializable holder of a page id, a compose class, a function name and raw JSON arguments, all
 * nullable.
 */
package com.transsion.tecnospot.ui.widget

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class NavToAppPageParams(
    val pageId: String?,
    val composeClazz: String?,
    val composePageFn: String?,
    val composeArgs: List<JsonElement>?
)
