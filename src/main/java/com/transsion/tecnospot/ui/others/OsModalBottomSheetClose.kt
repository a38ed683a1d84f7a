/*
 * Delegates to the sheet state's close method, so it must be called from a coroutine.
 */
package com.transsion.tecnospot.ui.others

suspend fun osModalBottomSheetClose(state: OsModalBottomSheetState) {
    state.close()
}
