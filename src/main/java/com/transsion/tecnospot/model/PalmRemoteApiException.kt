/*
 * Exception with an optional numeric code, message and wrapped cause.
 */
package com.transsion.tecnospot.model

open class PalmRemoteApiException(
	val code: Int?,
	override val message: String? = null,
	val throwable: Throwable? = null,
) : Exception(message, throwable)
