/*
 * Holds a user's uid and name, both mutable and required at construction.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class AtUserList(var uid : Int , var name : String) : BaseBean()
