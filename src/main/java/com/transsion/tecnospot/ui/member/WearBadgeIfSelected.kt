/*
 * Runs the wear action only when a badge is selected and its isWearing value is non-null.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.Badge

suspend fun wearBadgeIfSelected(
    selectedBadge: MutableState<Badge?>,
    wearBadge: suspend () -> Any?,
) {
    if (selectedBadge.value?.isWearing != null) {
        wearBadge()
    }
}
