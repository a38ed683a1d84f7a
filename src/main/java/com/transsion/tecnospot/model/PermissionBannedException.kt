/*
 * Value-compared exception carrying an integer code and an optional message.
 */
package com.transsion.tecnospot.model

data class PermissionBannedException(
	val code: Int,
	override val message: String?,
) : Exception()
