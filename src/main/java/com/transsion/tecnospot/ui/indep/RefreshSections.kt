/*
 * Runs a pull-to-refresh: the cart update runs in a child coroutine while sections reload with
 * true; then a refresh event is emitted, the cart update is awaited and the refresh indicator is
 * stopped.
 */
package com.transsion.tecnospot.ui.indep

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 执行下拉刷新流程并发出刷新事件。
 *
 * 入参 [model] 为需要刷新的商城首页视图模型；[refreshEvents] 在分区加载后接收刷新事件；
 * [refreshState] 在刷新结束后置为停止状态；[siteModel] 用于更新用户购物车信息。
 * 返回值 [Unit]。
 * 异步：是，内部会启动子任务更新购物车信息并等待其完成。
 */
suspend fun CoroutineScope.refreshSections(
    model: MallHomePageModel,
    refreshEvents: MutableSharedFlow<Unit>,
    refreshState: RefreshLayoutState,
    siteModel: IndependentSiteModel
) {
    val cartJob = launch {
        updateUserCartInfo(siteModel)
    }
    model.loadSections(true)
    // tryEmit never suspends and its Boolean result is ignored, so an event the flow cannot buffer
    // is lost.
    refreshEvents.tryEmit(Unit)
    // The indicator keeps spinning until the cart update finishes as well.
    cartJob.join()
    refreshState.setRefreshState(RefreshContentStateEnum.Stop)
}
