/*
 * Shows a post's comment view inside a modal bottom sheet. A launched effect encodes the PostItem
 * to JSON and parses it back as a VideoList or a NormalCommonBean, depending on isFromVideo. It
 * stores the result in remembered state and marks InitializeState as success or error, which is
 * passed to ReloadableContent. An AndroidView wraps a CommentView in a FrameLayout. The factory
 * and every update build a fresh CommentView from the stored pair and put it in a StateHolder, so
 * the sheet's count callback reads whichever view is current.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.model.InitializeState
import com.transsion.tecnospot.model.PostItem
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.clipWithShape

import jsonutil.JsonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun CommentView(
    item: PostItem,
    isFromVideo: Boolean = false,
    onCountChanged: ((Long?) -> Unit)? = null,
) {
    val context = LocalContext.current
    // StateHolder is a plain holder rather than Compose state, so assigning it causes no
    // recomposition; it only lets the count callback reach the latest view.
    val commentView = remember { StateHolder<CommentView?>(null) }
    val beans = remember { mutableStateOf<Pair<NormalCommonBean?, VideoList?>?>(null) }
    val initializeState = remember { InitializeState() }
    LaunchedEffect(Unit) {
        // Encoding runs on Dispatchers.Default; the JSON text is what carries the PostItem over to
        // the bean types the view binds.
        val bodyString = withContext(Dispatchers.Default) {
            SpecialUtil.json.encodeToString(PostItem.serializer(), item)
        }
        if (isFromVideo) {
            val videoList = JsonUtil.fromJson<VideoList>(
                bodyString,
                VideoList::class.java
            )
            // On a failed parse the effect records an error with a bare Exception and returns,
            // leaving the stored pair null.
            if (videoList == null) {
                initializeState.setError(Exception())
                return@LaunchedEffect
            }
            beans.setBeans(null to videoList)
            initializeState.setSuccess(Unit)
        } else {
            val bean = JsonUtil.fromJson<NormalCommonBean>(
                bodyString,
                NormalCommonBean::class.java
            )
            if (bean == null) {
                initializeState.setError(Exception())
                return@LaunchedEffect
            }
            beans.setBeans(bean to null)
            initializeState.setSuccess(Unit)
        }
    }
    OsModalBottomSheet(
        context.getString(R.string.share_post),
        onCountChanged?.let { { commentView.reportCommentCount(it) } }
    ) {
        Box(
            modifier = Modifier
                .clipWithShape(sheetShape(20.dp))
                .background(OsColorScheme.autoDarkModeColor2())
        ) {
            ReloadableContent(
                Modifier.fillMaxWidth(),
                initializeState.value()
            ) {
                // Remembered so the same factory is reused across recompositions; the !! throws if
                // it runs before the effect has stored a pair.
                val createCommentView: (Context) -> CommentView = remember {
                    { context: Context ->
                        val commentBean = beans.readBeans()!!
                        val (normalCommonBean: NormalCommonBean?, videoList: VideoList?) = commentBean
                        val view = CommentView(context)
                        // A VideoList takes precedence; in the other branch the effect stored a
                        // bean with no list, so normalCommonBean!! holds there.
                        if (videoList != null) {
                            view.bindVideoList(videoList, -1)
                        } else {
                            view.bindBean(
                                normalCommonBean!!,
                                normalCommonBean.replyComments.toLong()
                            )
                        }
                        view
                    }
                }
                val configuration = LocalConfiguration.current
                AndroidView(
                    factory = {
                        commentView.value = createCommentView(it)
                        val layout = FrameLayout(it)
                        layout.addView(commentView.value)
                        layout
                    },
                    update = {
                        it.updateLayout(
                            configuration,
                            commentView,
                            createCommentView
                        )
                    }
                )
            }
        }
    }
}

private class StateHolder<T>(var value: T?)
private fun MutableState<Pair<NormalCommonBean?, VideoList?>?>.getBeans() = value

private fun MutableState<Pair<NormalCommonBean?, VideoList?>?>.setBeans(
    pair: Pair<NormalCommonBean?, VideoList?>?
) {
    value = pair
}

private fun StateHolder<CommentView?>.reportCommentCount(callback: (Long?) -> Unit) {
    // Sums comments and replies as a Long, e.g. (12, 3) reports 15; if no view exists yet the
    // callback receives null.
    callback(value?.getCommentAndReplyCount()?.let { (comments, replies) -> comments.toLong() + replies })
}

private fun MutableState<Pair<NormalCommonBean?, VideoList?>?>.readBeans() = getBeans()

// The configuration is captured so that the view is rebuilt whenever it changes.
private fun FrameLayout.updateLayout(
    config: Configuration,
    commentView: StateHolder<CommentView?>,
    createCommentView: (Context) -> CommentView
) {
    // Each update discards the old child and binds a new CommentView, so any state held in the
    // previous view is lost.
    removeAllViews()
    commentView.value = createCommentView(context)
    addView(commentView.value)
}
