/*
 * Cancels the held post job, if there is one, and suspends until it has finished.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

private suspend fun joinPostJob(postJob: MutableState<Job?>) {
    postJob.value
        ?.cancelAndJoin()
}
