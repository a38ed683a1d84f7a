/*
 * Backs a paged news feed. refreshData resets to page 1 and loadMore moves to the next page; both
 * send a "page" request through the repository and publish each returned list paired with a
 * refresh flag, so observers can tell a replacement from an append. doNotLikeThis and report send
 * one-shot requests keyed by the companion constants and discard the replies. All requests run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseRefreshViewModel
import com.transsion.lib_domain.entity.NewsEntity
import com.transsion.lib_domain.entity.NewsNavigationEntity
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.mvvm.ui.news.NewsDataRepositoryImpl
import kotlinx.coroutines.launch

class NewsViewModel : BaseRefreshViewModel() {
    private val _newsNavigationList = MutableLiveData<ArrayList<NewsNavigationEntity>>()
    /**
     * The Boolean in each Pair is the isRefresh flag: true after refreshData, false after
     * loadMore.
     */
    private val _newsList = MutableLiveData<Pair<ArrayList<NewsEntity>, Boolean>>()
    private val _siteDefaultThreadList =
        MutableLiveData<Pair<ArrayList<NormalCommonBean>, Boolean>>()
    /**
     * Holds only the most recent non-null page, replaced on each result rather than accumulated.
     */
    var normalCommonBeanList = arrayListOf<NormalCommonBean>()
    /**
     * Last requested page number, shared by refreshData and loadMore.
     */
    private var page = 1
    private val newsDataRepositoryImpl: NewsDataRepositoryImpl by lazy {
        NewsDataRepositoryImpl()
    }


    private fun querySiteDefaultThread(isRefresh: Boolean, page: Int) {
        val requestBody = hashMapOf<String, Int>("page" to page)
        viewModelScope.launch {
            newsDataRepositoryImpl.querySiteDefaultThread(requestBody)
                .collect { result ->
                    // Results without data leave the current list untouched
                    result.data?.let {
                        _siteDefaultThreadList.value = Pair(it, isRefresh)
                        normalCommonBeanList = it
                    }
                }
        }
    }


    val newsList: LiveData<Pair<ArrayList<NewsEntity>, Boolean>>
        get() = _newsList

    val newsNavigationList: LiveData<ArrayList<NewsNavigationEntity>>
        get() = _newsNavigationList

    val siteDefaultThreadList: LiveData<Pair<ArrayList<NormalCommonBean>, Boolean>>
        get() = _siteDefaultThreadList

    override fun refreshData() {
        page = 1
        querySiteDefaultThread(true, page)
    }

    override fun loadMore() {
        // Pre-increment, so the first loadMore after a refresh requests page 2.
        querySiteDefaultThread(false, ++page)
    }

    /***
     * 不喜欢此贴
     */
    fun doNotLikeThis(tid: Int) {
        val requestBody = hashMapOf<String, Int>(TID_KEY to tid)
        viewModelScope.launch {
            // Collecting runs the request flow; every emitted result is ignored.
            newsDataRepositoryImpl.doNotLikeThis(requestBody).collect { }
        }
    }

    /***
     * 举报此贴
     */
    fun report(uid: String, pid: String, tid: String, reportType: String) {
        // Maps the display label to a numeric code, for example "Duplicated post" gives 3 and any
        // unlisted label gives 0.
        val reportTypeCode: Int = when (reportType) {
            "adverting" -> 1
            "Illegal content" -> 2
            "Malicious irrigation", "Duplicated post" -> 3
            else -> 0
        }
        // Every value is sent as a string, so code 3 goes out as "3".
        val requestBody = hashMapOf<String, String>(
            UID_KEY to uid,
            PID_KEY to pid,
            TID_KEY to tid,
            REPORT_TYPE_KEY to reportTypeCode.toString()
        )
        viewModelScope.launch {
            newsDataRepositoryImpl.report(requestBody).collect { }
        }
    }

    companion object {
        const val PAGE_KEY = "page"

        const val TID_KEY = "tid"

        const val UID_KEY = "uid"

        const val PID_KEY = "pid"

        const val REPORT_TYPE_KEY = "reportType"
    }
}
