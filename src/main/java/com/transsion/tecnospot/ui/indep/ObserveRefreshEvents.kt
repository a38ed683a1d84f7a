/*
 * Loads stores once, then reloads them on each refresh event; all loads share one job holder, so
 * each reload cancels the previous location update.
 */
package com.transsion.tecnospot.ui.indep

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * 监听刷新事件并执行门店加载逻辑。
 *
 * 入参 [refreshEvents] 为刷新事件流；[model] 为商城首页视图模型。
 * 返回值 [Unit]。
 * 异步：是，先加载一次，再订阅流并在每次事件时重新加载。
 */
suspend fun CoroutineScope.observeRefreshEvents(
    refreshEvents: Flow<Unit>,
    model: MallHomePageModel
) {
    val job = Ref.ObjectRef<Job?>()
    val load: suspend () -> Unit = { reloadStores(this, model, job) }
    // Runs before collecting, so stores load even if no event ever arrives.
    load()
    // collect suspends here until the flow completes.
    refreshEvents.collect(RefreshEventCollector(load))
}
