/*
 * Dispatches on kind to one of seven handlers for the video pages, taking two captured values from
 * first and second and the call's argument from p0. The handlers store and forward a new Surface,
 * fill a lazy list with recommended items, open a post, start a seek drag, sync the paused flag,
 * push a post page, or handle back. Only the last branch returns true; every other branch returns
 * Unit.
 */
package com.transsion.tecnospot.ui.video

import android.app.Activity
import android.view.Surface
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.flutterEnterAnimation
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class VideoPageLambda(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val onSurface = first as (Surface) -> Unit
                val holder = second as MutableState<Surface?>

                val surface = p0 as Surface
                println("!!onSurface: $surface")
                // The surface is stored before the callback runs, so the callback already sees it
                // in holder.
                holder.value = surface
                onSurface(surface)
            }

            1 -> {
                val vm = first as UpdatableState
                val content = second as ComposableLambda
                val scope = p0 as LazyListScope
                // The count is read once when the list is built, while each item's element is
                // looked up by index in RecommendedItemsLambda when it composes.
                val size = vm.items.value.size
                val listItemContent =
                    RecommendedItemsLambda(
                        itemContent = content,
                        state = vm,
                    )
                scope.items(
                    count = size,
                    itemContent = composableLambdaInstance(985418869, true, listItemContent)
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
            }

            2 -> {
                val nav = first as NavigatorController
                val data = second as MutableState<Post>

                // Posts of type 2 go through SpecialUtil.openSpecial with the post id; all others
                // push a page composed from PostStateLambda over the same state.
                if (data.value.type == 2) {
                    SpecialUtil.openSpecial(
                        null,
                        data.value.id,
                        nav,
                        false,
                    )
                } else {
                    nav.navigate(
                        content = composableLambdaInstance(2001160188, true, PostStateLambda(data, 0))
                            as @Composable () -> Unit,
                    )
                }
            }

            3 -> {
                val vm = first as VideoPlayerModel
                val seek = second as MutableState<Float?>

                vm.isDragging.value = true
                // This stores the raw x offset in pixels, not a fraction of the bar width.
                seek.value = (p0 as Offset).x
            }

            4 -> {
                val vm = first as VideoPlayerModel
                val onExitFullscreen = second as (() -> Unit)

                // A null argument counts as not playing, so paused becomes true and the callback
                // is skipped.
                val playing = p0 as Boolean? ?: false
                val paused = vm.paused
                paused.value = !playing
                if (playing) onExitFullscreen()
            }

            5 -> {
                val nav = first as NavigatorController
                val post = second as Post

                nav.navigate(
                    enterAnim = flutterEnterAnimation,
                    content = composableLambdaInstance(-1851042724, true, NavPostLambda(2, nav, post))
                        as @Composable () -> Unit,
                )
            }

            else -> {
                val backConsumed = first as Ref.BooleanRef
                val activity: Activity = second as VideoPlayerActivity

                // The flag is consumed: when it is set, the activity finishes and the flag is
                // cleared; true is returned either way.
                if (backConsumed.element) {
                    activity.finish()
                    backConsumed.element = false
                }
                return true
            }
        }
        return Unit
    }
}
