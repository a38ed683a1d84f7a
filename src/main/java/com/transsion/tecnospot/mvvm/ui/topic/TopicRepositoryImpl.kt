/*
 * Offers suspend calls for topic lists, categories, topic search and level info, each forwarding
 * to one shared TopicRemoteImpl and wrapping that call with dealDataFlow, inherited from
 * BaseRepository.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import com.transsion.lib_net.BaseRepository

import java.util.HashMap

import kotlin.LazyThreadSafetyMode

class TopicRepositoryImpl: BaseRepository() {
    /**
     * Built on first use; SYNCHRONIZED makes concurrent first callers share a single instance.
     */
    private val remote by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TopicRemoteImpl()
    }

    suspend fun queryTopicList(params: HashMap<String, String>) = dealDataFlow {
        remote.queryTopicList(params)
    }

    suspend fun queryCategories() = dealDataFlow {
        remote.queryCategories()
    }

    suspend fun searchTopic(params: HashMap<String, String>) = dealDataFlow {
        remote.searchTopic(params)
    }

    suspend fun queryLevelInfo() = dealDataFlow {
        remote.queryLevelInfo()
    }
}
