package com.transsion.tecnospot.model

import kotlin.time.TimeSource

//列表项进入可见区域的时间点
data class Item(var mark: TimeSource.Monotonic.ValueTimeMark)
