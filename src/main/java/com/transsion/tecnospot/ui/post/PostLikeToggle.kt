/*
 * Toggles a post's like on the server, retrying once after re-login if the session has expired,
 * then flips the local like flag and count and republishes the list state.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.math.max
import kotlin.time.TimeSource

suspend fun togglePostLike(
    post:Post,
    state: UpdatableState<List<Post>>
){
    try {
        val liked = post.isRate

        // Returns silently when no user is logged in, without attempting login.
        val userId = TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.uid ?: return

        TecnoIdLoginModel.instance.login(true) ?: throw CanceledLoginException()

        val logDt = TimeSource.Monotonic.markNow()

        var success = false
        try {
            success = RemoteApi.instance.submitLikePost(post.tid, userId, liked)
        } catch (e: NotLoginException) {
            // Log in again once and retry the request
            TecnoIdLoginModel.instance.login(false, validDate = logDt) ?: throw e
            success = RemoteApi.instance.submitLikePost(post.tid, userId, liked)
        }

        if (success) {
            post.isRate = !liked
            if (liked) {
                // Clamped at zero so an unlike never drives the count negative.
                post.rates = max(0, post.rates - 1)
            } else {
                ++post.rates
            }
            // Writes the current list back to the observable state so observers see the changed
            // post.
            state.observableState.value = state.value
        }
    }
    catch (ex:Throwable){
        ex.printStackTrace()
        throw ex
    }
}
