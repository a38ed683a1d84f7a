package com.transsion.tecnospot.ui.indep

/**
 * 尝试更新当前位置信息。
 *
 * 入参 [model] 为商城首页视图模型。
 * 返回值 [Unit]。
 * 异步：是，内部调用 tryUpdateCurLocation 挂起函数。
 */
suspend fun tryUpdateLocation(model: MallHomePageModel) {
    // Runs inside the job that reloadStores cancels on each reload.
    model.tryUpdateCurLocation(20_000)
}
