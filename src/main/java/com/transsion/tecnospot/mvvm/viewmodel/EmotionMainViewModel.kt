/*
 * Loads the emoji list from EmoRepositoryImpl and publishes it as LiveData. queryEmoList collects
 * the repository flow in viewModelScope, and a private collector copies each result's data into
 * _emoList.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resource.Resource
import com.transsion.tecnospot.mvvm.ui.emoji.EmoRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class EmotionMainViewModel : BaseViewModel() {
    private val repository by lazy { EmoRepositoryImpl() }
    private val _emoList = MutableLiveData<ArrayList<Any>>()
    val emoList: LiveData<ArrayList<Any>>
        get() = _emoList

    /**
     * Holds the owning model so the nested class can write its private _emoList.
     */
    private class EmoListCollector(val model: EmotionMainViewModel) :
        FlowCollector<Resource<ArrayList<Any>>> {

        override suspend fun emit(value: Resource<ArrayList<Any>>) {
            handleEmoList(value)
        }

        private fun handleEmoList(resource: Resource<ArrayList<Any>>) {
            // A Resource without data, such as a loading or failed one, writes nothing, so
            // observers keep the last list.
            resource.data?.let {
                model._emoList.value = it
            }
        }
    }

    /**
     * 加载表情包列表
     */
    fun queryEmoList() {
        viewModelScope.launch {
            // Each emission is cast to the list Resource type so it fits the collector; collection
            // runs in viewModelScope on the main thread, so setting value there is allowed.
            repository.queryEmoList()
                .map { it as Resource<ArrayList<Any>> }
                .collect(EmoListCollector(this@EmotionMainViewModel))
        }
    }

}
