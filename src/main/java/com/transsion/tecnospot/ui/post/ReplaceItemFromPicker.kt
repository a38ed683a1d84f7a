/*
 * Replaces the upload item at a given index with the first image the picker returns for a request
 * of one. It then republishes the list and refreshes the pending-upload state.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UploadFileItem

internal class ReplaceItemFromPicker(
    private val selectImage: suspend (Boolean?, Int?) -> List<UploadFileItem>?,
    private val model: PostCommonContentPageModel,
    private val index: Int
) {
    suspend fun run() {
        val anonymous = model.anonymous ?: model.hasPendingUpload
        val images = selectImage(anonymous, 1)?.firstOrNull()
        if (images != null) {

                    // set throws if index is outside the current list.
                    model.uploadItemsState.value.set(index, images)
                    
                    model.uploadItemsState.state.value = model.uploadItemsState.value
                

            model.refreshPendingUpload()
        }
    }
}
