/*
 * Receives each Resource the location query emits, and when it carries data, puts placeholder
 * entries at the front of its result list before publishing that list to the view model's
 * LiveData.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import resource.Resource
import com.transsion.lib_domain.entity.Location
import kotlinx.coroutines.flow.FlowCollector

class LocationResultCollector(private val model: ChooseLocationViewModel) :
    FlowCollector<Resource<Location>> {

    override suspend fun emit(value: Resource<Location>) {
        handleResult(value)
    }
    suspend fun handleResult(value: Resource<Location>){
        val current = 0
        var chooseLocation: String
        val data: Location? = value.data
        // A Resource with null data is ignored, so the last published list stays.
        if (null != data) {
            // 插入一个默认不显示的地点对象
            val defaultLocationBean = model.createDefaultLocationBean()
            data.results.add(current, defaultLocationBean)
            // 插入用户事先选择的位置
            chooseLocation = model.getChooseLocation()
            if (chooseLocation.isNotEmpty()) {
                val keywordLocationBean = model.createKeywordLocationBean(chooseLocation)
                // Also inserted at index 0, so the order becomes chosen location, default entry,
                // then fetched results.
                data.results.add(current, keywordLocationBean)
            }
            // The list is changed in place and then published.
            model._locationResults.value = data.results

        }
    }

}
