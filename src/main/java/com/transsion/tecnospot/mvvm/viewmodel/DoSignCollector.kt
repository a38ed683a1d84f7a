/*
 * Handles each sign result on the shared TaskViewModel: it keeps the first non-200 code, logs a
 * tracking event on success, then posts the tapped day index whatever the outcome.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import resource.Resource

import com.transsion.lib_domain.entity.SignBean
import com.transsion.tecnospot.model.trackClick

import kotlinx.coroutines.flow.FlowCollector

class DoSignCollector(
    private val model: TaskViewModel,
    private val index: Int
) : FlowCollector<Resource<*>>{
    override suspend fun emit(value: Resource<*>) {
        if (model.resultCode == 200) {
            model.resultCode = value.code()
        }
        if (value.isSuccess) {
            TaskViewModel.signInOf(model).value?.let { bean ->
                trackClick("tasks", "task_signed_click") {
                    // Counts the day just signed, so a totalDaysInCycle of 4 reports 5.
                    putInt("num_consec", bean.totalDaysInCycle + 1)
                }
            }
        }
        value.data
        TaskViewModel.signDayOf(model).value = index
    }

}
