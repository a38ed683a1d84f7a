package com.transsion.tecnospot.ui.indep

/**
 * 加载商城分区。
 *
 * 入参 [model] 为商城首页视图模型。
 * 返回值 [Unit]。
 * 异步：是，内部调用 loadSections 挂起函数完成数据加载。
 */
suspend fun loadSectionsOnce(model: MallHomePageModel) {
    // Passes false to loadSections, while refreshSections passes true.
    model.loadSections(false)
}
