/*
 * Every field is nullable and has no default, so callers must pass each one; difficulty is the
 * only non-string field.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class Demo(
    val calories: String?,
    val carbos: String?,
    val description: String?,
    val difficulty: Int?,
    val fats: String?,
    val headline: String?,
    val id: String?,
    val image: String?,
    val name: String?,
    val proteins: String?,
    val thumb: String?,
    val time: String?
) : BaseBean()
