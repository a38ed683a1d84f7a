/*
 * Carries a topic name, with its id and section id both defaulting to 0.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class TopicResponse(val topicId: Int=0,
                         val sectionId:Int=0,
                         //topic
                         val topicName: String):BaseBean()
