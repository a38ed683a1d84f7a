/*
 * Serializable wrapper around one nullable HomePageSectionData under the JSON key "data".
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.transsion.tecnospot.model.indep.HomePageSectionParentConfig.Companion.asHomePageSection.C")
data class HomePageSectionDataHolder(
    @SerialName("data")
    val data: HomePageSectionData?
) {
    /**
     * Prints with the short tag C rather than the class name.
     */
    override fun toString(): String = "C(data=$data)"
}
