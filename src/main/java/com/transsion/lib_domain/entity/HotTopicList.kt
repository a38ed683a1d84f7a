/*
 * Topic data carried as a BaseBean, with helpers that build display strings: a hash-prefixed name,
 * counts shortened to thousands with a "K" suffix, and a fallback description. isFav and favTimes
 * are var, so they can change after the object is built.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean
import java.math.BigDecimal
import java.math.RoundingMode

data class HotTopicList(
        val topicId: Int,
        val topicName: String,
        val icon: String,
        val background: String,
        val description: String,
        val heats: String,
        val threadNum: String,
        val views: String,
        val sectionId: Int,
        var isFav: Int,
        var favTimes: String,): BaseBean(){
        fun getTopicNames():String{
                return "# $topicName"
        }

        fun favTimesNum():String{
                // The branch is chosen by character count, not by value. "1250" has four
                // characters, so it becomes 1250/1000 rounded half-up to one decimal, giving
                // "1.3K". "999" is returned unchanged.
                if (favTimes.length >= 4) {
                        // BigDecimal throws NumberFormatException if a string of four or more
                        // characters is not numeric.
                        val b1 = BigDecimal(favTimes)
                        return b1.divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).toString() + "K"
                }
                return favTimes
        }

        fun threadNumTo():String{
                // Shortened the same way as favTimesNum. "1000000" gives "1000.0K", since no
                // larger unit is used.
                if (threadNum.length >= 4) {
                        val b1 = BigDecimal(threadNum)
                        return b1.divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).toString() + "K"
                }
                return threadNum
        }

        fun viewsNum():String{
                if (views.length >= 4) {
                        val b1 = BigDecimal(views)
                        return b1.divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).toString() + "K"
                }
                return views
        }

        fun getDescriptionToEmpty():String{
                // Only an empty description gets the fixed prompt. Non-empty text, even if it is
                // only spaces, is returned as is.
                return if (description.isEmpty()){
                        "T-SPOT fans，follow this topic if you are interested in！"
                }else {
                        description
                }
        }
}
