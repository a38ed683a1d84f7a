/*
 * Publishes each sign-in status result on the TaskViewModel and keeps its day list there for
 * direct reads.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import resource.Resource

import com.transsion.lib_domain.entity.SignBean

import kotlinx.coroutines.flow.FlowCollector

class SignInCollector(
    private val model: TaskViewModel
) : FlowCollector<Resource<SignBean>>{

    override suspend fun emit(value: Resource<SignBean>) {
        // Only the first non-200 code sticks, and later results leave it as it is.
        if (model.resultCode == 200) {
            model.resultCode = value.code()
        }
        value.data?.let { data ->
            TaskViewModel.signInOf(model).value = data
            model.dailySignInVO = data.dailySignInVO
        }
    }
}
