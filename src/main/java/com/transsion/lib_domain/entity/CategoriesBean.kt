/*
 * Holds one category node; its subSection list nests more categories of the same type, forming a
 * tree.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class CategoriesBean(
    val id: Int,
    var name: String = "",
    val order: Int,
    val parentId: Int,
    val status: Int,
    var selected: Boolean,
    val subSection: ArrayList<CategoriesBean>,
    var checked: Boolean,
    var sectionId: Int //板块ID
) : BaseBean()
