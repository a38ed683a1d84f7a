/*
 * Wraps one mutable IMPushEntity in a BaseBean data class.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class IMPush(var entity: IMPushEntity) : BaseBean()
