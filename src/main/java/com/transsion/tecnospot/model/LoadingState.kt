/*
 * Represents a load that has not started, is in progress, failed with an exception, or succeeded
 * with data.
 */
package com.transsion.tecnospot.model

sealed class LoadingState<T> {

    data object Initial : LoadingState<Nothing>()

    data object Loading : LoadingState<Nothing>()

    data class Err(val exception: Throwable) : LoadingState<Nothing>()

    data class Ok<T>(val data: T) : LoadingState<T>()
}
