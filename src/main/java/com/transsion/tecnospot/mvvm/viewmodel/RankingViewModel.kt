/*
 * Holds the state of the ranking screen: home banners, four ranking lists, follow results and the
 * local search history. Each load method starts a coroutine in viewModelScope, collects a
 * repository flow and writes non-null data to a private MutableLiveData that is exposed read-only,
 * so a null result keeps the previous value. The follow and topic-favourite methods build a string
 * map request and publish a pair the UI uses to update one item. Search history is read and
 * written through SearchRecordsPresenter on the calling thread, with no coroutine. loadInitialData
 * and refreshAll only group the loads, and their results may arrive in any order.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_domain.entity.Comers
import com.transsion.lib_domain.entity.HotTopicList
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.db.SearchRecordsPresenter
import com.transsion.tecnospot.db.bean.SearchRecordsInfo
import com.transsion.tecnospot.mvvm.ui.ranking.RankingRepositoryImpl
import kotlinx.coroutines.launch
import util.DateUtil
import java.util.Date

/**
 * 排行榜模块 ViewModel
 * 
 * 职责：
 * 1. 首页数据：banner
 * 2. 排行榜数据获取：Comers、PowerUsers、Threads、Topics
 * 3. 搜索历史：本地 Realm 记录的读取、保存与删除
 * 4. 关注功能：用户关注、话题收藏状态管理
 */
class RankingViewModel : BaseViewModel() {

    /**
     * The repository is built lazily, so it is created on the first call that needs data, not when
     * the ViewModel is constructed.
     */
    private val repository by lazy {
        createRepository()
    }

    private fun createRepository(): RankingRepositoryImpl {
        return RankingRepositoryImpl()
    }


    // 排行榜 UI 状态
    private val _banners = MutableLiveData<ArrayList<HomeBannerBean>>()
    val banners: LiveData<ArrayList<HomeBannerBean>> get() = _banners
    private val _topics = MutableLiveData<ArrayList<HotTopicList>>()
    val topics: LiveData<ArrayList<HotTopicList>> get() = _topics
    private val _threads = MutableLiveData<ArrayList<NormalCommonBean>>()
    val threads: LiveData<ArrayList<NormalCommonBean>> get() = _threads
    private val _comers = MutableLiveData<ArrayList<Comers>>()
    val comers: LiveData<ArrayList<Comers>> get() = _comers
    private val _powerUsers = MutableLiveData<ArrayList<Comers>>()
    val powerUsers: LiveData<ArrayList<Comers>> get() = _powerUsers
    /**
     * The position is sent with the result so the observer can update one row, for example (true,
     * 3) after following the user at row 3.
     */
    private val _followState = MutableLiveData<Pair<Boolean, Int>>() // (isFollow, position)
    val followState: LiveData<Pair<Boolean, Int>> get() = _followState
    /**
     * The second value is the followNum given by the caller, passed on unchanged and not read from
     * the server reply.
     */
    private val _topicFollowState = MutableLiveData<Pair<Boolean, String>>() // (isFav, followNum)
    val topicFollowState: LiveData<Pair<Boolean, String>> get() = _topicFollowState
    
    // 搜索历史相关（Realm）
    private var searchRecords = SearchRecordsPresenter(MyApp.getInstance().context)
    private val _searchHistory = MutableLiveData<ArrayList<SearchRecordsInfo>>()
    val searchHistory: LiveData<ArrayList<SearchRecordsInfo>> get() = _searchHistory
    
    // 分页相关
    var topicPage = 0
    var threadPage = 0
    var comerPage = 0
    var powerUserPage = 0
    var refreshing = false
    
    companion object {
        const val pageSize = 8
    }

    /**
     * 加载首页 Banner
     */
    fun loadBanners() {
        // Every emission of the flow is applied in turn, so the last non-null emission sets the
        // banners.
        viewModelScope.launch {
            repository.queryHomeBanner().collect { result ->
                val data = result.data
                if (data != null) {
                    _banners.value = data
                }
            }
        }
    }

    /**
     * 从 Realm 加载最近的搜索历史
     */
    fun loadSearchHistory() {
        // The presenter's result is cast to ArrayList, so this depends on queryTen returning that
        // concrete type.
        _searchHistory.value = searchRecords.queryTen() as ArrayList<SearchRecordsInfo>
    }

