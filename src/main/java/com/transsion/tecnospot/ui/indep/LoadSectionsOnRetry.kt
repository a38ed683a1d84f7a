package com.transsion.tecnospot.ui.indep

/**
 * 再次加载商城分区。
 *
 * 入参 [model] 为商城首页视图模型。
 * 返回值 [Unit]。
 * 异步：是，内部调用 loadSections 挂起函数重新拉取分区。
 */
suspend fun loadSectionsOnRetry(model: MallHomePageModel) {
    // Same call as loadSectionsOnce; refreshSections passes true instead.
    model.loadSections(false)
}
