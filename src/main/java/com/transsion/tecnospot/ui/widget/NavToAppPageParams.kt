package com.transsion.tecnospot.ui.widget

import kotlinx.serialization.Serializable

@Serializable
data class NavToAppPageParams(
    val pageId: String?,
    val composeClazz: String?,
    val composePageFn: String?,
    val composeArgs: List<String>?
)
