/*
 * Exposes video-player network operations as suspend functions, each passing its argument
 * unchanged to one shared VideoPlayerRemoteImpl inside the inherited dealDataFlow block. The class
 * adds no logic of its own, so result and error handling come from dealDataFlow and the remote.
 */
package com.transsion.tecnospot.mvvm.ui.videoPlayer

import com.transsion.lib_domain.entity.TidBean
import com.transsion.lib_net.BaseRepository

import java.util.HashMap

class VideoPlayerRepositoryImpl()  : BaseRepository() {
    /**
     * Created on the first call to any operation, then reused for every later call; Kotlin's
     * default lazy initialization is synchronized.
     */
    private val remote by lazy { createRemote() }

    private fun createRemote() = VideoPlayerRemoteImpl()
    /**
     * Unlike the other operations, this one takes a TidBean instead of a string parameter map.
     */
    suspend fun noticeBackEndToWatched(bean: TidBean)  = dealDataFlow { remote.noticeBackEndToWatched(bean) }
    suspend fun queryVideoList(hashMap: HashMap<String, String>) = dealDataFlow { remote.queryVideoList(hashMap) }
    suspend fun getThreadPostFirst(hashMap: HashMap<String, String>) = dealDataFlow { remote.getThreadPostFirst(hashMap) }
    suspend fun getUserThreadDetails(hashMap: HashMap<String, String>) = dealDataFlow { remote.getUserThreadDetails(hashMap) }
    suspend fun getMyFavoriteDetails(hashMap: HashMap<String, String>) = dealDataFlow { remote.getMyFavoriteDetails(hashMap) }

    /**
     * 删除视频
     */
    suspend fun deleteVideo(hashMap: HashMap<String, String>) = dealDataFlow { remote.deleteVideo(hashMap) }

    suspend fun doLike(hashMap: HashMap<String, String>) = dealDataFlow { remote.doLike(hashMap) }
    suspend fun getPlateFollowDetails(hashMap: HashMap<String, String>) = dealDataFlow { remote.getPlateFollowDetails(hashMap) }
    /**
     * Counterpart of doLike as a separate remote call; no like state is kept here.
     */
    suspend fun cancelLike(hashMap: HashMap<String, String>) = dealDataFlow { remote.cancelLike(hashMap) }
    suspend fun favourite(hashMap: HashMap<String, String>) = dealDataFlow { remote.favourite(hashMap) }
    suspend fun focusOn(hashMap: HashMap<String, String>) = dealDataFlow { remote.focusOn(hashMap) }
    /**
     * Counterpart of focusOn.
     */
    suspend fun cancelFocusOn(hashMap: HashMap<String, String>) = dealDataFlow { remote.cancelFocusOn(hashMap) }
}
