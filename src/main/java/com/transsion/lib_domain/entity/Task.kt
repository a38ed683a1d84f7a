package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

/**任务列表data类*/
data class Task(
    var taskList: ArrayList<TaskBean>
): BaseBean()
