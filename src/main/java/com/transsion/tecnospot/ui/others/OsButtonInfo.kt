/*
 * Bundles a button's label, color, positive flag and optional tap handler.
 */
package com.transsion.tecnospot.ui.others

data class OsButtonInfo(val text: String, val color: OsButtonColor, val isPositive: Boolean, val onTap: (() -> Unit)?)
