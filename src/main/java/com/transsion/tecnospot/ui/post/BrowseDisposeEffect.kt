/*
 * Logs a tspot_common_browse event under search/search_browse when the Compose effect is disposed,
 * with a dur argument computed from the stored duration.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.DisposableEffectResult
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.fillCommonArgs

class BrowseDisposeEffect(val duration: Long) : DisposableEffectResult {
    override fun dispose() {
        logEvent("tspot_common_browse") {
            fillCommonArgs("search", "search_browse") {
                putLong("dur", fr.a_2.d(fr.l_2.b(duration)))
            }
        }
    }
}
