/*
 * Links a tid to one topic's id and name.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class TopicList(var tid: Int,var topicId: Int,var topicName: String): BaseBean()
