package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.z0_2
import kotlinx.coroutines.delay

private suspend fun hideLoadingAfterDelay(loadingDelaying: z0_2<Boolean>) {
    delay(200)
    loadingDelaying.value = false
}
