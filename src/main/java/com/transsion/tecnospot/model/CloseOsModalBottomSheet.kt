package com.transsion.tecnospot.model

import com.transsion.tecnospot.ui.others.OsModalBottomSheetState

/**
 * 关闭OS模式的BottomSheet
 * 这是一个suspend函数
 *
 * @param state [OsModalBottomSheetState] - 要关闭的 BottomSheet 的状态
 */
suspend fun closeOsModalBottomSheet(
    state: OsModalBottomSheetState,
) {
    state.close()
}
