/*
 * Submits a comment or reply to a post and publishes the outcome through submitResult, which a
 * caller can observe. post() ensures a login, uploads every queued attachment concurrently, and
 * stops if any upload has no successful result. It then sends the text, the upload results and the
 * mentioned users to RemoteApi. From the returned id and the current user's profile it builds the
 * PostComment locally. If the session is rejected, it logs in again once and resubmits.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.text.TextRange
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.Result
import kotlin.Triple
import kotlin.Pair
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * replyTarget's second element is the comment being replied to, and its optional third element is
 * also sent. Both are null-safe, so a null replyTarget posts a top-level comment.
 */
class CommentInputViewModel(val postId: Long?, val replyTarget: Triple<Any, Long, Long?>?) {
    companion object {
        fun trackReplyClick(post: Post, page: Int?, comment: Pair<Long, Long>?, isTarget: Boolean) {
            trackClick(
                "postcmnt",
                "postcmnt_cmntreply_click",
                PostClickBundleAction(post, page, comment, isTarget)
            )
        }
    }

    val inputText = TextFieldState("", TextRange.Zero)
    val attachments = UpdatableState(mutableListOf<UploadFileItem>())
    val mentions = UpdatableState(mutableListOf<UserMin>())
    /**
     * Moves to loading on each post() call. It ends as the built comment or an error, or returns
     * to Initial when the user cancels login.
     */
    val submitResult = LoadableValue<PostComment>()

    /**
     * Returns success or failure. Returns null when login is canceled or an attachment fails, with
     * the outcome already recorded in submitResult.
     */
    suspend fun post(): kotlin.Result<PostComment>? {
        submitResult.setLoading()
        try {
            // A null login result means the user backed out, which is handled as a cancellation
            // rather than an error.
            TecnoIdLoginModel.getInstance().login(true)
                ?: throw CanceledLoginException()
            val loginMark = TimeSource.Monotonic.markNow()

            // 提交一次评论；附件上传失败时返回 null
            suspend fun submit(): kotlin.Result<PostComment>? {
                val memberInfo = (TecnoIdLoginModel.getInstance().loggedInInfo
                    ?: throw NotLoginException(-1, null)).userInfo
                val mentionUsers = mentions.state.value
                val text = inputText.text.toString()
                val assets = attachments.state.value
                // coroutineScope suspends until every launched upload finishes, so all results are
                // final before the checks below.
                coroutineScope {
                    assets.forEach { launch { it.upload(memberInfo.uid.toString()) } }
                }
                assets.forEach {
                    // 检查上传状态
                    val result = it.result
                    // A missing result counts as a failure. Its error gets a fixed error code
                    // because there is no exception to report.
                    if (result == null || result.isFailure) {
                        val e =
                            result?.exceptionOrNull() ?: ExceptionWithErrCode(3847923, "")
                        submitResult.setError(e)
                        return null
                    }
                }
                // Each mentioned user is sent as a JSON object holding uid and name.
                val mention_uids = mentionUsers.map { buildJsonObject { put("uid", it.uid); put("name", it.name) } }
                val commentId = RemoteApi.getInstance()
                    .postComment(
                        postId,
                        replyTarget?.let { it.second to it.third },
                        text,
                        ArrayList(assets.map { it.result?.getOrNull()!! }),
                        ArrayList(mention_uids)
                    )
                val comment = PostComment(
                    commentId,
                    replyTarget?.second,
                    replyTarget?.third?.let { replyTarget.second to it },
                    0,
                    false,
                    UserMin(
                        memberInfo.uid,
                        memberInfo.userName,
                        memberInfo.avatarImg,
                        memberInfo.badgeImage,
                        memberInfo.curSmallLevelIcon
                    ),
                    text,
                    System.currentTimeMillis(),
                    assets.map {
                        PostAttachment(
                            postId?.toInt() ?: -1,
                            replyTarget?.second?.toInt() ?: -1,
                            it.result?.getOrNull()!!,
                            it.url
                        )
                    },
                    mentionUsers
                )
                submitResult.setValue(comment)
                return kotlin.Result.success(comment)
            }

            // 登录失效时重新登录，成功后再提交一次
            return try {
                submit()
            } catch (e: NotLoginException) {
                // Only one retry is made. A second NotLoginException, or a null re-login, falls
                // through to the generic handler as a failure.
                TecnoIdLoginModel.getInstance().login(false, validDate = loginMark) ?: throw e
                submit()
            }
        } catch (e: CanceledLoginException) {
            e.printStackTrace()
            submitResult.setState(LoadingState.Initial)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            submitResult.setError(e)
            return kotlin.Result.failure(e)
        }
        // Reached only after a canceled login.
        return null
    }
}
