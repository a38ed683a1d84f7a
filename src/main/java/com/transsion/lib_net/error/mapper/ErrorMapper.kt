/*
 * Maps HTTP status codes and numeric client error codes to message text from the app's string
 * resources. Every read of errorsMap rebuilds the whole map and resolves each string through
 * getErrorString.
 */
package com.transsion.lib_net.error.mapper

import androidx.annotation.StringRes
import com.transsion.lib_net.R
import com.transsion.lib_net.config.NetAppContext

class ErrorMapper : ErrorMapperInterface {
    /**
     * withDefault affects only getValue: errorsMap.getValue(999) returns the timeout text, while
     * errorsMap[999] returns null. Codes 1000 and 1006 share that same timeout text.
     */
    override val errorsMap: Map<Int, String>
        get() = mapOf(
            Pair(304, getErrorString(R.string.NO_CACHE)),
            Pair(401, getErrorString(R.string.UNAUTHORIZED)),
            Pair(403, getErrorString(R.string.FORBIDDEN)),
            //请求资源不存在
            Pair(404, getErrorString(R.string.NOT_FOUND)),
            //请求超时
            Pair(408, getErrorString(R.string.REQUEST_TIMEOUT)),
            //内部服务器错误
            Pair(500, getErrorString(R.string.INTERNAL_SERVER_ERROR)),
            // 服务器当前无法处理请求。这个状态只是临时的
            Pair(503, getErrorString(R.string.SERVICE_UNAVAILABLE)),

            //解析错误
            Pair(1001, getErrorString(R.string.PARSE_ERROR)),
            Pair(1002, getErrorString(R.string.NETWORD_ERROR)),
            //超时
            Pair(1006, getErrorString(R.string.TIMEOUT_ERROR)),
            //NULL null
            Pair(1007, getErrorString(R.string.NULL_DATA)),
            Pair(1008, getErrorString(R.string.NOT_NETWORD)),
            Pair(1000, getErrorString(R.string.TIMEOUT_ERROR)),
        ).withDefault { getErrorString(R.string.TIMEOUT_ERROR) }

    override fun getErrorString(@StringRes errorId: Int): String {
       // Resolves the resource through the context NetAppContext returns, so the text follows that
       // context's resources and locale.
       return NetAppContext.getContext().getString(errorId)
    }
}
