/*
 * Loads activity records page by page from a lazily created repository and publishes each non-null
 * result paired with a refresh flag. refresh restarts at page 1, while loadNextPage advances the
 * page first. Every query sends the stored start date, an end date of the current time in seconds,
 * and status 0.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_domain.entity.ActivityEntity
import com.transsion.tecnospot.mvvm.ui.activity.ActivityRepositoryImpl
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class ActivityViewModel() : BaseViewModel() {
    private val repository by lazy { createRepository() }

    private var page = 1
    private var startDate = ""
    /**
     * The Boolean is true when the data came from refresh, so observers can replace their list
     * instead of appending.
     */
    private val activities = MutableLiveData<Pair<ActivityEntity, Boolean>>()

    fun getActivities(): LiveData<Pair<ActivityEntity, Boolean>> = activities


    companion object {
        private fun createRepository(): ActivityRepositoryImpl {
            return ActivityRepositoryImpl()
        }
    }

    fun loadNextPage() {
        page++
        queryActivity(false)
    }

    fun queryActivity(refresh : Boolean){
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            map["page"] = page.toString()
            map["startDate"] = startDate
            // end date in seconds
            map["endDate"] = (System.currentTimeMillis()/1000).toString()
            map["status"] = "0"

            repository.queryActivity(map).collect {
                it.data?.let { data ->
                    activities.value = Pair(data, refresh)
                }
                // A later page that returns no data is rolled back, so the next loadNextPage
                // requests that same page again.
                if (it.data == null && page > 1) page--
            }
        }
    }

    fun refresh(){
        page = 1
        queryActivity(true)
    }

    fun setStartDate(startDate: String) {
        this.startDate = startDate
    }
}
