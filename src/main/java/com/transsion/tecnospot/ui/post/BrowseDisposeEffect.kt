package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.DisposableEffectResult
import com.transsion.tecnospot.model.dynamiteBase
import com.transsion.tecnospot.model.putCommonArgs

/**
 * Logs "search_browse" when the effect leaves composition, with the duration fixed at
 * construction.
 */
class BrowseDisposeEffect(val duration: Long) : DisposableEffectResult {
    override fun dispose() {
        dynamiteBase("tspot_common_browse") {
            putCommonArgs("search", "search_browse") {
                putLong("dur", fr.a_2.d(fr.l_2.b(duration)))
            }
        }
    }
}
