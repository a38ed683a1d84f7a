/*
 * Holds an event's image, link url and title as mutable strings.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

class EventBean(
    var image: String,
    var url: String,
    var title: String
) : BaseBean()