    /**
     * 刷新所有排行数据：Topics、Threads、Comers、PowerUsers
     */
    fun refreshAll() {
        // The four loads run as separate coroutines, so one list can update before the others, and
        // a failure in one does not stop the rest from being launched.
        loadTopics()
        loadThreads()
        loadComers()
        loadPowerUsers()
    }

    /**
     * Topics 排行榜
     */
    fun loadTopics() {
        viewModelScope.launch {
            repository.queryHotTopic().collect { result ->
                val data = result.data
                if (data != null) {
                    _topics.value = data
                }
            }
        }
    }

    /**
     * Threads 排行榜
     */
    fun loadThreads() {
        viewModelScope.launch {
            repository.queryHotThreads().collect { result ->
                val data = result.data
                if (data != null) {
                    _threads.value = data
                }
            }
        }
    }

    /**
     * Comers 排行榜
     */
    fun loadComers() {
        viewModelScope.launch {
            repository.queryComer().collect { result ->
                val data = result.data
                if (data != null) {
                    _comers.value = data
                }
            }
        }
    }

    /**
     * PowerUsers 排行榜
     */
    fun loadPowerUsers() {
        viewModelScope.launch {
            repository.queryPowerUsers().collect { result ->
                val data = result.data
                if (data != null) {
                    _powerUsers.value = data
                }
            }
        }
    }

    /**
     * 删除搜索历史
     */
    fun deleteSearchRecord(name: String) {
        searchRecords.deleteRealmObject(name)
    }

    /**
     * 保存搜索记录到 Realm，并读取最后 4 条记录后逆序
     */
    fun addSearchRecord(text: String) {
        val realmRecord = SearchRecordsInfo().apply {
            date = DateUtil.formatDate(Date())
            name = text
        }
        searchRecords.insert(realmRecord)
        var records = searchRecords.queryTen()
        // With ten stored records, subList(6, 10) keeps the last four. With four or fewer, the
        // whole list is kept.
        if (records.size > 4) {
            records = records.subList(records.size - 4, records.size)
        }
        // After reversing, the record that was last in the query result is shown first.
        records.reverse()
        // Copying into a new ArrayList gives observers a fresh instance even when the contents
        // look the same.
        _searchHistory.value = ArrayList(records)
    }

    /**
     * 关注/取消关注用户
     */
    fun toggleFollow(comers: Comers, position: Int) {
        // Only 0 and 1 are handled. Any other isFollow value does nothing and posts no state.
        when (comers.isFollow) {
            0 -> follow(comers.uid,position)
            1 -> cancelFollow(comers.uid,position)
        }
    }


    /**
     * 添加到我的关注
     * @param uid 用户的UID
     */
    fun follow(uid: Int,position: Int) {
        viewModelScope.launch {
            // 构建请求参数
            val request = hashMapOf<String, String>()
            request["followUid"] = uid.toString()

            // The emitted value is ignored, and every emission posts (true, position), so any
            // reply the flow emits counts as a follow.
            repository.focusOn(request).collect {
                _followState.value = true to position
            }
        }
    }

    /**
     * 从我的关注中移除
     * @param uid 用户的UID
     */
    fun cancelFollow(uid: Int,position: Int) {
        viewModelScope.launch {
            // The request is built and collected inside a second coroutine launched from the outer
            // one, in the same scope.
            viewModelScope.launch {
                // 构建请求参数
                val request = hashMapOf<String, String>()
                request["followUid"] = uid.toString()

                repository.cancelFocusOn(request).collect {
                    _followState.value = false to position
                }

            }
        }
    }

    fun toggleTopicFollow(isFav: Boolean, topicId: String,followNum:String) {
        viewModelScope.launch {
            // 构建请求参数
            val request = hashMapOf<String, String>()
            request["topicId"] = topicId
            // The flag is sent as "1" when isFav is true and as "0" otherwise.
            request["favour"] = when(isFav){
                true ->  1.toString()
                false -> 0.toString()
            }

            repository.toFav(request).collect { result ->
                val topic = result.data
                if (topic != null) {
                    // The posted favourite state comes from the returned topic, not from the isFav
                    // argument, so the UI follows the server's answer.
                    _topicFollowState.value = topic.isFav to followNum
                }
            }
        }
    }

    /**
     * 初始化加载：Banner 与搜索历史
     */
    fun loadInitialData() {
        // Banners load asynchronously, but the search history is filled before this method
        // returns.
        loadBanners()
        loadSearchHistory()
    }
}
