/*
 * Holds one post's detail decoded from JSON, with raw fields kept in their wire shape and body
 * properties deriving flags and parsed values from them. Topics and recommended items are parsed
 * defensively, so bad nested data gives an empty list or null instead of a failed decode.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * id and postType have no default, so decoding fails if the JSON lacks tid or threadType.
 */
@Serializable
data class SelfPostDetail(
    // 帖子 ID
    @SerialName("tid") val id: Long,
    // 作者昵称
    val authorName: String = "",
    // 2 表示视频
    @SerialName("threadType") val postType: Int,
    // 11 表示摄影
    val special: Int?,
    @SerialName("subject") val title: String = "",
    @SerialName("message") val content: String = "",
    // 首个版块 ID 用于判定问答帖
    val fids: List<Long> = emptyList(),
    // 附件信息，结构按接口返回透传
    @SerialName("attlist") val attachments: List<JsonElement> = emptyList(),
    // @ 用户列表
    val atUsers: List<JsonElement> = emptyList(),
    // 推荐项的原始 JSON 字符串
    @SerialName("productId") private val recommendedItemsRaw: String?,
    // 话题列表，结构按接口返回透传
    @SerialName("topic") val _topics: List<JsonElement> = emptyList(),
    // 表情列表，结构按接口返回透传
    val emojis: List<JsonElement> = emptyList()
) {
    // 帖子类型为 2 时视为视频
    val isVideoAsset: Boolean = postType == 2

    // 由 _topics 解析出的 (topicId, topicName)，解析失败时为空
    val topics: List<Pair<Long, String>> = runCatching {
        // One bad element throws and empties the whole list. For example,
        // [{topicId:5,topicName:"a"},{topicName:"b"}] gives an empty list, not just the first
        // pair.
        _topics.map {
            Pair(
                it.jsonObject["topicId"]!!.jsonPrimitive.long,
                it.jsonObject["topicName"]!!.jsonPrimitive.content
            )
        }
    }.getOrElse { emptyList() }

    // 首个版块 ID 为 65 时为问答帖
    val isAskPost: Boolean = fids.firstOrNull() == 65L

    // special 为 11 时为摄影帖
    val isPhotographPost: Boolean = special == 11

    // 由 recommendedItemsRaw 解析出的推荐项，解析失败时为 null
    val recommendedItems: PostRecommendedItems? = recommendedItemsRaw?.let {
        // A missing productId and undecodable text both end as null, so callers cannot tell them
        // apart.
        runCatching {
            // The string is decoded as a second JSON document with SpecialUtil.json.
            SpecialUtil.json.decodeFromString(PostRecommendedItems.serializer(), it)
        }.getOrNull()
    }
}
