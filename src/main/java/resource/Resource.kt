package resource

/**
 * The result of a remote call as the repositories hand it on: the payload, or the error code
 * that the call failed with.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    /** The server answered, but not with the payload the caller asked for. */
    data class ErrorResult(val code: Int) : Resource<Nothing>()

    data class Error(val code: Int) : Resource<Nothing>()

    data class Failure(val code: Int) : Resource<Nothing>()
}
