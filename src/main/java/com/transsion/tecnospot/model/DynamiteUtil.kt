/*
 * Compose analytics helpers that report clicks and exposures, and time how long a component, a
 * page or a lazy-list row stays shown. Every report builds its Bundle through buildCommonArgs and
 * fillCommonArgs, which add the timestamp, Google id, login fields, page and action before running
 * the caller's block. Durations come from monotonic marks taken at start and read with elapsedNow
 * when the report is built. Lazy-list tracking keeps a map of rows that are at least half visible,
 * and on each scroll emission it reports and drops rows that fell below that.
 */
package com.transsion.tecnospot.model

import android.os.Bundle
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import analytics.EventReporter
import kotlin.time.TimeSource

/**
 * 点击埋点
 * 单击时调用eventBlock
 */
inline fun Modifier.dynamiteClick(
    noinline eventBlock: () -> Unit
) = this.pointerInput(eventBlock) {
    // Keyed on the block, so the gesture handler restarts when a new block is supplied.
    detectTapGestures(
        onTap = {
            eventBlock()
        }
    )
}

/**
 * 组件曝光时长埋点
 * 进入组合时开始计时，离开组合时上报曝光事件及dur
 */
fun Modifier.dynamiteExposureDuration(
    page: String,
    action: String,
    block: Bundle.() -> Unit
) = composed {
    // Keyed on Unit, so it runs once each time the modifier enters composition, and disposes once
    // when it leaves.
    DisposableEffect(Unit) {
        val mark = TimeSource.Monotonic.markNow()
        // The returned result reports on dispose, so dur is measured at the moment of leaving, not
        // here.
        ExposureDisposable(page, action, mark, block)
    }
    this
}

/**
 * 组件曝光埋点
 * 是否上报由state控制，以免重复上报
 */
fun Modifier.dynamiteExposureFiltered(
    sceneId: Any?,
    state: IDynamiteExposureFilteredState,
    block: Bundle.() -> Unit
) = composed {
    // Reruns whenever sceneId changes; the state object decides whether this scene has already
    // been reported.
    LaunchedEffect(sceneId) {
        if (state.tryMarkExposed(sceneId)) {
            // Page and action are null, so neither key is put; only the common keys and the
            // block's values are sent.
            EventReporter("tspot_common_exposure", 9492).putParams(buildCommonArgs(null, null, block)).report()
        }
    }
    this
}

/**
 * 页面曝光时长埋点
 * 页面进入时开始计时，离开时上报
 */
@Composable
fun DynamiteExposureDurationEffect(
    page: String,
    action: String,
    extra: String = "tspot_common_exposure",
    sceneId: Any? = null,
    block: Bundle.() -> Unit
) {
    //曝光开始的时间点
    val exposureStartMark = remember { mutableStateOf<TimeSource.Monotonic.ValueTimeMark?>(null) }
    //进入页面时记录开始时间
    val autoTriggerOnCreate = remember(sceneId) { { exposureStartMark.value = TimeSource.Monotonic.markNow() } }
    //离开页面时上报曝光时长
    val triggerAction: () -> Unit = remember(sceneId) {
        {
            // Stays null if the exit callback runs before the start callback, and then nothing is
            // reported.
            val mark = exposureStartMark.value
            if (mark != null) {
                EventReporter(extra, 9492).putParams(buildCommonArgs(page, action) {
                    putLong("dur", mark.elapsedNow().inWholeMilliseconds)
                    block()
                }).report()
            }
        }
    }
    // Both callbacks are recreated when sceneId changes, but they share the same start mark.
    ScreenLifecycleEffect(autoTriggerOnCreate, triggerAction, true)
}

/**
 * @param state 需要监听的滚动状态
 * @param filter 是否上报某条埋点
 * @param extra 为某条埋点追加参数
 */
