/*
 * Mutable BaseBean holding points and level values, a percent, two icon strings and a list of
 * LevelRules. None of its fields has a default value.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean
import java.util.ArrayList

data class LevelInfo(
        var tpoints: Int,
        var level: Int,
        var needPoints: Int,
        var lowestPoints: Int,
        var upgradeNeedPoints: Int,
        var percent: Double,
        var levelIcon: String,
        var levelIcon2: String,
        var levelRules: ArrayList<LevelRules>): BaseBean()
