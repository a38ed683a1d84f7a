/*
 * Reloads the model's redemption items and suspends until the load returns.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel

suspend fun refreshRedemptionItems(model: PointMallHomePageModel) {
    model.loadRedemptionItems()
}
