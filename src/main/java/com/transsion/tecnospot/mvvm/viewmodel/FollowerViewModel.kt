/*
 * Loads a user's two paged lists, one through queryFollow and one through queryFollowing, and
 * follows or unfollows users, publishing results through LiveData. Both list queries share one
 * page counter: refresh resets it to 1, loadMore raises it before querying, and a response without
 * data rolls it back. Follow actions report the row position so the caller can update one item.
 * Position, user name and uid come from the saved state.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.transsion.tecnospot.mvvm.ui.follower.FollowDataRepositoryImpl
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class FollowerViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    companion object

    private var currentPosition = 0
    private val repository by lazy {
        FollowDataRepositoryImpl()
    }
    /**
     * First value is true after follow and false after cancel; second is the position the caller
     * passed in.
     */
    private val actionResult = MutableLiveData<Pair<Boolean, Int>>()
    /**
     * Pairs the loaded list with the isRefresh argument, which refresh passes as true and loadMore
     * as false.
     */
    private val listResult = MutableLiveData<Pair<ArrayList<*>, Boolean>>()
    private var page = 1

    fun queryFollow(isRefresh: Boolean, uid: String) {
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            map["uid"] = uid
            map["page"] = "$page"
            repository.queryFollow(map).collect {
                val list = it.data
                if (list != null) {
                    listResult.value = Pair(list, isRefresh)
                } else if (page > 1) {
                    page--
                }
            }
        }
    }

    fun queryFollowing(isRefresh: Boolean, uid: String) {
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            map["uid"] = uid
            map["page"] = "$page"
            repository.queryFollowing(map).collect {
                val list = it.data
                if (list != null) {
                    listResult.value = Pair(list, isRefresh)
                } else if (page > 1) {
                    page--
                }
            }
        }
    }

    fun toFollow(uid: String, position: Int) {
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            map["followUid"] = uid
            repository.focusOn(map).collect {
                actionResult.value = Pair(true, position)
            }
        }
    }

    fun cancelFocusOn(uid: String, position: Int) {
        viewModelScope.launch {
            getSavedUid()
            val map = hashMapOf<String, String>()
            map["followUid"] = uid
            repository.cancelFocusOn(map).collect {
                actionResult.value = Pair(false, position)
            }
        }
    }

    fun getActionResult(): LiveData<Pair<Boolean, Int>> = actionResult

    fun getListResult(): LiveData<Pair<ArrayList<*>, Boolean>> = listResult

    fun getPosition() = currentPosition
    fun setPosition(position: Int) {
        this.currentPosition = position
    }

    /**
     * Returns 0 when the key is absent, but can still return null if the key is stored with a null
     * value.
     */
    fun getSavedPosition(): Int? =
        if (savedStateHandle.contains("position")) {
            savedStateHandle.get<Int>("position")
        } else 0

    fun getSavedUserName(): String =
        if (savedStateHandle.contains("user_name")) {
            // A stored null becomes the string "null" here, not an empty string.
            savedStateHandle.get<Any>("user_name").toString()
        } else ""

    fun getSavedUid(): String =
        if (savedStateHandle.contains("uid")) {
            savedStateHandle.get<Any>("uid").toString()
        } else ""

    /**
     * Type "1" reloads through queryFollow and "2" through queryFollowing; any other type only
     * resets the page.
     */
    fun refresh(type: String, uid: String) {
        page = 1
        if (type == "1") {
            queryFollow(true, uid)
        } else if (type == "2") {
            queryFollowing(true, uid)
        }
    }

    fun loadMore(type: String, uid: String) {
        // Incremented before the query so the request map carries the new page number.
        page++
        if (type == "1") {
            queryFollow(false, uid)
        } else if (type == "2") {
            queryFollowing(false, uid)
        }
    }

    fun getPage() = page
}
