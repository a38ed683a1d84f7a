/*
 * Requests meTooThread for the given tid and posts each non-null response to meToo.
 */
package com.transsion.tecnospot.mvvm.viewmodel

suspend fun ASKDetailViewModel.loadMeToo(tid : String) {
    val map = hashMapOf<String, String>()
    map["tid"] = tid
    repository.meTooThread(map).collect {
        it.data?.let { data ->
            meToo.value = data
        }
    }
}
