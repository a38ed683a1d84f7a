/*
 * Drives a video player screen: it reads the video_type, tid and uid arguments from the
 * SavedStateHandle, picks one of five repository queries to fetch videos, and publishes the
 * results through LiveData that the screen observes. All loads share pageIndex, which each call
 * moves forward before sending its request, so the screen calls loadVideos again for every further
 * page. Like, favourite, follow, delete and watched-report calls each launch a repository flow in
 * viewModelScope and post their outcome, mostly paired with the position the caller passed in.
 * Like and favourite set a boolean flag to drop repeat taps until their response arrives.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.CacheUtils
import com.transsion.lib_domain.entity.TidBean
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.ui.videoPlayer.VideoPlayerRepositoryImpl
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.launch
import resource.Resource

class VideoPlayerViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    companion object {
        const val MAX_SIZE = 8
    }

    private val repository: VideoPlayerRepositoryImpl by lazy { VideoPlayerRepositoryImpl() }
    /**
     * Holds the latest page of videos paired with the isRefresh flag of the call that fetched it;
     * the detail load always pairs its single item with true.
     */
    private val _videoList = MutableLiveData<Pair<ArrayList<VideoList>, Boolean>>()
    val videoListLive: LiveData<Pair<ArrayList<VideoList>, Boolean>>
        get() = _videoList

    /**
     * Posts false together with the position after a successful follow request.
     */
    private val _focusSuccess = MutableLiveData<Pair<Boolean, Int>>()
    val focusLive: LiveData<Pair<Boolean, Int>>
        get() = _focusSuccess

    /**
     * Posts true after a successful like and false after a successful unlike, each with the item's
     * position.
     */
    private val _likeSuccess = MutableLiveData<Pair<Boolean,Int>>()
    val likeLive: LiveData<Pair<Boolean,Int>>
        get() = _likeSuccess


    /**
     * Posts true when an item was newly favourited and false when it was removed, each with the
     * item's position.
     */
    private val _favouriteSuccess = MutableLiveData<Pair<Boolean,Int>>()
    val favouriteLive: LiveData<Pair<Boolean,Int>>
        get() = _favouriteSuccess

    private val _deleteVideoSuccess = MutableLiveData<Boolean>()
    val plateLive: LiveData<Boolean>
        get() = _deleteVideoSuccess


    /**
     * Set to true when a list request returns a non-null but empty list; a null result does not
     * post here.
     */
    private val _pageEmpty = MutableLiveData<Boolean>()
    val emptyLive: LiveData<Boolean>
        get() = _pageEmpty


    /**
     * Carries the tid, as text, of a video whose delete request succeeded.
     */
    private val _refreshFollow = MutableLiveData<String>()
    val followLive: LiveData<String>
        get() = _refreshFollow

    /**
     * Set to true only when the detail request returns an ErrorResult with code 1000.
     */
    private val _videoDetail = MutableLiveData<Boolean>()
    val detailLive: LiveData<Boolean>
        get() = _videoDetail

    //page index
    var pageIndex: Int = 0

    //watched video ids
    var watchedIds: ArrayList<Int>? = null

    var plateCount = 0
    var extraCount = 0

    var detailList: ArrayList<VideoList>? = null
    var detailLoaded = false
    /**
     * Size of the most recent non-empty page, not a running total; resetListSize overwrites it.
     */
    var listSize = 0
    var hasMore = false
    var isFollowed = false
    var noticed = false
    /**
     * Starts true and turns false once a show_one detail load has been started.
     */
    var singleMode = true
    /**
     * Guards onLike against a second request while one is pending.
     */
    private var favEnabled = true
    /**
     * Guards onFavourite against a second request while one is pending.
     */
    var likeEnabled = true

    /**
     * 根据 video_type 区分内容类型：all_video -> 全部视频，favourite_video -> 喜欢的视频，
     * follow_video -> 关注人发布的视频，show_one -> 查看单个视频详情，from_user -> 查看用户的视频列表；
     * 未传 video_type 时加载全部视频
     */
    fun loadVideos(isRefresh: Boolean) {
        // With no video_type argument the full video list is loaded; a video_type that matches
        // none of the five cases loads nothing.
        if (savedStateHandle.contains("video_type")) {
            when (videoTypeArg()) {
                "follow_video" -> loadPlateFollow(isRefresh)
                "favourite_video" -> loadFavoriteVideos(isRefresh)
                "show_one" -> {
                    loadVideoDetail(isRefresh)
                    // Set after the detail request is launched, so it is already false before that
                    // response arrives.
                    singleMode = false
                }
                "all_video" -> loadVideoList(isRefresh)
                "from_user" -> loadUserVideos(isRefresh)
            }
        } else loadVideoList(isRefresh)

    }

    private fun loadPlateFollow(isRefresh: Boolean) {
        // The page is incremented before the request, so the first call asks for page 1 from the
        // initial 0. Each call moves one page forward, even if an earlier request came back empty;
        // a failed load-more steps back.
        pageIndex += 1
        val videoListMap = hashMapOf<String, String>().apply {
            put("tid", tidArg())
            put("author", uidArg())
            put("page", pageIndex.toString())
            put("pageSize", "5")
        }
        viewModelScope.launch {
            val flow = repository.getPlateFollowDetails(videoListMap)
            flow.collect {
                // A null data value, as on a failed request, skips both LiveData posts and only
                // affects paging below.
                val videoList = it.data as ArrayList<VideoList>?
                videoList?.let { items ->
                    if (items.isNotEmpty()) {
                        _videoList.value = items to isRefresh
                        listSize = items.size
                    } else {
                        _pageEmpty.value = true
                    }
                }
                // Example: a null result for page 3 sets pageIndex back to 2, so the next call
                // asks for page 3 again; a null result for page 1 leaves pageIndex at 1, so the
                // next call asks for page 2.
                if (videoList == null && pageIndex > 1) pageIndex -= 1
            }
        }
    }

    private fun loadFavoriteVideos(isRefresh: Boolean) {
        pageIndex += 1
        val videoListMap = hashMapOf<String, String>().apply {
            put("tid", tidArg())
            put("author", uidArg())
            put("page", pageIndex.toString())
            put("pageSize", "5")
        }
        viewModelScope.launch {
            val flow = repository.getMyFavoriteDetails(videoListMap)
            flow.collect {
                val videoList = it.data as ArrayList<VideoList>?
                videoList?.let { items ->
                    if (items.isNotEmpty()) {
                        _videoList.value = items to isRefresh
                        listSize = items.size
                    } else {
                        _pageEmpty.value = true
                    }
                }
                if (videoList == null && pageIndex > 1) pageIndex -= 1
            }
        }
    }


    private fun loadVideoList(isRefresh: Boolean) {
        pageIndex += 1
        // A null MAC is sent as an empty string, so the request always carries the mac key.
        val mac = SpecialModel.getInstance().getMac()
        val videoListMap = hashMapOf<String, String>().apply {
            put("tid", tidArg())
            put("author", uidArg())
            put("page", pageIndex.toString())
            put("pageSize", "5")
            put("mac", mac ?: "")
        }
        viewModelScope.launch {
            val flow = repository.queryVideoList(videoListMap)
            flow.collect {
                val videoList = it.data as ArrayList<VideoList>?
                videoList?.let { items ->
                    if (items.isNotEmpty()) {
                        _videoList.value = items to isRefresh
                        listSize = items.size
                    } else {
                        _pageEmpty.value = true
                    }
                }
                if (videoList == null && pageIndex > 1) pageIndex -= 1
            }
        }
    }

    private fun loadUserVideos(isRefresh: Boolean) {
        pageIndex += 1
        val videoListMap = hashMapOf<String, String>().apply {
            put("tid", tidArg())
            put("author", uidArg())
            put("page", pageIndex.toString())
            put("pageSize", "5")
        }
        viewModelScope.launch {
            val flow = repository.getUserThreadDetails(videoListMap)
            flow.collect {
                val videoList = it.data as ArrayList<VideoList>?
                videoList?.let { items ->
                    if (items.isNotEmpty()) {
                        _videoList.value = items to isRefresh
                        listSize = items.size
                    } else {
                        _pageEmpty.value = true
                    }
                }
                if (videoList == null && pageIndex > 1) pageIndex -= 1
            }
        }
    }

    /**
     * Unlike the list loads, this sends only the tid, and the pageIndex increment is never undone.
     */
    private fun loadVideoDetail(isRefresh: Boolean) {
        detailLoaded = true
        pageIndex += 1
        val videoListMap = hashMapOf<String, String>().apply {
            put("tid", tidArg())
        }
        viewModelScope.launch {
            val flow = repository.getThreadPostFirst(videoListMap)
            flow.collect {
                if (it is Resource.ErrorResult && it.code == 1000) {
                    _videoDetail.value = true
                } else {
                    val video = it.data as VideoList?
                    video?.let { item ->
                        detailList = arrayListOf(item)
                        detailList?.let { list -> _videoList.value = list to true }
                    }
                }
            }
        }
    }


    /**
     * Same handling as the success branch of loadVideoDetail, but it takes a ready-made map, has
     * no error-code check, and must run inside a coroutine.
     */
    private suspend fun refreshVideoDetail(videoListMap: HashMap<String, String>) {
        val flow = repository.getThreadPostFirst(videoListMap)
        flow.collect {
            val video = it.data as VideoList?
            video?.let { item ->
                detailList = arrayListOf(item)
                detailList?.let { list -> _videoList.value = list to true }
            }
        }
    }

    fun onLike(item: VideoList, position: Int) {
        // Guarded by favEnabled, which is cleared here and set back when a response arrives.
        if (!favEnabled) return
        favEnabled = false
        val likeMap = hashMapOf<String, String>().apply {
            put("pid", item.pid.toString())
            // When no user id is stored, the uid is sent as an empty string.
            put("uid", UserUtils.getUserId(MyApp.getInstance().context).orEmpty())
        }
        // An item already rated is unliked, otherwise liked; the response later restores
        // favEnabled.
        when (item.israte) {
            true -> unLike(position, likeMap)
            false -> doLike(position, likeMap)
        }
    }

    fun deleteVideo(item: VideoList) {
        viewModelScope.launch {
            val deleteMap = hashMapOf<String, String>().apply {
                put("tid", item.tid.toString())
                put("author", item.authorid.toString())
            }

            val flow = repository.deleteVideo(deleteMap)
            // The tid is posted only for a successful response.
            flow.collect { if (it is Resource.Success) _refreshFollow.value = item.tid.toString() }
        }
    }

    fun doLike(position: Int, map: HashMap<String, String>) {
        viewModelScope.launch {
            val flow = repository.doLike(map)
            flow.collect {
                if (it.data != null) {
                    _likeSuccess.value = true to position
                }
                // Re-enabled for every emitted result, including ones with null data, so a failed
                // request does not block further taps.
                favEnabled = true
            }
        }
    }


    private fun unLike(position: Int, map: HashMap<String, String>) {
        viewModelScope.launch {
            val flow = repository.cancelLike(map)
            flow.collect {
                if (it.data != null) {
                    _likeSuccess.value = false to position
                }
                favEnabled = true
            }
        }
    }


    fun onFavourite(item: VideoList, position: Int) {
        // Guarded by likeEnabled, which is restored when a response arrives.
        if (!likeEnabled) return
        likeEnabled = false
        // Example: an item already favourited sends delete=1, and a success posts false; an item
        // not favourited sends delete=0, and a success posts true.
        val likedFlag = if (item.isFav) "1" else "0"
        val favMap = hashMapOf<String, String>().apply {
            put("delete", likedFlag)
            put("tid", item.tid.toString())
        }

        viewModelScope.launch {
            val flow = repository.favourite(favMap)
            flow.collect {
                if (it.data != null) {
                    _favouriteSuccess.value = (likedFlag == "0") to position
                }
                likeEnabled = true
            }
        }

    }


    fun focusOn(position: Int, followUid: Int) {
        val followOnMap = hashMapOf<String, String>().apply { put("followUid", followUid.toString()) }
        viewModelScope.launch {
            val flow = repository.focusOn(followOnMap)
            flow.collect {
                if (it is Resource.Success) {
                    // The posted flag is always false here, whatever the previous follow state
                    // was.
                    _focusSuccess.value = false to position
                }
            }
        }
    }


    fun noticeBackEndToWatched() {
        viewModelScope.launch {
            // Returns without a request when nothing has been recorded as watched.
            val tid = watchedIds ?: return@launch
            val tidBean = TidBean(tid)
            val flow = repository.noticeBackEndToWatched(tidBean)
            flow.collect {
                // The list is emptied only when the response carries data, so the ids stay queued
                // for a later report after a failure.
                it.data?.let { watchedIds?.clear() }
            }
        }
    }

    fun videoTypeArg(): String {
        // Reads the argument as Any and converts it with toString, so non-string values work too;
        // a key that is present but holds null gives the text "null", and an absent key gives an
        // empty string.
        return if (savedStateHandle.contains("video_type")) savedStateHandle.get<Any?>("video_type").toString() else ""
    }

    fun tidArg(): String {
        return if (savedStateHandle.contains("tid")) savedStateHandle.get<Any?>("tid").toString() else ""
    }

    fun uidArg(): String {
        return if (savedStateHandle.contains("uid")) savedStateHandle.get<Any?>("uid").toString() else ""
    }

    /**
     * Duplicates are kept, so a video recorded twice is reported twice.
     */
    fun addWatchedId(tid: Int) {
        if (watchedIds == null) {
            watchedIds = arrayListOf()
        }
        watchedIds?.add(tid)
    }

    fun resetListSize(position: Int) {
        // Lets the screen set listSize to a given position instead of the last page size.
        listSize = position
    }

    fun isLoggedIn(mActivity: Context): Boolean {
        return UserUtils.checkLogin(mActivity, true)
    }

    fun isMe(feedbackUid: Int): Boolean {
        // With no stored user id this returns false; otherwise the stored id is parsed as an Int
        // and compared with feedbackUid.
        if (!UserUtils.getUserId(MyApp.getInstance().context).isNullOrEmpty()) {
            if (feedbackUid == UserUtils.getUserId(MyApp.getInstance().context)!!.toInt()) {
                return true
            }
        }
        return false
    }

    fun isAuthor(item: VideoList): Boolean {
        // Compares as text, so a missing user id never matches an author.
        return TextUtils.equals(item.authorid.toString(), UserUtils.getUserId(MyApp.getInstance().context))
    }

    fun isGuideShown(): Boolean {
        // Reads the cached is_show_guide flag through CacheUtils.
        return CacheUtils.getInstance(MyApp.getInstance().context).getBoolean("is_show_guide")
    }

}
