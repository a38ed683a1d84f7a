/*
 * Groups topic entries into three lists: recently used, followed and hot.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class Topic(val recently: ArrayList<TopicBean>,
                 val followed:ArrayList<TopicBean>,
                 val hot: ArrayList<TopicBean>): BaseBean()
