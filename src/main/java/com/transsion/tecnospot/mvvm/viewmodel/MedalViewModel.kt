package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resource.Resource
import com.transsion.tecnospot.mvvm.ui.medal.MedalDataRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import th.BaseViewModel

class MedalViewModel : BaseViewModel() {
    private val repository by lazy { MedalDataRepositoryImpl() }


    private val _medalList = MutableLiveData<ArrayList<Any>>()
    val medalList: LiveData<ArrayList<Any>>
        get() = _medalList

    private class MedalCollector(val model: MedalViewModel) :
        FlowCollector<Resource<ArrayList<Any>>> {

        override suspend fun emit(value: Resource<ArrayList<Any>>) {
            handleMedals(value)
        }

        /**
         * A resource with null data leaves the current medal list untouched rather than emptying
         * it.
         */
        private fun handleMedals(resource: Resource<ArrayList<Any>>) {
            resource.data?.let {
                model._medalList.value = it
            }
        }
    }

    fun queryMedal() {
        // Tied to viewModelScope, so clearing the view model cancels the request; repeated calls
        // are not deduplicated.
        viewModelScope.launch {
            repository.queryMedal()
                .collect(MedalCollector(this@MedalViewModel))

        }
    }
}
