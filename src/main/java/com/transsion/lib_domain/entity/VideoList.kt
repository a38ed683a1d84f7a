/*
 * Holds one video post's data and turns its author name and counters into display strings; being a
 * data class, equality and copy cover every constructor field.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class VideoList(

    var videourl: String? = null,//视频链接
    var follow: Boolean,
    var locationVO: LocationRequest?,
    var tid: Int,  //帖子id
    var count: Int,
    var pid: Int,
    var authorid: Int,//用户id
    var authorName: String? = null,//作者名字
    var favtimes: Int,
    var subject: String? = null,
    var threadType: Int,
    var videothumb: String? = null, //视频压缩图片
    var showType: Int,
    var showImage: String? = null,
    var avatar: String? = null,//头像地址
    var israte: Boolean,//是否点赞
    var isFav: Boolean,
    var attachment: String? = null,
    var width: Int,
    var height: Int,
    var rates: Int,//点赞数量
    var comments: String,//comment
    var createTime: Int,//时间
    var replies: Int,//回复数量
    var commentNum: Int,
    var message: String,//内容
    var atUsers: ArrayList<AtUserList>?,
    var topic: ArrayList<HotTopicList>?,
    var shareTimes: Int,
    var totalNum: String,
    var badgeImg: String//徽章
) :
    BaseBean() {

    fun getName():String{
        // A null authorName renders as "@null", since string templates print null literally.
        return "@$authorName"
    }
    fun favTimesToString(): String {
        // Plain decimal text of the favourite count, with no formatting.
        return "${favtimes}"
    }

    fun repliesToString(): String {
        // Shows the two reply counters summed, e.g. commentNum 3 and replies 4 give "7"; a sum
        // past Int range wraps negative.
        return "${commentNum + replies}"
    }

    fun toRates(): String {

        // Plain decimal text of the like count.
        return "${rates}"
    }


}
