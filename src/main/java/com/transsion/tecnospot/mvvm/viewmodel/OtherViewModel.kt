/*
 * Loads a user's profile and a paged list of their threads for the uid held in the saved state,
 * and follows or unfollows that user. Each action launches a coroutine in viewModelScope, collects
 * a repository flow, and pushes the results into LiveData. It also keeps the latest profile and
 * thread list in userInfo and threads. The profile query runs once in init, while thread loading
 * goes through refresh and nextPage, which share the page counter.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import resource.Resource
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.ui.other.OtherDataRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class OtherViewModel constructor(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    companion object {
        const val CAPACITY = 8
    }

    private val repository: OtherDataRepositoryImpl by lazy {
        OtherDataRepositoryImpl()
    }

    var userInfo : UserInfo? = null
    var threads = arrayListOf<Any>()
    private val _userInfoLiveData = MutableLiveData<UserInfo>()
    val userInfoLiveData: LiveData<UserInfo> get() = _userInfoLiveData
    private val _followLiveData = MutableLiveData<Boolean>()
    val followLiveData: LiveData<Boolean> get() = _followLiveData
    private val _threadsLiveData = MutableLiveData<Pair<ArrayList<Any>,Boolean>>()
    val threadsLiveData: LiveData<Pair<ArrayList<Any>,Boolean>> get() = _threadsLiveData
    var page = 1
        private set
    /**
     * Nothing in this class changes it, so every thread request asks for 10 items.
     */
    var pageSize = 10
        private set

    init {
        queryUserInfo()
    }

    /**
     * Every request sends this value as its uid, and it is an empty string when the handle has no
     * "uid" key.
     */
    fun getUid(): String {
        return if (savedStateHandle.contains("uid")) {
            savedStateHandle.get<Any>("uid").toString()
        } else {
            ""
        }
    }


    fun toFollow() {
        viewModelScope.launch {
            val params = hashMapOf<String,Any?>(
                    "followUid" to getUid(),
            )
            // Each emitted value, success or not, marks the user as followed and sets mutual to 1
            // on the cached profile. The profile update does nothing if the profile has not loaded
            // yet.
            repository.focusOn(params).collect(object : FlowCollector<Resource<*>> {
                override suspend fun emit(value: Resource<*>) {
                    _followLiveData.value = true
                    userInfo?.mutual = 1
                }
            })
        }
    }

    fun cancelFocusOn() {
        viewModelScope.launch {
            val params = hashMapOf<String,Any?>(
                    "followUid" to getUid(),
            )
            // Each emitted value, success or not, marks the user as unfollowed and sets mutual to
            // 0 on the cached profile.
            repository.cancelFocusOn(params).collect(object : FlowCollector<Resource<*>> {
                override suspend fun emit(value: Resource<*>) {
                    _followLiveData.value = false
                    userInfo?.mutual = 0
                }
            })
        }
    }

    fun nextPage(){
        // The page advances before the request and a failed request steps it back. refresh()
        // resets it to 1.
        page++
        queryThreads(false)
    }

    fun queryThreads(refresh:Boolean) {
        viewModelScope.launch {
            val params = hashMapOf<String,Any?> (
                    "uid" to getUid(),
                    "picOrVideo" to 0.toString(),
                    "page" to page.toString(),
                    "size" to pageSize.toString()
            )
            repository.getThread(params).collect(object : FlowCollector<Resource<*>> {
                override suspend fun emit(value: Resource<*>) {
                    (value.data as ArrayList<Any>?)?.let {
                        _threadsLiveData.value = Pair(it,refresh)
                        threads = it
                    }
                    // Refresh requests never step the page back, and it never drops below 1.
                    if (!value.isSuccess && !refresh && page > 1) page--
                }
            })
        }
    }

    fun queryUserInfo(){
        viewModelScope.launch {
            val params = hashMapOf<String,Any?>(
                    "uid" to getUid(),
            )
            repository.queryMemberInfo(params).collect(object : FlowCollector<Resource<*>> {
                override suspend fun emit(value: Resource<*>) {
                    (value.data as UserInfo?)?.let {
                        _userInfoLiveData.value = it
                        userInfo = it
                    }
                }
            })
        }
    }

    fun refresh(){
        // The reset has to happen before the query, so the request asks for the first page.
        page = 1
        queryThreads(true)
    }

}
