package app.sync

/**
 * 等待器的接口
 */
interface Waiter {
    /**
     * 获得结果
     */
    suspend fun awaitResult(): Any?

    fun onResume(userAuthInfo: Any?)
}
