package com.selmerix.aisearch.core.bean

import com.google.gson.annotations.Expose
import com.selmerix.aisearch.core.IKeep

/** Counts sent with a log upload: logs dropped before upload, and logs sent plus dropped. */
class ExtraBean : IKeep {
    @Expose var discardNum: Long = 0L
    @Expose var logNum: String = ""
}
