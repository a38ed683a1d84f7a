/*
 * Holds a snapshot of a post being composed, so an in-progress draft can be serialized and later
 * restored.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostRecommendedItems
import com.transsion.tecnospot.model.SelfPostDetail
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import kotlinx.serialization.Serializable

/**
 * For this annotation to compile, every property type, including the nullable ones and the list
 * elements, must itself be serializable.
 */
@Serializable
data class PostDraftState(
    val originalPost: SelfPostDetail?,
    val initIsVideoAsset: Boolean?,// 是否是视频
    val topic: TopicItem?,// 话题
    val title: String,// 帖子标题
    val content: String,// 帖子内容
    val atUsers: List<UserMin>,// @的人
    val recommendedItems: PostRecommendedItems?,// 推荐内容
    val uploadItems: List<UploadFileItem>,// 上传文件
    val titlePlaceholder: String?,// 标题占位符
    val contentPlaceholder: String?,// 内容占位符
)
