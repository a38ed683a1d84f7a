/*
 * Sends each task-list result to the TaskViewModel list that matches the requested type and keeps
 * the first non-200 code.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import resource.Resource

import kotlinx.coroutines.flow.FlowCollector

class TaskListsCollector(
    private val model: TaskViewModel,
    private val type: Int
) : FlowCollector<Resource<ArrayList<*>>> {

    override suspend fun emit(value: Resource<ArrayList<*>>) {
        if (model.resultCode == 200) {
            model.resultCode = value.code()
        }
        value.data?.let { data ->
            when (type) {
                2 -> TaskViewModel.taskListType2Of(model).value = data
                1 -> TaskViewModel.taskListType1Of(model).value = data
            }
        }
    }
}
