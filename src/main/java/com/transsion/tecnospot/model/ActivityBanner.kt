/*
 * Serializable banner record with value equality: two banners are equal only when all five fields
 * match, and hashCode agrees with that.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
class ActivityBanner(
    val id: Int,
    val image: String,
    val url: String,
    val urlType: Int?,
    val activityId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityBanner) return false

        if (id != other.id) return false
        if (image != other.image) return false
        if (url != other.url) return false
        if (urlType != other.urlType) return false
        if (activityId != other.activityId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + url.hashCode()
        // Each field is folded in as result * 31 + hash, in declaration order; a null urlType adds
        // 0.
        result = 31 * result + (urlType?.hashCode() ?: 0)
        result = 31 * result + activityId.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints image under the label img.
        return "ActivityBanner(id=$id, img=$image, url=$url, urlType=$urlType, activityId=$activityId)"
    }
}
