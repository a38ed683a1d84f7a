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
 * 帖子详情
 * @property tid 帖子id
 * @property pid 楼层id
 * @property fid 版块id
 * @property authorIdV1 楼主id（老接口的楼主id）
 * @property authorIdV2 楼主id（新接口的楼主id）
 * @property authorV1 楼主昵称（老接口的楼主昵称）
 * @property authorV2 楼主昵称（新接口的楼主昵称）
 * @property isFollowingThisAuthor 是否已经关注楼主
 * @property views 浏览次数
 * @property subject 标题
 * @property message 内容（html文本）
 * @property richText 富文本内容
 * @property special 帖子类型（10：官方帖）
 * @property threadTypeV1 帖子类型（老接口的帖子类型） 1：主题（含图片） 2：视频
 * @property threadTypeV2 帖子类型（新接口的帖子类型） 1：主题（含图片） 2：视频
 * @property videoUrlV1  视频原地址（老接口的视频原地址）
 * @property videoUrlV2  视频原地址（新接口的视频原地址）
 * @property videoPlayUrl 视频地址
 * @property videoThumbV1  视频缩略图（老接口的视频缩略图）
 * @property videoThumbV2  视频缩略图（新接口的视频缩略图）
 * @property equipmentModel 设备型号 （老接口的设备型号）
 * @property deviceModel 设备型号（新接口的设备型号）
 * @property avatar 作者头像
 * @property badgeImage 头衔徽章
 * @property createTimeV1 创建时间（时间戳）（老接口的创建时间）
 * @property createTimeV2 创建时间（时间戳）（新接口的创建时间）
 * @property _topics 话题集合（含topicId、topicName）
 * @property atUsers At的用户
 * @property attachments 主题帖内插入图片/文件列表（包含视频）
 * @property recommendedItemsRaw 推荐商品原始数据（JSON文本）
 * @property replies 回复数量
 * @property commentsV1 评论数（老接口的评论数）
 * @property commentsV2 评论数（新接口的评论数）
 * @property replyComments 回复评论数
 * @property shareTimes 分享次数
 * @property favTimesV1  帖子收藏数量（老接口的收藏数量）
 * @property favTimesV2  帖子收藏数量（新接口的收藏数量）
 * @property rates 平均得分值
 * @property meTooCount Me Too数量
 * @property pushCount Push数量
 * @property isRateV1   登录用户是否已经参与评分（老接口登录用户是否已经参与评分）
 * @property isRateV2   登录用户是否已经参与评分（新接口登录用户是否已经参与评分）
 * @property isFavoriteV1 登录用户是否收藏（老接口登录用户是否收藏）
 * @property isFavoriteV2 登录用户是否收藏（新接口登录用户是否收藏）
 * @property isMeToo 是否參與metoo
 * @property isPush 是否參與先容
 * @property status 帖子状态（1：普通 2：加精华 3：置顶）
 * @property _mutual 是否關注（0：沒有關注，其它：已經關注）
 * @property user 用户信息
 * @property recommendedItems 推荐商品
 */
