/*
 * Writes a status code for the model's redemption items into a bundle under the key "status".
 */
package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel

/**
 * 曝光时长埋点：把加载状态写入 Bundle 的 "status"（成功 0，初始或加载中 -100，失败 -1）。
 */
class LoadingStatusBundleWriter(
    val model: PointMallHomePageModel,
    val kind: Int,
) : (Bundle) -> Unit {

    override operator fun invoke(bundle: Bundle) {
        val loadingState = model.redemptionItems.value
        // The when has no else branch, so it must cover every LoadingState case; Initial and
        // Loading share -100.
        val status = when (loadingState) {
            is LoadingState.Ok -> 0
            LoadingState.Initial, is LoadingState.Loading -> -100
            is LoadingState.Err -> -1
        }
        bundle.putInt("status", status)
    }
}
