package com.transsion.tecnospot.ui.indep

import kotlinx.coroutines.flow.FlowCollector

/**
 * 实现 FlowCollector 接口以响应刷新事件。
 *
 * 入参 [action] 为收到事件后执行的处理逻辑。
 * 返回值 无具体返回，实现 FlowCollector 接口。
 * 异步：每次事件都会挂起执行 [action]。
 */
internal class RefreshEventCollector(
    private val action: suspend () -> Unit
) : FlowCollector<Unit> {
    /**
     * Each event waits for the action, so events are handled one at a time.
     */
    override suspend fun emit(value: Unit) {
        action()
    }
}
