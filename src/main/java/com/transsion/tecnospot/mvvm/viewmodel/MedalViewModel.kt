/*
 * Loads the user's medals from MedalDataRepositoryImpl and publishes them as LiveData. queryMedal
 * collects the repository flow in viewModelScope, and a private collector copies each result's
 * data into _medalList.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resource.Resource
import com.transsion.tecnospot.mvvm.ui.medal.MedalDataRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.entity.MedalInfo

class MedalViewModel : BaseViewModel() {
    private val repository by lazy { MedalDataRepositoryImpl() }


    private val _medalList = MutableLiveData<ArrayList<MedalInfo>>()
    val medalList: LiveData<ArrayList<MedalInfo>>
        get() = _medalList

    /**
     * Keeps a reference to the model so it can write the private _medalList.
     */
    private class MedalCollector(val model: MedalViewModel) :
        FlowCollector<Resource<ArrayList<MedalInfo>>> {

        override suspend fun emit(value: Resource<ArrayList<MedalInfo>>) {
            handleMedals(value)
        }

        private fun handleMedals(resource: Resource<ArrayList<MedalInfo>>) {
            // Only non-null data is published; a Resource without data leaves the previous list
            // shown.
            resource.data?.let {
                model._medalList.value = it
            }
        }
    }

    fun queryMedal() {
        // The collection stops when the ViewModel is cleared, and each call starts another
        // collection.
        viewModelScope.launch {
            repository.queryMedal()
                .collect(MedalCollector(this@MedalViewModel))

        }
    }
}
