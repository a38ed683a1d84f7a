package com.transsion.tecnospot.model

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UploadFileItem(
    val url: String,
    var assetId: Long?,
    val isVideo: Boolean,
    val name: String,
    val width: Int,
    val height: Int
){
    /**
     * Not serialized; rebuilt from assetId when the item is created.
     */
    @Transient
    val uploadState = UpdatableState<CompletableDeferred<Result<Long>>?>(null)

    init {
        // An item that already has an asset id counts as uploaded
        assetId?.let { assetId ->
            CompletableDeferred<Result<Long>>().apply {
                complete(Result.success(assetId))
                uploadState.value = this
                uploadState.observableState.value = this
            }
        }
    }

    /**
     * Declared after the init block so isSuccess already sees the pre-completed upload: an item
     * created with an asset id starts at 1f.
     */
    @Transient
    val progress: MutableFloatState = mutableFloatStateOf(
        if (isSuccess) 1f else 0f
    )


    val result: Result<Long>?
        get() {
            // getCompleted throws unless the deferred is completed; runCatching turns that, and a
            // cancelled upload, into null.
            return uploadState.observableState.value?.runCatching {
                if (this.isCompleted && !this.isCancelled) {
                    this.getCompleted()
                } else null
            }?.getOrNull()
        }

    val isSuccess: Boolean
        get() {
            return uploadState.observableState.value?.runCatching {
                this.isCompleted && !this.isCancelled && this.getCompleted().isSuccess
            }?.getOrNull() ?: false
        }

}
