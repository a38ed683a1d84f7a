/*
 * Copies each level-info result into the TaskViewModel and keeps the first non-200 code seen.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import resource.Resource

import com.transsion.lib_domain.entity.LevelInfo

import kotlinx.coroutines.flow.FlowCollector

class LevelInfoCollector(
    private val model: TaskViewModel
) : FlowCollector<Resource<LevelInfo>>{
    override suspend fun emit(value: Resource<LevelInfo>) {
        if (model.resultCode == 200) {
            model.resultCode = value.code()
        }
        // A result without data leaves the last published level info in place.
        value.data?.let { data ->
            TaskViewModel.levelInfoOf(model).value = data
        }
    }

}
