/*
 * Immutable value holding group, home and drawable ids, an order and a name.
 */
package com.transsion.lib_domain.entity

data class HomeMenuBean(
    val groupId: Int,
    val homeId: Int,
    val order: Int,
    val drawableId: Int,
    val name: String
) {
}
