/*
 * Describes one bar button: its label, four icon URL variants, an id and an optional tap action.
 */
package com.transsion.tecnospot.ui.others

data class MainBottomNavBarButtonConfig(
    val name: String,
    val icon: String? = null,
    val iconChecked: String? = null,
    val iconDark: String? = null,
    val iconCheckedDark: String? = null,
    val id: String? = null,
    val onTap: (() -> Unit)? = null
)
