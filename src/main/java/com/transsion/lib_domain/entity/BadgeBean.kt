/*
 * Mutable badge record with an id, name, image string and an integer wearing field.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

class BadgeBean(var badgeId : Int, var name : String, var img : String, var wearing : Int) : BaseBean()
