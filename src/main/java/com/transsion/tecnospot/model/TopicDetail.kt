/*
 * Holds a topic's details decoded with kotlinx.serialization, mapping JSON keys such as topicId,
 * threadNum and favTimes onto clearer property names.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The integer flags isFav and isLike become booleans through defaults, where nonzero means true;
 * only isFavorite is var, so it can change after decoding.
 */
@Serializable
data class TopicDetail(
    @SerialName("topicId") val id: Long,
    @SerialName("topicName") val name: String,
    val sectionId: Long,
    val icon: String?,
    val background: String?,
    val description: String = "",
    val heats: Long = 0,
    @SerialName("threadNum") val postsCount: Long = 0,
    val views: Long = 0,
    @SerialName("favTimes") val favCount: Long = 0,
    @SerialName("isFav") val _isFav: Int = 0,
    var isFavorite: Boolean = _isFav != 0,
    @SerialName("isLike") val _isLike: Int = 0,
    val isLiked: Boolean = _isLike != 0,

    // Search fields
    @SerialName("count") val searchResultsCount: Long = 0
)
