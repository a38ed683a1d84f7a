/*
 * Holds one task's ids, names, icon, link, reward and completion count, and formats the reward for
 * display.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class TaskBean(
    //当前任务id
    var id: Int,
    //当前name
    var name: String,
    //当前图标
    var icon: String,
    //当前显示国际化名称
    var localName: String,
    //完成任务，单次奖励积分
    var reward: Int,
    var rewardNum: Int,
    //任务完成次数(当前次数)
    var completeTimes: Int,
    //任务跳转链接
    var taskUrl: String,
    var isPassive: Boolean
) : BaseBean() {
    /**
     * Prefixes a plus sign, so reward 20 gives "+20".
     */
    fun toReward(): String {
        return "+$reward"
    }
}
