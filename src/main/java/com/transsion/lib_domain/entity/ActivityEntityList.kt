/*
 * One activity record with title, banner image, url, start time and status flag, all mutable.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class ActivityEntityList(var title : String, var bannerImgNew: String, var url : String, var startTime: String, var status: Boolean) : BaseBean()
