/*
 * Lets the user pick images and appends them to the model's upload list, limiting the request to
 * the slots still free out of nine. After a non-null pick it republishes the list and refreshes
 * the pending-upload state.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UploadFileItem

internal class AddItemsFromPicker(
    private val selectImage: suspend (Boolean?, Int?) -> List<UploadFileItem>?,
    private val model: PostCommonContentPageModel
) {
    suspend fun run() {
        val anonymous = model.anonymous ?: model.hasPendingUpload
        // How many more items the picker may return
        val imageItems = model.hasPendingUpload?.let { isPending ->
            if (isPending
                && model.uploadItemsState.state.value.isEmpty()
            ) 1 else if (isPending
                || (model.uploadItemsState.state.value.size >= 9)
            ) 0
            else 9 - model.uploadItemsState.state.value.size
        }

        val images = selectImage(anonymous, imageItems)
        if (images != null) {

                    model.uploadItemsState.value.addAll(images)
                    
                    model.uploadItemsState.state.value = model.uploadItemsState.value
                

            model.refreshPendingUpload()
        }
    }
}
