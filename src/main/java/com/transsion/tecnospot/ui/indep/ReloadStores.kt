/*
 * Loads stores, then cancels any previous location update held in the shared reference and stores
 * a newly launched one, without waiting for it.
 */
package com.transsion.tecnospot.ui.indep

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 主动刷新门店列表并触发定位更新。
 *
 * 入参 [scope] 为协程作用域；[model] 为视图模型；[job] 保存当前的定位协程。
 * 返回值 [Unit]。
 * 异步：是，取消上一次的定位协程后在作用域内重新启动，不等待其完成。
 */
suspend fun reloadStores(
    scope: CoroutineScope,
    model: MallHomePageModel,
    job: Ref.ObjectRef<Job?>
) {
    model.loadStores()
    // On the first call the holder is null, so nothing is cancelled.
    job.element?.cancel(null)
    job.element = scope.launch {
        tryUpdateLocation(model)
    }
}
