package com.transsion.lib_domain.base

/**
 * 用于解析 请求体 时用的最顶级实体类
 */
class BaseResponse<T>(
    val code: Int=0,
    val message: String?="",
    val data: T?=null,//后台的 result
    val timestamp:String? ="" //时间戳
)
