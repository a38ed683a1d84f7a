/*
 * Immutable wheel picker item: id, position, fallback text and optional resource id.
 */
package com.transsion.tecnospot.ui.widget.picker.bean

data class JWheelPickerItemInfo(
	val id: String,
	val index: Int,
	val fallbackText: String,
	val resId: Int = 0,
) {

	companion object {
		/**
		 * Placeholder with blank texts and index -1.
		 */
		val EMPTY = JWheelPickerItemInfo(id = "", index = -1, fallbackText = "")
	}
}
