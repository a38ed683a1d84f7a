package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.indep.IndependentSiteModel

/**
 * 更新用户购物车信息。
 *
 * 入参 [siteModel] 为独立站模型。
 * 返回值 [Unit]。
 * 异步：是，内部通过 updateUserCartInfo 完成数据刷新。
 */
suspend fun updateUserCartInfo(siteModel: IndependentSiteModel) {
    // refreshSections runs this in a child job and joins it.
    siteModel.updateUserCartInfo()
}
