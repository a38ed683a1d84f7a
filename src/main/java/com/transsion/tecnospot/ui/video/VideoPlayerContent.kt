/*
 * Root content for VideoPlayerActivity; it is used at two levels, chosen by index. At index 0 it
 * builds a navigator whose screen is a copy of this object with index 1. The navigator is hosted
 * inside ActivityLifecycleToScreenLifecycle. At index 1 it picks the page to show. With a null
 * title it shows the video detail page, with startPosition as the video id and endPosition as the
 * author id. Otherwise it plays the single video at the URL held in title, with a "next" action
 * that calls activity.onNext.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ComposeActivityNavigator
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.ui.widget.ActivityLifecycleToScreenLifecycle
import com.transsion.tecnospot.ui.widget.Navigator
import kotlin.jvm.internal.Ref

class VideoPlayerContent(
    val title: String?,
    val startPosition: Long?,
    val endPosition: Long?,
    val autoPlay: Boolean,
    val source: RemoteApi.VideoPostSource,
    val activity: VideoPlayerActivity,
    val index: Int,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                val scope = rememberCoroutineScope()
                val context = LocalContext.current
                // Shared flag, read and written by the navigator and its back action
                val isFirst = remember { Ref.BooleanRef().apply { element = true } }
                // No keys, so the navigator is created once; later changes to scope or context are
                // not passed to it.
                val nav = remember {
                    ComposeActivityNavigator(
                        scope,
                        isFirst,
                        context,
                        { VideoPlayerContent(title, startPosition, endPosition, autoPlay, source, activity, 1)() },
                    ) {
                        // The last screen's back finishes the activity, once.
                        if (isFirst.element) {
                            // Clearing the flag after finishing stops later back events from
                            // calling finish again; the lambda returns true either way.
                            activity.finish()
                            isFirst.element = false
                        }
                        true
                    }
                }
                // The activity's lifecycle drives its screens'.
                ActivityLifecycleToScreenLifecycle { Navigator(controller = nav) }
            }
            else -> {
                // A null title picks the detail page; in that case the two position fields carry
                // ids.
                if (title == null) {
                    VideoDetailPage(
                        videoId = startPosition,
                        authorId = endPosition,
                        autoPlay = autoPlay,
                        showComments = false,
                        source = source,
                        addInsets = true,
                    )
                } else {
                    SingleVideoPlayerPage(
                        url = title,
                        topBarTitle = stringResource(R.string.next) to remember(activity) { {
                            activity.onNext()
                        } },
                        addInsets = true,
                    )
                }
            }
        }
    }
}
