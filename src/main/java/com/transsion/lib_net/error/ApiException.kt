/*
 * Holds an HTTP request error with a numeric code and an optional cause, passing message and cause
 * to IOException.
 */
package com.transsion.lib_net.error

import java.io.IOException

/**
 * @Description: 全局网路请求异常
 */
class ApiException : IOException {
    var code: Int
    var e: Throwable?
    override var message: String
    constructor(code: Int, message: String = "", e: Throwable? = null) : super(message, e) {
        this.code = code
        this.message = message
        this.e = e
    }
}
