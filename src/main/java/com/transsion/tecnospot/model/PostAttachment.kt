/*
 * Represents one serializable post attachment keyed by aid, tid and pid. The secondary constructor
 * builds an attachment from those ids and a path alone, with an empty description and every
 * optional field null.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
data class PostAttachment(
    val aid: Long,
    val tid: Int,
    val pid: Int,
    val uid: Int?,
    val attachment: String,
    val description: String,
    /** 是否为图片 */
    val isimage: Int?,
    val threadType: Int?,
    /** 缩略图路径 */
    val thumb: String?,
    /** 附件宽度 */
    val width: Int?,
    /** 附件高度 */
    val height: Int?
) {
    /**
     * The argument order differs from the primary constructor: tid and pid come before aid.
     */
    constructor(tid: Int, pid: Int, aid: Long, attachment: String) :
            this(
                aid = aid,
                tid = tid,
                pid = pid,
                uid = null,
                attachment = attachment,
                description = "",
                isimage = null,
                threadType = null,
                thumb = null,
                width = null,
                height = null
            )
}
