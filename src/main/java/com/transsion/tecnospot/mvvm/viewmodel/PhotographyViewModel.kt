/*
 * Loads the contest banner and a paged list of threads through the repository's flows, and
 * publishes each result to LiveData for the page to observe. refresh and loadMore share the page
 * counter. Each list result is paired with a flag that tells the observer whether to replace the
 * list or append to it.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.mvvm.ui.photography.PhotographyRepositoryImpl
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PhotographyViewModel : BaseViewModel() {
    private var pageCount = 0

    private val repository by lazy { PhotographyRepositoryImpl() }

    private var page = 1


    /** The photos picked for the entry being published, in the order they show. */
    private val photoList = ArrayList<String>()

    fun getPhotoList(): ArrayList<String>? = photoList

    /** What the publish page shows when it opens: the contest's banner. */
    fun loadData() {
        getHomeBanner()
    }

    /**
     * 获取主页轮播广告
     */

    private val _bannerBean = MutableLiveData<ArrayList<HomeBannerBean>>()

    val bannerBean: LiveData<ArrayList<HomeBannerBean>> = _bannerBean


    /**
     * An emission with null data is skipped, so observers keep the previous banner.
     */
    fun getHomeBanner() {
        viewModelScope.launch {
            repository.queryHomeBanner().collect {
                it.data?.let { list ->
                    _bannerBean.value = list
                }
            }
        }

    }


    /// 获取普通列表

    private val _normalCommonBean = MutableLiveData<Pair<ArrayList<NormalCommonBean>, Boolean>>()

    val normalCommonBean: LiveData<Pair<ArrayList<NormalCommonBean>, Boolean>> =
        _normalCommonBean


    /**
     * The page number is raised before the request: after refresh sends page 1, the next two calls
     * send 2 and then 3.
     */
    fun loadMore(id: String, type: Int? = 1) {
        queryThreads(false, ++page, id, type)
    }

    fun refresh(id: String, type: Int? = 1) {
        page = 1
        queryThreads(true, page, id, type)
    }


    private fun queryThreads(isRefresh: Boolean, page: Int, id: String, type: Int? = 1) {
        // A type of 1 is sent as "1" for orderBy, and fid is sent as a one-element list holding
        // the id.
        val map  = mapOf(
            "page" to "$page",
            "fid" to arrayListOf(id),
            "orderBy" to type.toString(),
            )

        viewModelScope.launch {
            repository.queryThreads(map).collect {
                // An emission with null data leaves normalCommonBean unchanged.
                it.data?.let { list ->
                    _normalCommonBean.value = Pair(list, isRefresh)
                }
            }
        }
    }


    companion object
}
