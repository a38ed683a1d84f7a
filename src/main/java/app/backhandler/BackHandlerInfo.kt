package app.backhandler

import com.facebook.appevents.cloudbridge.d_2

/**
 * BackHandlerInfo
 * 用于记录BackHandler的所有者以及ID
 */
data class BackHandlerInfo(val owner: Any, val compositeKey: Long) : d_2()
