package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.ui.widget.Navigator
import kotlin.jvm.internal.Ref

/**
 * With index 0 this builds the root navigator. Any other index renders the page that navigator
 * hosts, and index 1 is passed for that inner content.
 */
class VideoPlayerContent(
    val title: String?,
    val startPosition: Long?,
    val endPosition: Long?,
    val autoPlay: Boolean,
    val source: RemoteApi.VideoPostSource,
    val activity: VideoPlayerActivity,
    val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // When the low two bits equal 2 and the composer allows skipping, the previous output is
        // kept.
        if (!composer.shouldExecute((int and 3) != 2, int and 1)) {
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            0 -> {
                val scope = rememberCoroutineScope()
                val context = LocalContext.current
                // Shared flag, read and written by the navigator and its back action
                val isFirst = Ref.BooleanRef()
                isFirst.element = remember { true }
                // Created once. Later compositions reuse it with the scope, context and isFirst
                // captured here.
                val nav = remember {
                    `VideoPlayerActivity$onCreate$1$nav$1$nav$1`(
                        scope,
                        isFirst,
                        context,
                        composableLambdaInstance(
                            -1480200074,
                            true,
                            VideoPlayerContent(title, startPosition, endPosition, autoPlay, source, activity, 1)
                        ),
                        VideoPlayerActivityAction(6, isFirst, activity),
                    )
                }
                Navigator(controller = nav, isRoot = true)
            }
            else -> {
                // A null title selects the detail page that loads from source. Otherwise the
                // single-video page is shown with a Next button.
                if (title == null) {
                    VideoDetailPage(
                        startPosition = startPosition,
                        endPosition = endPosition,
                        autoPlay = autoPlay,
                        showError = false,
                        source = source,
                        showLoading = true,
                    )
                } else {
                    SingleVideoPlayerPage(
                        title = title,
                        nextButton = stringResource(R.string.next) to remember(activity) { {
                            activity.onNext()
                        } },
                        showTooltip = true,
                    )
                }
            }
        }
    }
}
