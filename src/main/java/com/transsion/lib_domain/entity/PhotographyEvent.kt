package com.transsion.lib_domain.entity

/**
 * @description: 摄影事件
 **/
data class PhotographyEvent(val type: Int? = 1)
