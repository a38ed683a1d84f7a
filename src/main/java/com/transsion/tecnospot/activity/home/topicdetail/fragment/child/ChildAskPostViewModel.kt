/*
 * Holds the state of one ask post and runs its user actions. loadPostDetail decodes a server
 * response into postState, which the composable UI observes. updateCounts changes the loaded post
 * in place and reassigns it. The two suspend actions check login, call RemoteApi, mark the post,
 * publish it again and pass it to detailListener, returning true only when the server confirms
 * success.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.transsion.tecnospot.model.BaseResp
import com.transsion.tecnospot.model.AskPostReply
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.UserLoginModel
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

internal class ChildAskPostViewModel {
    /**
     * Tolerant decoding: unknown keys are ignored, invalid values fall back to defaults, and
     * missing nullable fields decode as null.
     */
    private val json = Json(builderAction = {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
        explicitNulls = false
    })
    var refreshAction: () -> Unit = { }
    var detailListener: (AskPostReply) -> Unit = {}
    /**
     * neverEqualPolicy makes every assignment notify observers, even of the same instance, which
     * the in-place mutations below rely on.
     */
    val postState = mutableStateOf<AskPostReply?>(null, neverEqualPolicy())

    fun loadPostDetail(json: String) {
        // Throws if the response has no data or fails to decode; postState is left unchanged in
        // that case.
        postState.value =
            this.json.decodeFromString<BaseResp<AskPostReply>>(json).data!!
    }

    fun updateCounts(replyCount: Int) {
        // Requires loadPostDetail to have run first, otherwise this throws a NullPointerException.
        postState.value!!.replyCount = replyCount
        postState.value!!.newCount = 0
        // Reassigning the same object still triggers recomposition because of the never-equal
        // policy.
        postState.value = postState.value
    }

    suspend fun meTooUgcPost(context: Context): Boolean {
        // With no post loaded the action is skipped and reports false.
        val post = postState.value ?: return false
        try {
            val userLoginModel = UserLoginModel.getInstance()

            // Without a login result, ask the user to log in before acting
            val isLoggedIn = userLoginModel.checkLogin() != null
            if (!isLoggedIn) {
                val loginSuccess = userLoginModel.ensureLogin()
                // If login does not complete, no request is sent.
                if (!loginSuccess) return false
            }

            val apiService = RemoteApi.getInstance()
            val resp = apiService.submitMeTooOfPost(post.id)

            // Only a confirmed success counts; anything else means the action was already done
            if (resp.data == true) {
                post.apply {
                    meTooCount += 1
                    meTooDone = true
                }
                postState.value = post
                detailListener(post)

            } else {
                // The post is still marked done, so the UI and listener reflect the server state
                // even though the call reports failure.
                post.meTooDone = true
                postState.value = post
                detailListener(post)
                // Caught by the generic handler below, making the result false after the state
                // update.
                throw Exception("Already done this action")
            }

            return true
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine's cancellation is not turned into a false
            // result.
            throw e
        } catch (e: Exception) {
            // Any other failure, including network errors, yields false.
            return false
        }
    }

    /**
     * Same flow as meTooUgcPost but for the push action, updating pushCount and pushed instead.
     */
    suspend fun pushUgcPost(context: Context): Boolean {
        val post = postState.value ?: return false
        try {
            val userLoginModel = UserLoginModel.getInstance()

            // Without a login result, ask the user to log in before acting
            val isLoggedIn = userLoginModel.checkLogin() != null
            if (!isLoggedIn) {
                val loginSuccess = userLoginModel.ensureLogin()
                if (!loginSuccess) return false
            }

            val apiService = RemoteApi.getInstance()
            val resp = apiService.submitPushOfPost(post.id)

            // Only a confirmed success counts; anything else means the post was already pushed
            if (resp.data == true) {
                post.apply {
                    pushCount += 1
                    pushed = true
                }
                postState.value = post
                detailListener(post)

            } else {
                post.pushed = true
                postState.value = post
                detailListener(post)
                throw Exception("Already Pushed")
            }

            return true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }
    }
}
