/*
 * Holds a mutable list of activity records; the property itself can be reassigned.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean
import java.util.ArrayList

data class ActivityEntity(var records: ArrayList<ActivityEntityList>) : BaseBean()
