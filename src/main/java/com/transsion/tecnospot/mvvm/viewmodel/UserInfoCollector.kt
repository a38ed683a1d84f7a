/*
 * Copies each member-info result into the TaskViewModel userInfo LiveData and keeps the first
 * non-200 code seen.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import resource.Resource

import com.transsion.tecnospot.bean.mine.UserInfo

import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(
    private val model: TaskViewModel
) : FlowCollector<Resource<UserInfo>>{
    override suspend fun emit(value: Resource<UserInfo>) {
        if (model.resultCode == 200) {
            model.resultCode = value.code()
        }
        // Null data leaves the previous user info unchanged.
        value.data?.let { data ->
            TaskViewModel.userInfoOf(model).value = data
        }
    }
}