@Serializable
data class PostDetail(
    @SerialName("tid")
    val tid: Long,

    @SerialName("pid")
    val pid: Long,

    @SerialName("fid")
    val fid: Long,

    //楼主id（老接口的楼主id）
    @SerialName("authorId")
    val authorIdV1: Long?,

    //楼主id（新接口的楼主id）
    @SerialName("authorid")
    val authorIdV2: Long?,

    //楼主id
    @Transient
    val authorId: Long = authorIdV1 ?: authorIdV2 ?: throw RemoteApiException(-1, "author id is null"),

    //楼主昵称（老接口的楼主昵称）
    @SerialName("author")
    val authorV1: String?,

    //楼主昵称（新接口的楼主昵称）
    @SerialName("authorName")
    val authorV2: String?,

    //楼主昵称
    @Transient
    val author: String? = authorV1 ?: authorV2 ?: "",

    //是否已经关注楼主
    @SerialName("follow")
    var isFollowingThisAuthor: Boolean = false,

    //浏览次数
    @SerialName("views")
    val views: Int = 0,

    //标题
    @SerialName("subject")
    val subject: String = "",

    //内容（html文本）
    @SerialName("message")
    val message: String = "",

    //富文本内容
    @SerialName("richText")
    val richText: String = "",

    //帖子类型
    @SerialName("special")
    val special: JsonElement?,

    //帖子类型（老接口的帖子类型） 1：主题（含图片） 2：视频
    @SerialName("threadType")
    val threadTypeV1: Int?,

    //帖子类型（新接口的帖子类型） 1：主题（含图片） 2：视频
    @SerialName("threadtype")
    val threadTypeV2: Int?,

    @Transient
    val threadType: Int = threadTypeV1 ?: threadTypeV2
    ?: throw RemoteApiException(-1, "thread type is null"),

    @Transient
    val isVideoType: Boolean = threadType == 2,

    /**
     * 帖子类型
     */
    @Transient
    val postType: PostType = when {
        //官方帖
        runCatching {
            // The official-post check runs before the thread type, so a post with special 10 is
            // OfficialPosted even when its thread type is 2. special may arrive as the number 10
            // or as the string "10"; intOrNull reads the first, and toInt on the content reads the
            // second. An object or array makes jsonPrimitive throw, and JSON null leaves "null"
            // for toInt to reject; runCatching turns each of these into null, so such posts fall
            // through to the thread-type branches instead of failing.
            special?.takeIf { it !is JsonNull }
                ?.let { it.jsonPrimitive.intOrNull ?: it.jsonPrimitive.content.toInt() }
        }.getOrNull() == 10 -> PostType.OfficialPosted
        //普通主题
        threadType == 1 -> {
            // Only thread type 1 is split by forum id; a video posted in forum 59, 60 or 65 stays
            // Video, and an unknown thread type becomes Common.
            when (fid) {
                //摄影帖
                59L, 60L -> PostType.Photography
                //问题帖
                65L -> PostType.Ask
                //普通文章
                else -> PostType.Common
            }
        }
        //视频
        threadType == 2 -> PostType.Video
        else -> PostType.Common
    },

    //视频原地址（老接口的视频原地址）
    @SerialName("videoUrl")
    val videoUrlV1: String?,

    //视频原地址（新接口的视频原地址）
    @SerialName("videourl")
    val videoUrlV2: String?,

    //视频地址
    @SerialName("videoPlayUrl")
    val videoPlayUrl: String?,

    //视频地址（优先播放地址）
    @Transient
    val videoUrl: String? = videoPlayUrl ?: videoUrlV1 ?: videoUrlV2,

    //视频缩略图（老接口的视频缩略图）
    @SerialName("videoThumb")
    val videoThumbV1: String?,

    //视频缩略图（新接口的视频缩略图）
    @SerialName("videothumb")
    val videoThumbV2: String?,

    //视频缩略图，缺失时若视频地址本身是图片则使用该地址
    @Transient
    val videoThumb: String? = (videoThumbV1 ?: videoThumbV2)?.takeIf { it.isNotEmpty() }
        ?: videoUrl?.takeIf { it.endsWith(".jpg") || it.endsWith(".png") || it.endsWith(".webp") },

    //设备型号（老接口的设备型号）
    @SerialName("equipmentModel")
    val equipmentModel: String?,

    //设备型号（新接口的设备型号）
    @SerialName("deviceModel")
    val deviceModel: String? = equipmentModel?.takeIf { it.isNotEmpty() },

    //作者头像
    @SerialName("avatar")
    val avatar: String = "",

    //用户头衔徽章
    @SerialName("badgeImg")
    val badgeImage: String?,

    //创建时间（时间戳）（老接口的创建时间）
    @SerialName("createTime")
    val createTimeV1: Long?,

    //创建时间（新接口的创建时间）
    @SerialName("dateline")
    val createTimeV2: Long?,

    //创建时间
    @Transient
    val createTime: Long = createTimeV1 ?: createTimeV2 ?: 0L,

    //话题集合（含topicId、topicName）
    @SerialName("topic")
    val _topics: List<JsonElement> = emptyList(),

    //话题（id, 名称）
    @Transient
    val topics: List<Pair<Long, String>> = runCatching {
        // One bad entry empties the whole list. If any topic is not an object, lacks a key or has
        // a non-numeric id, the exception escapes map and getOrElse returns emptyList(), dropping
        // the valid topics too.
        _topics.map {
            // The !! throws when topicId is absent. long parses the primitive's content, so 12 and
            // "12" both give 12L, while "abc" throws.
            val topicId = it.jsonObject["topicId"]!!.jsonPrimitive.long
            // content returns the text without quotes for a string, or the literal text for a
            // number, so a numeric topicName becomes its digits.
            val topicName = it.jsonObject["topicName"]!!.jsonPrimitive.content
            // Order follows the server's topic array; duplicates are kept.
            Pair(topicId, topicName)
        }
    }.getOrElse { emptyList() },

    //At的用户
    @SerialName("atUsers")
    val atUsers: List<JsonElement> = emptyList(),

    //主题帖内插入图片/文件列表（包含视频）
    @SerialName("attlist")
    val attachments: List<JsonElement> = emptyList(),

    //推荐商品原始数据（JSON文本）
    @SerialName("productId")
    val recommendedItemsRaw: String?,

    //回复数量
    @SerialName("replies")
    val replies: Int = 0,

    //评论数（老接口的评论数）
    @SerialName("comments")
    val commentsV1: Int?,

    //评论数（新接口的评论数）
    @SerialName("commentNum")
    val commentsV2: Int?,

    //评论数
    @Transient
    val comments: Int = commentsV1 ?: commentsV2 ?: 0,

    //回复评论数
    @SerialName("replyComments")
    val replyComments: Int = replies + comments,

    //分享次数
    @SerialName("shareTimes")
    val shareTimes: Int = 0,

    //帖子收藏数量（老接口的收藏数量）
    @SerialName("favTimes")
    val favTimesV1: Int?,

    //帖子收藏数量（新接口的收藏数量）
    @SerialName("favtimes")
    val favTimesV2: Int?,

    //帖子收藏数量
    @Transient
    var favTimes: Int = favTimesV1 ?: favTimesV2 ?: 0,

    //平均得分值
    @SerialName("rates")
    var rates: Int = 0,

    //Me Too数量
    @SerialName("mtCount")
    val meTooCount: Int = 0,

    //Push数量
    @SerialName("pushCount")
    val pushCount: Int = 0,

    //登录用户是否已经参与评分（老接口登录用户是否已经参与评分）
    @SerialName("isRate")
    val isRateV1: Boolean?,

    //登录用户是否已经参与评分（新接口登录用户是否已经参与评分）
    @SerialName("israte")
    val isRateV2: Boolean?,

    //登录用户是否已经参与评分
    @Transient
    var isRate: Boolean = isRateV1 ?: isRateV2 ?: false,

    //登录用户是否收藏（老接口登录用户是否收藏）
    @SerialName("isFavorite")
    val isFavoriteV1: Boolean?,

    //登录用户是否收藏（新接口登录用户是否收藏）
    @SerialName("isFav")
    val isFavoriteV2: Boolean?,

    //登录用户是否收藏
    @Transient
    var isFavorite: Boolean = isFavoriteV1 ?: isFavoriteV2 ?: false,

    //是否參與metoo
    @SerialName("isMeToo")
    val isMeToo: Boolean = false,

    //是否參與先容
    @SerialName("isPush")
    val isPush: Boolean = false,

    //帖子状态（1：普通 2：加精华 3：置顶）
    @SerialName("process")
    val status: Int = 1,

    //是否關注（0：沒有關注，其它：已經關注）
    @SerialName("mutual")
    val _mutual: Int = 0,

    //是否關注
    @Transient
    var mutual: Boolean = _mutual != 0,

    @Transient
    val hasFollowed: Boolean = _mutual != 0,
) {
    /** The attachments that decode as files of the post; other entries are left out. */
    val postAttachments: List<PostAttachment>
        get() = attachments.mapNotNull {
            runCatching { attachmentJson.decodeFromJsonElement(PostAttachment.serializer(), it) }.getOrNull()
        }

    //用户信息
    @SerialName("user")
    val user: User = User(authorId, author.orEmpty(), avatar, badgeImage, null, _mutual)

    //推荐商品，解析失败时为空
    @SerialName("recommendedItems")
    val recommendedItems: PostRecommendedItems? = recommendedItemsRaw?.let {
        // A parse failure or a shape that doesn't match PostRecommendedItems gives null instead of
        // an exception, so bad productId text never stops a PostDetail from being built. A missing
        // productId also gives null.
        runCatching {
            // Decoding uses SpecialUtil.json, so unknown keys and lenient input follow that
            // instance's settings, not the serializer that read this post.
            SpecialUtil.json.decodeFromString(PostRecommendedItems.serializer(), it)
        }.getOrNull()
    }
}

private val attachmentJson = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
