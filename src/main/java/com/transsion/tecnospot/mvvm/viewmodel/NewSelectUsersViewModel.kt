/*
 * Backs a screen for picking users. It reads its launch arguments (share url, type, topic, video
 * list, common bean) from the saved state and keeps recently picked users parsed from local
 * storage. It pages through contacts and contact searches via the lazily built
 * SelectUsersDataImpl. Building the view model at once loads recent users and the first contact
 * page. Contact loads and searches share one page counter, which loadNextPage and refresh move
 * before requesting, and results reach the UI through LiveData it observes.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.transsion.lib_domain.entity.SelectUserBean
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.mvvm.ui.selectuser.SelectUsersDataImpl
import com.transsion.tecnospot.utils.UserUtils
import json.JsonUtils
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class NewSelectUsersViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    companion object

    private val usersData: Lazy<SelectUsersDataImpl> = lazy {
        SelectUsersDataImpl()
    }
    /**
     * One-based contact page sent with every contact and search request; loadContacts rolls it
     * back when a next-page load fails.
     */
    private var page = 1
    /**
     * The second value is the page data and the first is whether it came from a refresh, so an
     * observer can replace its list on true and append on false.
     */
    private val contacts = MutableLiveData<Pair<Boolean, ArrayList<Membership>>>()
    private val searchResults = MutableLiveData<ArrayList<Membership>>()
    private val recentUsers = MutableLiveData<ArrayList<SelectUserBean>>()
    /**
     * Held only for the UI to read back; searchContacts takes its keyword as a parameter and does
     * not read this field.
     */
    private var searchKeyWords = ""

    init {
        loadRecentUsers()
        loadContacts(true)
    }

    fun getContacts(): LiveData<Pair<Boolean, ArrayList<Membership>>> {
        return contacts
    }

    fun getNormalCommonBean(): NormalCommonBean? {
        return if (savedStateHandle.contains("normalCommonBean")) {
            savedStateHandle["normalCommonBean"]
        } else {
            null
        }
    }

    fun getRecentUsers(): LiveData<ArrayList<SelectUserBean>> {
        return recentUsers
    }

    fun getSearchKeyWords(): String {
        return searchKeyWords
    }

    fun getSearchResults(): LiveData<ArrayList<Membership>> {
        return searchResults
    }

    /**
     * An absent key yields an empty string rather than null, unlike the topic, video and common
     * bean getters.
     */
    fun getShareUrl(): String? {
        return if (savedStateHandle.contains("shareUrl")) {
            savedStateHandle["shareUrl"]
        } else ""
    }

    fun getTopicDetail(): TopicDetail? {
        return if (savedStateHandle.contains("topicDetail")) {
            savedStateHandle["topicDetail"]
        } else null
    }

    /**
     * Same empty-string fallback as getShareUrl.
     */
    fun getType(): String? {
        return if (savedStateHandle.contains("type")) {
            savedStateHandle["type"]
        } else ""
    }

    fun getUsersData(): SelectUsersDataImpl {
        return usersData.value
    }

    fun getVideoList(): VideoList? {
        return if (savedStateHandle.contains("videoList")) {
            savedStateHandle["videoList"]
        } else {
            null
        }
    }

    /**
     * Increments before the request so the map carries the new page; from page 1 this asks for
     * page 2, and if that fails the counter goes back to 1.
     */
    fun loadNextPage() {
        page++
        loadContacts(false)
    }

    fun refresh() {
        page = 1
        loadContacts(true)
    }

    fun setSearchKeyWords(searchKeyWords: String) {
        this.searchKeyWords = searchKeyWords
    }

    fun loadRecentUsers() {
        // An empty stored string gives an empty list without any parsing.
        if (UserUtils.getRecentlyUser(MyApp.getInstance().context).isNotEmpty()) {
            var collection = ArrayList(JsonUtils.parseList(
                UserUtils.getRecentlyUser(MyApp.getInstance().context),
                SelectUserBean::class.java
            ))
            // Keep only the first entry for each user id
            collection = collection.asSequence().distinctBy { it.uid }.toCollection(ArrayList())
            // Uses LiveData setValue, so this must run on the main thread.
            recentUsers.value = collection
        } else {
            recentUsers.value = ArrayList()
        }
    }

    fun loadContacts(isRefresh: Boolean) {
        val map = hashMapOf<String, String>().apply {
            put("page", page.toString())
        }
        viewModelScope.launch {
            // Every emitted resource that carries data is pushed; one without data leaves the list
            // unchanged.
            usersData.value.getContacts(map).collect { resource ->
                resource.data?.let {
                    contacts.value = Pair(isRefresh, it)
                }
                // Undoes the increment from loadNextPage on failure so the next call retries the
                // same page; refreshes and page 1 are left as they are.
                if (!resource.isSuccess && !isRefresh && page > 1) page--
            }
        }
    }

    /**
     * Sends the current page counter unchanged along with the keyword, and each result replaces
     * searchResults whole rather than appending.
     */
    fun searchContacts(searchKeyWords: String) {
        val map = hashMapOf<String, String>().apply {
            put("page", page.toString())
            put("srchcont", searchKeyWords)
        }
        viewModelScope.launch {
            usersData.value.getContacts(map)
                .collect { resource ->
                    resource.data?.let {
                        searchResults.value = it
                    }
                }
        }
    }


}
