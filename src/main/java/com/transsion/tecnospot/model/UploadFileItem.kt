package com.transsion.tecnospot.model

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import io.ktor.util.cio.readChannel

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

    /**
     * Uploads the file at url to the forum for the user uid, unless it is uploaded already; the
     * forum's asset id (or the failure) becomes the result, and progress follows the upload.
     */
    suspend fun upload(uid: String) {
        if (isSuccess) return
        val deferred = CompletableDeferred<Result<Long>>()
        uploadState.value = deferred
        uploadState.observableState.value = deferred
        deferred.complete(runCatching {
            val file = java.io.File(url)
            RemoteApi.getInstance().uploadFile(
                io.ktor.client.request.forms.ChannelProvider(file.length()) { file.readChannel() },
                "file",
                file.name,
                { append("uid", uid) },
            ) { progress.floatValue = it }.aid
        })
    }

    val isSuccess: Boolean
        get() {
            return uploadState.observableState.value?.runCatching {
                this.isCompleted && !this.isCancelled && this.getCompleted().isSuccess
            }?.getOrNull() ?: false
        }

}
