/*
 * A single Function1 object that carries three captured values and picks its behaviour by the
 * integer id fixed at construction. Id 0 stores a boolean in a state and then launches a coroutine
 * with it. Id 1 launches a load-more coroutine. Ids 2 and 3 add a counted block of lazy list
 * items. Any other id handles a picked date. Each branch casts first, second and third to its own
 * types, so a value of the wrong type makes invoke throw ClassCastException.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TransAnimation
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.transsion.tecnospot.ui.widget.flutterNavAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLambda : Function1<Any?, Any?> {
    /**
     * Ids 0 to 3 each have their own branch, and every other value, negative ones included, falls
     * through to the date handling.
     */
    @JvmField val id: Int
    /**
     * Which constructor filled first, second and third decides their order, so callers must match
     * the order that the chosen branch casts.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val scope = first as CoroutineScope
                val smsState = second as MutableState<Any?>
                val context = third as Context
                val checked = p1 as Boolean
                // The state is set before the coroutine is launched, so readers of the state see
                // the new value before the launched work runs.
                smsState.value = checked
                scope.launch(
                    block = `SettingPageKt$SettingPageNoTheme$1$1$1$onSmsOptionChanged$1$1$1`(
                        checked, smsState, context, null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val scope = first as CoroutineScope
                val pageModel = second as UserSelectorPageModel
                val page = third as o1.q_2
                val state = p1 as AutoLoadMoreState
                scope.launch(
                    block = `UserSelectorPageKt$UserSelectorPage$2$1$1$3$1$loadMoreView$1$autoLoadMoreState$1$1$1`(
                        pageModel, page, state, null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            2 -> {
                val items = first as List<*>
                val onItemClick = third as Function1<*, *>
                val selectedItem = second as MutableState<*>
                val lazyScope = p1 as androidx.compose.foundation.lazy.l_2
                // The count is the list size at this call, so an empty list adds zero items.
                val count = items.size
                val itemContent = LazyItemContentLambda(items, 1, onItemClick, selectedItem)
                androidx.compose.foundation.lazy.l_2.s(
                    lazyScope, count, null, null,
                    androidx.compose.runtime.internal.a_2(-2086984361, itemContent, true), 6
                )
            }
            3 -> {
                val state = second as UpdatableState
                val scope = first as CoroutineScope
                val model = third as FavoriteListPageModel
                val lazyScope = p1 as androidx.compose.foundation.lazy.l_2
                // The count is read from the current value of the observable state, treated as a
                // list, and is fixed until this lambda runs again.
                val count = ((state.observableState as androidx.compose.runtime.l2_2).getValue() as List<*>).size
                val itemContent = LazyItemContentLambda(scope, 2, model, state)
                androidx.compose.foundation.lazy.l_2.s(
                    lazyScope, count, null, null,
                    androidx.compose.runtime.internal.a_2(1379827382, itemContent, true), 6
                )
            }
            else -> {
                val onResult = first as DatePickedCallback
                val context = third as Context
                val navigator = second as NavigatorController
                val dateMillis = p1 as Long?
                if (dateMillis == null) {
                    // A null argument means no date was picked and is passed on unchanged as null.
                    onResult.invoke(null)
                } else if (dateMillis > System.currentTimeMillis()) { // Future date check
                    // Any instant later than the device clock, even by one millisecond, shows this
                    // toast, and onResult then gets null instead of a date.
                    Toast.makeText(context, context.getString(R.string.tip_invalid_birthday_date), Toast.LENGTH_SHORT).show()
                    onResult.invoke(null)
                } else {
                    println("!!ts: $dateMillis")
                    val animation: TransAnimation = flutterNavAnimation
                    // The navigation result comes back through onResult, while the accepted date
                    // itself is handed to the pushed content.
                    val resultCallback = ResultCallbackLambda(onResult, 7)
                    val content = NavigationContentLambda(9, navigator, dateMillis)
                    NavigatorController.navigate(
                        navigator, animation, resultCallback,
                        androidx.compose.runtime.internal.a_2(-1283372539, content, true), 51
                    )
                }
                return Unit
            }
        }
        return Unit
    }

    /**
     * Stores the trailing scope argument as first, for the branches that cast first to a
     * CoroutineScope.
     */
    constructor(id: Int, second: Any?, third: Any?, scope: CoroutineScope) {
        this.id = id
        this.first = scope
        this.second = second
        this.third = third
    }

    /**
     * Fixes id to 3, and the slots get the order that the favorite-list branch casts them in.
     */
    constructor(state: UpdatableState, scope: CoroutineScope, model: FavoriteListPageModel) {
        this.id = 3
        this.second = state
        this.first = scope
        this.third = model
    }

    /**
     * The arguments arrive as first, id, third, second, so a caller must pass second last.
     */
    constructor(first: Any?, id: Int, third: Any?, second: Any?) {
        this.id = id
        this.first = first
        this.third = third
        this.second = second
    }
}
