/*
 * Closes the sheet by delegating to its state's close method, from a coroutine.
 */
package com.transsion.tecnospot.ui.others

suspend fun osModalBottomSheetFrameClose(state: OsModalBottomSheetState) {
    state.close()
}
