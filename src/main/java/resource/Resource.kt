package resource

/**
 * The result of a remote call as the repositories hand it on: the payload, or the error code
 * that the call failed with.
 */
sealed class Resource<out T> {
    /** The payload; null for the failures. */
    open val data: T? get() = null

    val isSuccess: Boolean get() = this is Success

    /** 200 for a payload, else the code that the call failed with. */
    fun code(): Int = when (this) {
        is Success -> 200
        is ErrorResult -> code
        is Error -> code
        is Failure -> code
    }

    data class Success<out T>(override val data: T) : Resource<T>()

    /** The server answered, but not with the payload the caller asked for. */
    data class ErrorResult(val code: Int) : Resource<Nothing>()

    data class Error(val code: Int) : Resource<Nothing>()

    data class Failure(val code: Int) : Resource<Nothing>()
}