@Composable
fun DynamiteVisibleExposureDurationForLazyList(
    state: LazyListState,
    page: String,
    action: String,
    filter: ((LazyListItemInfo, TimeSource.Monotonic.ValueTimeMark) -> Boolean)? = null,
    extra: (Bundle.(LazyListItemInfo) -> Unit)? = null,
) {
    // The map is mutated in place and never replaced, so it keeps the rows' start marks across
    // emissions.
    val visibleItems by remember {
        mutableStateOf(
            mutableMapOf<Any, Pair<LazyListItemInfo, Item>>()
        )
    }
    LaunchedEffect(state) {
        // Emits only when the scroll position or the item count changes, so a size change without
        // a scroll does not rerun the check.
        snapshotFlow {
            Triple(
                state.firstVisibleItemIndex,
                state.firstVisibleItemScrollOffset,
                state.layoutInfo.totalItemsCount
            )
        }.collect {
            val layoutInfo = state.layoutInfo
            val currentKeys = mutableMapOf<Any, LazyListItemInfo>()
            layoutInfo.visibleItemsInfo.forEach { info ->
                val areaPercent = layoutInfo.visibleAreaPercent(info)
                // Example: viewport 0..1000, row at offset 900 with size 200: (1000−900)/200 =
                // 0.5, so it counts as visible.
                if (areaPercent >= 0.5f) {
                    currentKeys[info.key] = info
                }
            }
            //差集 -> 移开屏幕
            val diff = visibleItems.filterKeys { key -> !currentKeys.containsKey(key) }
            //移开屏幕 提交埋点
            diff.values.forEach { item ->
                val (info, dynamitVisibleItem) = item
                // A null filter yields null, which is not false, so the row is reported; only an
                // explicit false skips it.
                if (filter?.invoke(info, dynamitVisibleItem.mark) != false) {
                    EventReporter("tspot_common_exposure", 9492).putParams(
                        buildCommonArgs(page, action) {
                            putLong("dur", dynamitVisibleItem.mark.elapsedNow().inWholeMilliseconds)
                            extra?.invoke(this, info)
                        }
                    ).report()
                }
            }
            //清理
            diff.keys.forEach { visibleItems.remove(it) }
            //更新
            currentKeys.forEach { info ->
                val (key, i) = info
                // putIfAbsent keeps the first mark and info, so a row that stays visible keeps
                // timing from when it first appeared.
                visibleItems.putIfAbsent(
                    key,
                    i to Item(TimeSource.Monotonic.markNow())
                )
            }
        }
    }

}

/**
 * 根据itemInfo计算可见占比
 */
private fun LazyListLayoutInfo.visibleAreaPercent(info: LazyListItemInfo): Float {
    // 可见区域的起始 y 坐标
    val visibleStartY = maxOf(this.viewportStartOffset, info.offset)
    // 可见区域的结束 y 坐标
    val visibleEndY =
        minOf(this.viewportEndOffset, info.offset + info.size)
    // 计算可见区域的高度
    val visibleHeight = visibleEndY - visibleStartY
    // A row fully outside the viewport gives a negative or zero height, and so a value below the
    // 0.5 threshold.
    return (visibleHeight.toFloat()) / info.size
}

/**
 * 创建一个新的Bundle对象，用于存储通用参数
 */
fun buildCommonArgs(page: String?, action: String?, block: Bundle.() -> Unit) =
    Bundle().apply {
        fillCommonArgs(page, action, block)
    }

/**
 * The common keys are written first and the block runs last, so the block can overwrite any of
 * them.
 */
fun Bundle.fillCommonArgs(page: String?, action: String?, block: Bundle.() -> Unit) {
    //公共参数
    putLong("event_ts", System.currentTimeMillis())
    putString(
        "gaid", SpecialModel.instance.resolveGoogleId()
    )
    // The login fields are added only when logged-in info is present.
    TecnoIdLoginModel.instance.getLoggedInInfo()?.apply {
        putString("uid", userInfo.uid.toString())
        putString("tecno_open_id", tecnoOpenId)
        putString("user_phone_number", userInfo.mobile)//获取注册的用户手机号
        putString("user_email", userInfo.email)
    }

    //ts公共参数
    action?.let {
        putString("action", action)
    }
    page?.let {
        putString("page", page)
    }

    //自定义参数
    runCatching {
        // Any exception thrown by the block is swallowed, and the keys it put before throwing
        // remain.
        block()
    }
}


/**
 * 上报事件，附带site参数
 * @param eventName 事件名
 * @param block 自定义参数
 */
fun logEvent(eventName: String, block: Bundle.() -> Unit) {
    val name = eventName
    val eventBlock = block
    val bundle = Bundle()
    // Only site is added, not the common arguments.
    bundle.putString("site", SpecialModel.instance.siteItem.countryCode)
    runCatching { eventBlock(bundle) }
    EventReporter(name, 9492).apply {
        putParams(bundle)
        report()
    }
}

/**
 * 点击
 */
fun trackClick(page: String, action: String, args: Bundle.() -> Unit) {
    // Builds the click report with the common arguments, then adds the caller's args.
    EventReporter("tspot_common_click", 9492).putParams(buildCommonArgs(page, action, args)).report()
}
