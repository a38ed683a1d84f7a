/*
 * Loads the user's badge list and sends wear and remove requests by badge id, each result flowing
 * from a repository Flow into its own LiveData. Every call launches in viewModelScope, so it is
 * cancelled when the ViewModel is cleared, and a null data result is not posted, leaving the
 * previous value in place.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.tecnospot.mvvm.ui.badge.BadgeDataRepositoryImpl
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class BadgeViewModel : BaseViewModel() {
    companion object

    private val repository by lazy { BadgeDataRepositoryImpl() }

    /**
     * Held only for callers; no method in this class reads or writes these two fields.
     */
    var currentBadgeId = 0
    var badgeCount = 0
    private val _badgeList = MutableLiveData<ArrayList<*>>()
    val badgeList: LiveData<ArrayList<*>> get() = _badgeList
    private val _wearResult = MutableLiveData<Boolean>()
    val wearResult: LiveData<Boolean> get() = _wearResult
    private val _removeResult = MutableLiveData<Boolean>()
    val removeResult: LiveData<Boolean> get() = _removeResult

    fun queryBadgeList() {
        viewModelScope.launch {
            repository.queryUserBadge().collect {
                it.data?.let { _badgeList.value = it }
            }
        }
    }

    fun removeBadge(badgeId: Int) {
        viewModelScope.launch {
            repository.removeBadge(badgeId).collect {
                it.data?.let { _removeResult.value = it }
            }
        }
    }

    fun wearBadge(badgeId: Int) {
        viewModelScope.launch {
            repository.wearBadge(badgeId).collect {
                it.data?.let { _wearResult.value = it }
            }
        }
    }


}
