/*
 * Models a forum post decoded from JSON whose fields may arrive under alternate keys, such as
 * "authorId" or "authorid" and "dateline" or "createTime", and folds each pair into one transient
 * property through constructor default values. Because a default can only read parameters declared
 * before it, each resolved property sits after its raw sources, and derived values such as
 * postType, videoThumb and replyComments come later still. The companion's fromDetail builds the
 * same shape from a PostDetail by passing the resolved values directly and leaving every raw
 * alternate null. Several counters and flags are vars so that callers can change them after the
 * post is built.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * When a default is used, a missing author id or thread type under both keys throws
 * RemoteApiException, so that post is not built at all. Other missing values fall back to empty
 * strings, zero or false. Where both keys are present, the first key named in each elvis chain
 * wins.
 */
@Serializable
data class Post(
    @SerialName("tid") val tid: Long,
    @SerialName("pid") val pid: Long,
    @SerialName("authorId") val authorIdV1: Long?,
    @SerialName("authorid") val authorIdV2: Long?,
    @Transient val authorId: Long = authorIdV1 ?: authorIdV2
        ?: throw RemoteApiException(-1, "author id is null"),
    @SerialName("author") val authorV1: String?,
    @SerialName("authorName") val authorV2: String?,
    @Transient val author: String = authorV1 ?: authorV2 ?: "",
    @SerialName("follow") var isFollowingThisAuthor: Boolean = false,
    @SerialName("views") val views: Int = 0,
    @SerialName("subject") val subject: String = "",
    @SerialName("message") val message: String = "",
    @SerialName("special") val special: JsonElement?,
    @SerialName("threadType") val threadTypeV1: Int?,
    @SerialName("threadtype") val threadTypeV2: Int?,
    @Transient val threadType: Int = threadTypeV1 ?: threadTypeV2
        ?: throw RemoteApiException(-1, "thread type is null"),
    @Transient val isVideoType: Boolean = threadType == 2,
    // A "special" value of 10 marks an official post regardless of the thread type
    @Transient val postType: PostType = if (
        runCatching {
            /**
             * The special value may be a JSON number or a numeric string. A string such as "10" is
             * parsed with toInt, so it also counts as 10. An object, an array or a non-numeric
             * string throws inside runCatching and ends up as null, so the thread type decides.
             */
            special?.takeIf { it !is JsonNull }?.let { it.jsonPrimitive.intOrNull ?: it.jsonPrimitive.content.toInt() }
        }.getOrNull() == 10
    ) {
        PostType.OfficialPosted
    } else {
        // When special is not 10, thread type 0 also means an official post, 2 means video, and 1
        // or any other number falls back to Common. isVideoType checks for 2 separately, so it
        // agrees with the Video case only.
        when (threadType) {
            0 -> PostType.OfficialPosted
            1 -> PostType.Common
            2 -> PostType.Video
            else -> PostType.Common
        }
    },
    @SerialName("videoUrl") val videoUrlV1: String?,
    @SerialName("videourl") val videoUrlV2: String?,
    @SerialName("videoPlayUrl") val videoPlayUrl: String?,
    @Transient val videoUrl: String? = videoPlayUrl ?: videoUrlV1 ?: videoUrlV2,
    @SerialName("videoThumb") val videoThumbV1: String?,
    @SerialName("videothumb") val videoThumbV2: String?,
    // Falls back to the video URL when it points to an image file
    @Transient val videoThumb: String? = (videoThumbV1 ?: videoThumbV2)?.takeIf { it.isNotEmpty() }
        ?: videoUrl?.takeIf { it.endsWith(".jpg") || it.endsWith(".png") || it.endsWith(".webp") },
    @SerialName("avatar") val avatar: String = "",
    @SerialName("badgeImg") val badgeImage: String?,
    @SerialName("createTime") val createTimeV1: ULong?,
    @SerialName("dateline") val createTimeV2: ULong?,
    @Transient val createTime: ULong = createTimeV1 ?: createTimeV2 ?: 0UL,
    @SerialName("topic") val _topics: List<JsonElement> = emptyList(),
    // Pairs of topic id and topic name
    @Transient val topics: List<Pair<Long, String>> = runCatching {
        // A single topic that lacks topicId or topicName, or whose id is not a number, makes the
        // whole list empty, not just that entry.
        _topics.map { topic ->
            Pair(
                topic.jsonObject["topicId"]!!.jsonPrimitive.long,
                topic.jsonObject["topicName"]!!.jsonPrimitive.content,
            )
        }
    }.getOrElse { emptyList() },
    @SerialName("atUsers") val atUsers: List<JsonElement> = emptyList(),
    @SerialName("isTop") val isTop: Boolean = false,
    @SerialName("attachment") val _attachment: JsonElement?,
    @Transient val attachment: String? = _attachment?.let {
        // A string or number primitive gives its text content, while a JSON null gives null. An
        // object or array makes jsonPrimitive throw, so it also yields null.
        runCatching {
            val primitive = it.jsonPrimitive
            if (primitive is JsonNull) null else primitive.content
        }.getOrNull()
    },
    @SerialName("attlist") val attachments: List<PostAttachment> = emptyList(),
    @SerialName("width") val width: Int = 0,
    @SerialName("height") val height: Int = 0,
    @Transient val whRatio: Float = runCatching {
        (width.toFloat() / height).let { if (it.isNaN()) 16f / 9f else it }
    }.getOrElse { 16f / 9f },
    @SerialName("replies") var replies: Int = 0,
    @SerialName("comments") val commentsV1: Int?,
    @SerialName("commentNum") val commentsV2: Int?,
    @Transient var comments: Int = commentsV1 ?: commentsV2 ?: 0,
    @SerialName("replyComments") var replyComments: Int = replies + comments,
    @SerialName("shareTimes") var shareTimes: Int = 0,
    @SerialName("favTimes") val favTimesV1: Int?,
    @SerialName("favtimes") val favTimesV2: Int?,
    @Transient var favTimes: Int = favTimesV1 ?: favTimesV2 ?: 0,
    @SerialName("rates") var rates: Int = 0,
    @SerialName("mtCount") var meTooCount: Int = 0,
    @SerialName("pushCount") var pushCount: Int = 0,
    @SerialName("isRate") val isRateV1: Boolean?,
    @SerialName("israte") val isRateV2: Boolean?,
    @Transient var isRate: Boolean = isRateV1 ?: isRateV2 ?: false,
    @SerialName("isFavorite") val isFavoriteV1: Boolean?,
    @SerialName("isFav") val isFavoriteV2: Boolean?,
    @Transient var isFavorite: Boolean = isFavoriteV1 ?: isFavoriteV2 ?: false,
    @SerialName("isMeToo") var isMeToo: Boolean = false,
    @SerialName("isPush") var isPush: Boolean = false,
    @SerialName("process") val status: Int = 1,
    @SerialName("mutual") val _mutual: Int = 0,
    @Transient var mutual: Boolean = _mutual != 0,
    @Transient val hasFollowed: Boolean = _mutual != 0,
    @SerialName("deletedpost") val isDeleted: Boolean = false,
) {
    // Built after every constructor default has run, from the resolved author id, author and
    // avatar plus the raw _mutual value. For a post built by fromDetail, _mutual is the 1 or 0
    // made from the detail's boolean.
    @SerialName("user")
    val user: User = User(authorId, author.orEmpty(), avatar, badgeImage, null, _mutual)

    companion object {
        // Copies a detail into a Post. Because every resolved property is passed explicitly, none
        // of the defaults run, including the ones that throw.
        fun fromDetail(it: PostDetail): Post {
            // Only the first attachment supplies the attachment URL, width and height. The full
            // list is still copied into attachments.
            val attachment = it.postAttachments.firstOrNull()
            val attUrl = attachment?.attachment
            // With no attachment, both sizes are 0, so 0/0 gives NaN and the ratio becomes 16f/9f.
            // A width of 1080 with a height of 0 gives Infinity instead, which is kept as is.
            val attW = attachment?.width ?: 0
            val attH = attachment?.height ?: 0

            // Mirrors the replyComments default: for example, 3 replies and 4 comments give 7.
            val totalRep = it.replies + it.comments
            val ratio = runCatching {
                (attW.toFloat() / attH).let { r -> if (r.isNaN()) 16f / 9f else r }
            }.getOrElse { 16f / 9f }

            // Falls back to the video URL as thumbnail when it points to an image file
            val finalVideoUrl = it.videoThumb ?: it.videoUrl?.takeIf { x -> x.endsWith(".jpg") || x.endsWith(".png") || x.endsWith(".webp") }

            // special is null here, so postType is copied from the detail rather than derived
            // again. videoThumb takes the detail's thumbnail first and uses the video URL only if
            // it ends in .jpg, .png or .webp. Unlike the constructor path, an empty thumbnail
            // string is kept, because only null triggers the fallback. isTop is always false for
            // posts built this way.
            return Post(
                tid = it.tid,
                pid = it.pid,
                authorIdV1 = null,
                authorIdV2 = null,
                authorId = it.authorId,
                authorV1 = null,
                authorV2 = null,
                author = it.author.orEmpty(),
                isFollowingThisAuthor = it.isFollowingThisAuthor,
                views = it.views,
                subject = it.subject,
                message = it.message,
                special = null,
                threadTypeV1 = null,
                threadTypeV2 = null,
                threadType = it.threadType,
                isVideoType = it.threadType == 2,
                postType = it.postType,
                videoUrlV1 = null,
                videoUrlV2 = null,
                videoPlayUrl = null,
                videoUrl = it.videoUrl,
                videoThumbV1 = null,
                videoThumbV2 = null,
                videoThumb = finalVideoUrl,
                avatar = it.avatar,
                badgeImage = it.badgeImage,
                createTimeV1 = null,
                createTimeV2 = null,
                createTime = it.createTime.toULong(),
                _topics = emptyList(),
                topics = it.topics,
                atUsers = it.atUsers,
                _attachment = null,
                attachment = attUrl,
                attachments = it.postAttachments,
                width = attW,
                height = attH,
                whRatio = ratio,
                replies = it.replies,
                commentsV1 = null,
                commentsV2 = null,
                comments = it.comments,
                replyComments = totalRep,
                shareTimes = it.shareTimes,
                favTimesV1 = null,
                favTimesV2 = null,
                favTimes = it.favTimes,
                rates = it.rates,
                meTooCount = it.meTooCount,
                pushCount = it.pushCount,
                isRateV1 = null,
                isRateV2 = null,
                isRate = it.isRate,
                isFavoriteV1 = null,
                isFavoriteV2 = null,
                isFavorite = it.isFavorite,
                isMeToo = it.isMeToo,
                isPush = it.isPush,
                status = it.status,
                _mutual = if (it.mutual) 1 else 0,
                mutual = it.mutual,
                hasFollowed = it.hasFollowed,
                isTop = false,
            )
        }

    }
}
