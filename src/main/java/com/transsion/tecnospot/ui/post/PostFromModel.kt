/*
 * Suspends while the page model's post call runs.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel

private suspend fun postFromModel(commonPageModel: PostCommonContentPageModel) {
    commonPageModel.post()
}
