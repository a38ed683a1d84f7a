/*
 * Serializable state of a country that holds store cities; when only plain city names arrive, each
 * becomes a CityOfStore, with null names turned into empty strings.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProvinceOfStore(
    @SerialName("country") val countryCode: String,
    @SerialName("state") val stateName: String,
    @SerialName("city") private val cityNames: List<String?> = emptyList(),
    @SerialName("cities") val cities: List<CityOfStore> = cityNames.map {
        CityOfStore(
            countryCode, stateName, it.orEmpty()
        )
    },
) {
    // Derived from the data-class hash, so equal provinces get equal ids.
    @SerialName("id")
    val storeId = this.hashCode().toLong()

    override fun toString(): String = "ProvinceOfStore(countryCode=$countryCode, name=$stateName, _cities=$cityNames, cities=$cities)"
}
