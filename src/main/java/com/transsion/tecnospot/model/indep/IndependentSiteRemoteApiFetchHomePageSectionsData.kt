/*
 * Fetches the home page configuration and reads the section list out of the page_code field, where
 * it is held as a JSON string. Each entry becomes a typed HomePageSection chosen by its type code.
 * Types 1, 3, 4, 7 and 102 first get a sectionConfig decoded from their matching eltm field, and
 * any other type is wrapped as Other unchanged. A missing or null page_code yields an empty
 * section list.
 */
package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.model.SpecialUtil
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun IndependentSiteRemoteApi.fetchHomePageSectionsData(): HomePageConfigs {
    val response = httpClient.post("/api/mobile/shop/mobile/app")
    // The data is kept as a raw JsonElement so each section can be decoded by its type later. If
    // unwrap returns null, the trailing !! throws, and data.jsonObject throws if the data is not
    // an object.
    return json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), checkResponse(response).bodyAsText())
        .unwrap()?.let { data ->
            HomePageConfigs(
        // "page_code" carries the section list as an embedded JSON string
        data.jsonObject["page_code"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content?.let {
            json.decodeFromString(ListSerializer(HomePageSectionParentConfig.serializer()),it).map {
                when(it.type) {
                    "1" ->{
                        HomePageSection.PromotionSection(it.also {
                            // Type 1 is lenient: an eltm1 that is not an object, is empty or fails
                            // to decode still yields a config, whose data list is then empty
                            // through listOfNotNull.
                            it.sectionConfig = (it.eltm1 as? JsonObject)?.takeIf { it.isNotEmpty() }?.runCatching {
                                SpecialUtil.json.decodeFromJsonElement(HomePageSectionDataHolder.serializer(),this)
                            }?.getOrNull().let {
                                HomePageSectionConfig(data = listOfNotNull(it?.data))
                            }
                        })
                    }
                    "3" -> {
                        HomePageSection.TopBanner(it.also {
                            // Unlike type 1, types 3, 4, 7 and 102 assert their eltm field with
                            // !!, so a null field or a decode error throws and aborts the whole
                            // fetch.
                            it.sectionConfig = SpecialUtil.json.decodeFromJsonElement(HomePageSectionConfig.serializer(),it.eltm3!!)
                        })
                    }
                    "4" -> {
                        HomePageSection.RecommendList(it.also {
                            it.sectionConfig = SpecialUtil.json.decodeFromJsonElement(HomePageSectionConfig.serializer(),it.eltm4!!)
                        })
                    }
                    "7" -> {
                        HomePageSection.ProductCategory(it.also {
                            it.sectionConfig = SpecialUtil.json.decodeFromJsonElement(HomePageSectionConfig.serializer(),it.eltm7!!)
                        })
                    }
                    "102" -> {
                        HomePageSection.StoreList(it.also {
                            it.sectionConfig = SpecialUtil.json.decodeFromJsonElement(HomePageSectionConfig.serializer(),it.eltm102!!)
                        })
                    }
                    else -> {
                        HomePageSection.Other(it)
                    }
                }
            }
        } ?: emptyList()
    )
    }!!
}
