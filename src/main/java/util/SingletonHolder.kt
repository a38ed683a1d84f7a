package util

/** One instance a process, made on first use from the first caller's arguments; later ones are ignored. */
open class SingletonHolder<T, A, B>(private val creator: (A, B) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(first: A, second: B): T =
        instance ?: synchronized(this) { instance ?: creator(first, second).also { instance = it } }
}
