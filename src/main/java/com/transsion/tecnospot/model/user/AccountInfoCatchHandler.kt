package com.transsion.tecnospot.model.user

import com.transsion.tecnospot.model.Prefs
import kotlinx.coroutines.flow.FlowCollector

/**
 * catch处理逻辑
 */
suspend fun FlowCollector<Prefs.Companion.AccountConfigs?>.accountInfoCatch(e: Throwable) {
    //在异常的情况下，置空账户数据
    this.emit(null)
}
