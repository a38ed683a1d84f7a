/*
 * Holds one level's point thresholds as mutable fields, built on BaseBean.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class LevelRules(
    var level: Int,
    var lowestPoints: Int,
    var upgradeNeedPoints: Int,//升级所需积分
    var previousLevelPoints: Int,
):BaseBean()
