/*
 * Holds the paging and sort state for a forum thread list and pushes banner and thread results
 * from the repository to observers through LiveData. refreshThreads resets to page 1, while
 * loadNextPage advances the stored page before querying. queryThreads pairs each thread list with
 * whether it came from a refresh, and steps the page back when a later page fails.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.tecnospot.mvvm.ui.photography.PhotographyRepositoryImpl
import java.io.Serializable
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class PhotographyListViewModel:BaseViewModel() {

    /**
     * Page counter shared by loadNextPage, refreshThreads and the failure rollback in
     * queryThreads.
     */
    private var pageIndex = 1
    private var orderBy = 2
    private var forumId = ""

    private val repository: PhotographyRepositoryImpl by lazy {
        PhotographyRepositoryImpl()
    }

    companion object

    fun changeOrderBy(orderBy: Int) {
        this.orderBy = orderBy
    }

    fun setOrderBy(orderBy: Int) {
        this.orderBy = orderBy
    }


    private val bannerData: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    val bannerLiveData: LiveData<ArrayList<Any>>
        get() = bannerData
    /**
     * Load home page banner information
     */
    fun getHomeBanner() {
        viewModelScope.launch {
            repository.queryHomeBanner().collect { b ->
                b.data?.let {result->
                    bannerData.value = result as ArrayList<Any>
                }
            }
        }
    }



    private val threadsData: MutableLiveData<Pair<ArrayList<Any>, /*is refresh*/Boolean>> = MutableLiveData()
    val threadsLiveData: LiveData<Pair<ArrayList<Any>, /*is refresh*/Boolean>>
        get() = threadsData
    fun getOrderBy(): Int {
        return orderBy
    }
    /**
     * Load the threads on the next page
     */
    fun loadNextPage(fId:String) {
        // Pre-increment stores the new page before the request, so from 1 this asks for page 2.
        queryThreads(false, ++pageIndex, fId)
    }



    fun queryThreads(isRefresh: Boolean, pageIndex: Int, fId: String) {
        val params: MutableMap<String, Serializable> = mutableMapOf()
        params["page"] = pageIndex.toString()
        // The forum id is sent as a one-element list, not as a plain string.
        params["fid"] = arrayListOf(fId)
        params["orderBy"] = orderBy.toString()
        if (fId == "59"){
            params["picOrVideo"] = "0"
        }

        viewModelScope.launch {
            repository.queryThreads(params).collect { b ->
                b.data?.let {
                    threadsData.value = (it as ArrayList<Any>) to isRefresh
                }
                // The qualified name is needed because the parameter shadows the field. A failed
                // next page undoes the increment so a retry asks for the same page: page 3 fails,
                // the counter returns to 2, and the next loadNextPage asks for 3 again.
                if (!b.isSuccess && !isRefresh && this@PhotographyListViewModel.pageIndex > 1) this@PhotographyListViewModel.pageIndex--
            }
        }
    }

    /**
     * Refreshing threads
     */
    fun refreshThreads(fId:String) {
        // Resetting the field makes later loadNextPage calls continue from page 2.
        pageIndex = 1
        queryThreads(true, 1, fId)
    }

}
