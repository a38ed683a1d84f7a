/*
 * Async value state: loading, failure with its exception, or success with nullable data.
 */
package com.transsion.tecnospot.model

sealed class PendingValue<out T> {

	object Loading : PendingValue<Nothing>()

	data class Failure(
		val exception: Throwable
	) : PendingValue<Nothing>()

	data class Success<out T>(
		val data: T?
	) : PendingValue<T?>()
}
