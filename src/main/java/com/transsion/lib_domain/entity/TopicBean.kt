/*
 * Holds one topic's display data, with its counts kept as numeric strings, and derives short
 * labels from them. Each count formatter shortens values of four or more characters to thousands
 * with one decimal and a K suffix, and returns shorter values unchanged.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean
import java.math.BigDecimal
import java.math.RoundingMode

data class TopicBean(
    //topic id
    val topicId: Int,
    //话题名字
    val topicName: String,
    //话题graphic pic
    val icon: String,
    //话题背景图
    val background: String,
    //topic释义
    val description: String,
    //话题heat值
    val heats: String,
    //使用该话题的帖子数量
    val threadNum: String,
    //浏览量
    val views: String,
    //话题属于的板块id
    val sectionId: Int,
    //收藏状态
    var isFav: Int,
    //收藏次数
    val favTimes: String
) :
    BaseBean() {
    /**
     * 优化num value
     */
    fun viewsNum(): String = if (views.length >= 4) {
        // Rounds half up after dividing by 1000, so "12345" gives "12.3K" and "1250" gives "1.3K".
        // A non-numeric string makes BigDecimal throw NumberFormatException.
        BigDecimal(views).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).toString() + "K"
    } else {
        views
    }

    //获取thread numbers
    fun threadNumTo(): String = if (threadNum.length >= 4) {
        BigDecimal(threadNum).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).toString() + "K"
    } else {
        threadNum
    }


    //follow num
    fun favTimesNum(): String = if (favTimes.length >= 4) {
        BigDecimal(favTimes).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).toString() + "K"
    } else {
        favTimes
    }

    //topic description
    fun getDescriptionToEmpty(): String {
        // An empty description falls back to a fixed invitation to follow the topic.
        return if (description.isEmpty()) {
            "T-SPOT fans，follow this topic if you are interested in！"
        } else {
            description
        }
    }


    /**
     * Prefixes "# ", so "music" gives "# music".
     */
    fun getTopicNames(): String {
        return "# ${topicName}"
    }

}
