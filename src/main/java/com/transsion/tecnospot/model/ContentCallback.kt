/*
 * Bundles four unrelated two-argument callbacks in one class, and finish picks which one runs.
 * Mode 0 renders a dialog fragment's content with its current visibility. Mode 1 renders a
 * Navigator for a fragment navigation host. Mode 2 acts as a coupon comparator ordered by sort
 * type. Any other value completes a permission-result deferred. In each mode the content field and
 * both arguments are cast to the types that mode expects, so a mismatched pairing throws
 * ClassCastException.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.Composer
import com.transsion.tecnospot.ui.widget.Navigator
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CompletableDeferred

class ContentCallback(val content: Any?, val finish: Int) : (Any?, Any?) -> Any? {
    override fun invoke(compose: Any?, contentsHash: Any?): Any {
        when (finish) {
            0 -> {
                val content1 = content as ComposeDialogFragment
                val compose = compose as Composer
                val contentsHash = contentsHash as Int
                // The body runs unless the low two bits of the mask equal 2, the pattern where
                // parameters are unchanged, and only if the composer agrees. Otherwise the group
                // is skipped. For example, mask 6 gives 6 and 3 = 2, so the composer may skip.
                if (compose.shouldExecute((contentsHash and 3) != 2, contentsHash and 1)) {
                    // The visibility is read from the fragment's state on each run, so the content
                    // gets the current value as a plain Boolean.
                    val visible = content1.visibilityState.state.value as Boolean
                    content1.composableContent.invoke(visible, compose, 0)

                } else {
                    compose.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val fragmentNav = content as ComposeDialogFragmentNav
                val compose = compose as Composer
                val contentsHash = contentsHash as Int
                if (compose.shouldExecute((contentsHash and 3) != 2, contentsHash and 1)) {
                    Navigator(null, fragmentNav, true, null, compose, 384, 0x9)

                } else {
                    compose.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val couponsPageModel = content as CouponsPageModel
                val o1 = compose as Coupon
                val status1 = o1.status
                val o2 = contentsHash as Coupon
                val status2 = o2.status
                // Both coupons must have a Received status or the cast throws. For descending
                // order the second time is compared with the first, so with times 10 and 20 the
                // coupon at 20 sorts ahead. Ascending order compares them the other way round.
                return when (couponsPageModel.sortType.value as SortType) {
                    is SortType.DateTimeDesc -> {
                        status2 as CouponStatus.Received
                        status1 as CouponStatus.Received
                        status2.time.compareTo(status1.time)
                    }
                    is SortType.DateTimeAsc -> {
                        status1 as CouponStatus.Received
                        status2 as CouponStatus.Received
                        status1.time.compareTo(status2.time)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Packs the granted flag and the optional error into one Pair so that a coroutine
                // awaiting the deferred gets both values.
                val permissionsResult = content as CompletableDeferred<Pair<Boolean, Throwable?>?>
                val isGranted = compose as Boolean
                val err = contentsHash as Throwable?
                permissionsResult.complete(Pair(isGranted, err))
                return Unit
            }
        }
    }
}
