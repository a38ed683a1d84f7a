/*
 * Requests pushThread for the given tid and posts each non-null response to push.
 */
package com.transsion.tecnospot.mvvm.viewmodel

suspend fun ASKDetailViewModel.loadPush(tid : String) {
    val map = hashMapOf<String, String>()
    map["tid"] = tid
    repository.pushThread(map).collect {
        it.data?.let { data ->
            push.value = data
        }
    }
}
