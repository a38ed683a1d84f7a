/*
 * Wraps a list of integer ids as a BaseBean entity.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

class TidBean(val tidList: ArrayList<Int>): BaseBean()
