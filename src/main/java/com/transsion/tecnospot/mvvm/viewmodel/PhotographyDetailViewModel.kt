/*
 * Loads the detail of one photography thread. It takes the tid from the saved state, fetches it
 * through the lazily created PhotographyRepositoryImpl, and publishes each result that carries
 * data through the detail LiveData.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.mvvm.ui.photography.PhotographyRepositoryImpl
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class PhotographyDetailViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseViewModel() {
    companion object

    private val repository: Lazy<PhotographyRepositoryImpl> = lazy { PhotographyRepositoryImpl() }
    private val detail = MutableLiveData<TopicDetail>()
    fun getDetail(): LiveData<TopicDetail> {
        return detail
    }

    private fun getRepository(): PhotographyRepositoryImpl {
        return repository.value
    }

    /**
     * Falls back to an empty string when the key is absent, so loadPostDetail skips the request
     * only when a null tid is stored.
     */
    fun getTid(): String? {
        return if (savedStateHandle.contains("tid")) {
            savedStateHandle["tid"]
        } else {
            ""
        }
    }

    fun loadPostDetail() {
        getTid()?.let { tid ->
            val map = mapOf("tid" to tid)
            viewModelScope.launch {
                getRepository().getThreadDetail(map).collect { resource ->
                    resource.data?.let {
                        // Runs on viewModelScope's main dispatcher; later emissions overwrite
                        // earlier ones.
                        detail.value = it
                    }
                }
            }
        }
    }
}
