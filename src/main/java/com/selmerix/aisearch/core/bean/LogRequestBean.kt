/*
 * Holds one upload request: an optional log list and resource, plus extras that start as an empty
 * ExtraBean.
 */
package com.selmerix.aisearch.core.bean

import com.google.gson.annotations.Expose
import com.selmerix.aisearch.core.IKeep

class LogRequestBean : IKeep {

    @Expose
    var logs: List<LogBean>? = null

    @Expose
    var resource: Resource? = null

    @Expose
    var extras: ExtraBean = ExtraBean()
}
