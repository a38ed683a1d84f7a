/*
 * Holds one of three two-argument bodies, chosen by a private id that each public constructor
 * fixes while reordering its arguments into the shared fields. Id 0 handles a resource-gate tap
 * with an 800 ms debounce, launches the gate and tracks the click. Id 1 lays out a weighted,
 * evenly spaced LazyColumn for search content. Id 2 shows an upload progress dialog with a cancel
 * action. Every branch returns Unit.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.others.OsProgressDialog
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The scope always sits in third, while the other three slots hold different types per id, so only
 * the public constructors keep the casts in invoke valid.
 */
class PostPageComposeLambda private constructor(
    private val id: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: CoroutineScope,
    private val fourth: Any?,
) : (Any?, Any?) -> Any {

    constructor(
        listState: LazyListState,
        data: UpdatableState,
        scope: CoroutineScope,
        pageModel: ForumSearchPageModel,
    ) : this(1, listState, data, scope, pageModel)

    /**
     * The navigator is stored in second and the context in fourth, which differs from the
     * parameter order.
     */
    constructor(
        pressStart: MutableState<*>,
        scope: CoroutineScope,
        navController: NavigatorController,
        context: Context,
    ) : this(0, pressStart, navController, scope, context)

    /**
     * The state is stored in first and the page model in second, swapped from the parameter order.
     */
    constructor(
        pageModel: PostCommonContentPageModel,
        scope: CoroutineScope,
        pageEvent: CoroutineScope,
        state: MutableState<*>,
    ) : this(2, state, pageModel, scope, pageEvent)

    override fun invoke(firstArg: Any?, secondArg: Any?): Any {
        when (id) {
            0 -> {
                val pressStart = first as MutableState<TimeSource.Monotonic.ValueTimeMark?>
                val navController = second as NavigatorController
                val scope = third
                val context = fourth as Context
                // 防止连点
                val item = firstArg as HomeConfigureBean
                val position = secondArg as Int
                val press = pressStart.value
                // Example: taps at 0 ms and 500 ms mean the second tap is under 800 ms, so it only
                // resets the mark and returns. Because ignored taps also reset the mark, steady
                // rapid tapping keeps extending the window.
                if (press != null &&
                    press.elapsedNow().inWholeMilliseconds < 800L) {

                    pressStart.value = TimeSource.Monotonic.markNow()
                    return Unit
                }
                pressStart.value = TimeSource.Monotonic.markNow()
                // No gate is launched when moduleUrl is null, but the click is still tracked
                // below.
                item.moduleUrl?.let {

                    scope.launch {
                        ResourceGateHelper.forYouResourceGate(it, navController, context, item)
                    }
                }
                // The click is tracked with the tapped position and item, whether or not a gate
                // was launched.
                trackClick(
                    "home",
                    "resource_gate_click",
                    androidx.compose.foundation.lazy.b0_2(position, item, 5)
                )

            }
            1 -> {
                val listState = first as LazyListState
                val data = second as UpdatableState
                val scope = third
                val pageModel = fourth as ForumSearchPageModel

                val fillModifier = androidx.compose.foundation.layout.n2_2.c(Modifier, 1.0f)
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                val weightModifier = com.transsion.hubsdk.aosp.trandreamanimation.b.e(1.0f, fillModifier, true)
                val spacing = 12.dp
                val arrangement = Arrangement.spacedBy(spacing)
                // Bottom padding is the navigation-bar inset plus the 12 dp spacing; for example,
                // a 24 dp bar gives 36 dp.
                val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + spacing

                LazyColumn(
                    modifier = weightModifier,
                    state = listState,
                    contentPadding = PaddingValues(spacing, spacing, spacing, bottomPadding),
                    verticalArrangement = arrangement,
                    content = remember(data, scope, pageModel) {
                        PostCommentLambda(data, 1, scope, pageModel)
                    } as LazyListScope.() -> Unit
                )
            }
            else -> {
                val state = first as MutableState<*>
                val pageModel = second as PostCommonContentPageModel
                val scope = third
                val pageEvent = fourth as CoroutineScope
                // The derived state recomputes its content when state read by the provider
                // changes, but it is remembered without keys, so it keeps the page model and scope
                // from the first composition.
                val contentProvider = remember { derivedStateOf(PostContentProvider(pageModel, scope)) }
                // A fresh reference is made on each call, so its element starts out null.
                val loadJob = Ref.ObjectRef<Job?>()
                OsProgressDialog(
                    title = "${stringResource(R.string.uploading)}...",
                    cancelText = stringResource(R.string.cancel),
                    contentProvider = remember { ForumTitleSupplier(contentProvider, 2) },
                    onCancel = if (loadJob.element == null) {
                        // Cancelling launches in the page-event scope, stores that job in loadJob
                        // and sets the state to false.
                        PostActionLambda(
                            pageEvent,
                            7,
                            loadJob,
                            state
                        )
                    } else {
                        null
                    },
                )

            }


        }
        return Unit
    }
}
