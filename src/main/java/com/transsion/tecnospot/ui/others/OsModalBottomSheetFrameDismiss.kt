/*
 * Calls the sheet state's close method; dismissing is done the same way as closing.
 */
package com.transsion.tecnospot.ui.others

suspend fun osModalBottomSheetFrameDismiss(state: OsModalBottomSheetState) {
    state.close()
}
