/*
 * Looks up a warranty card by keyword through the lazily created repository and exposes the
 * outcome through two read-only LiveData views. queryIMEI collects the repository's flow in
 * viewModelScope, and each emitted result updates either card or message, never both.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.entity.ElectronicCard
import com.transsion.tecnospot.mvvm.ui.warranty.WarrantyCheckRepositoryImpl
import kotlinx.coroutines.launch

class WarrantyCheckViewModel : BaseViewModel() {

  val repository by lazy { WarrantyCheckRepositoryImpl() }

  private val cardLiveData = MutableLiveData<ElectronicCard>()

  private val messageLiveData = MutableLiveData<String>()

  val card: LiveData<ElectronicCard>
    get() = cardLiveData

  val message: LiveData<String>
    get() = messageLiveData

  var keyWord = ""

  fun queryIMEI(keyWord: String) {
    viewModelScope.launch {
      repository.electronicCard(keyWord).collect { result ->
        if (result.code() != 200) {
          messageLiveData.value = ""
          return@collect
        }
        // A response with code 200 whose data lacks warrantyDuration is handled like a failed one,
        // so card only receives cards that have a duration.
        if (result.data?.warrantyDuration == null) {
          messageLiveData.value = ""
          return@collect
        }
        result.data?.let {
          cardLiveData.value = it
        }
      }
    }
  }
}
