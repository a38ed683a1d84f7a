package com.transsion.tecnospot.mvvm.ui.topic

import com.transsion.lib_net.BaseRepository
import java.io.File

/** The create-topic screen's data: the topic sent and its images uploaded, through AddTopicRemoteImpl. */
class AddTopicRepositoryImpl : BaseRepository() {
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AddTopicRemoteImpl() }

    suspend fun addTopic(params: MutableMap<String, String>) = dealDataFlow { remote.addTopic(params) }

    suspend fun uploadImage(file: File, params: MutableMap<String, String>) = dealDataFlow { remote.uploadToS3(file, params) }
}
