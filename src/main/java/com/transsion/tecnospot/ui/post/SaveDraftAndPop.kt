/*
 * Saves the page model as a draft and then pops the navigator; if saving throws, the pop is
 * skipped.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.coroutines.cancellation.CancellationException

// 保存到草稿并返回
internal suspend fun saveDraftAndPop(model: PostCommonContentPageModel, nav: NavigatorController) {
    try {
        model.saveToDraft()
        nav.popSync(true)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates.
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
