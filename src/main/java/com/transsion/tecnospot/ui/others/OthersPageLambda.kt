/*
 * Holds the composable bodies of several pages in one three-argument function, branching on
 * variant and casting captured1, captured2 and captured3 to types that differ per branch. Most
 * branches keep callbacks across runs by reading R() and comparing it with i_2.a and with the
 * results of f or h on their inputs. They build and store a fresh lambda with o0 only when one of
 * these checks is true. Variant 5 creates a list state and at once invokes a new variant-6
 * instance with it, so that branch's load-more logic and the list content share one scroll state.
 * The two secondary constructors fix variants 3 and 1 and reorder their arguments into the primary
 * slots.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt
import java.util.WeakHashMap

/**
 * Composable lambda bodies of several pages, selected by [variant].
 */
class OthersPageLambda(
    @JvmField val captured3: Any?,
    @JvmField val variant: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Maps to variant 3. Its third argument becomes captured3, which is the first parameter of the
     * primary constructor.
     */
    constructor(
        captured1: androidx.compose.runtime.z0_2,
        captured2: TecnoIdLoginModel.LoggedInInfo?,
        captured3: Function1<*, *>?,
    ) : this(captured3, 3, captured1, captured2)

    /**
     * Maps to variant 1 with the arguments shifted: captured2 comes first, captured3 second and
     * captured1 last. This differs from the variant-3 constructor's order.
     */
    constructor(
        captured2: LoadableValue<*>?,
        captured3: Function1<*, *>?,
        captured1: androidx.compose.runtime.z0_2,
    ) : this(captured3, 1, captured1, captured2)

    /**
     * Values 0 to 6 each pick their own branch, and every other value, negative ones included,
     * runs the user-item body. Casts are unchecked until invocation, so a variant whose captured
     * types don't match fails here with ClassCastException, not at construction.
     */
    override fun invoke(paramA: Any?, paramB: Any?, paramC: Any?): Any? = when (variant) {
        0 -> {
            val lastBlacklist = captured1 as androidx.compose.runtime.z0_2
            val cachedBlacklistUsers = captured2 as androidx.compose.runtime.z0_2
            val getProfile = captured3 as Function1<Any?, Unit>
            val paramHolder = paramA as List<*>
            val composer = paramB as androidx.compose.runtime.j_2
            val composerImpl = composer as androidx.compose.runtime.g0_2

            // Locally edited copy of the list; null until the first edit
            var remembered = com.transsion.tecnospot.R()
            if (remembered === androidx.compose.runtime.i_2.a) {
                remembered = androidx.compose.runtime.p_2.z(null)
                composerImpl.o0(remembered)
            }
            val cachedUsersScratch: androidx.compose.runtime.o2_2 = remembered as androidx.compose.runtime.z0_2
            // While the scratch state holds null, the list from paramA is shown. Once it holds a
            // list, that list wins even when a newer paramA arrives.
            var users = cachedUsersScratch.value as List<*>?
            if (users == null) {
                users = paramHolder
            }
            val listState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
            val listStateChanged = composerImpl.f(listState)
            var scrollEffect = com.transsion.tecnospot.R()
            // The scroll effect is rebuilt only when f reports a change in listState or nothing is
            // stored yet. lastBlacklist is captured but is not part of the check.
            if (listStateChanged || scrollEffect === androidx.compose.runtime.i_2.a) {
                scrollEffect = `CountryCodeSelectorPageKt$CountryCodeSelectorPage$2$1$1$1$1`(lastBlacklist, listState, null)
                composerImpl.o0(scrollEffect)
            }
            androidx.compose.runtime.p_2.f(composer, Unit, scrollEffect as Function2<Any?, Any?, Any?>)
            val fillModifier = androidx.compose.foundation.layout.n2_2.c
            val insetViews: WeakHashMap<*, *> = androidx.compose.foundation.layout.y2_2.v
            val contentPadding = androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.c_2.e(composer).e,
                composer
            )
            // The content lambda is rebuilt when users or getProfile changes. It also receives
            // cachedUsersScratch and cachedBlacklistUsers, which are not part of this check.
            val contentChanged = composerImpl.h(users) or composerImpl.f(getProfile)
            var content = com.transsion.tecnospot.R()
            if (contentChanged || content === androidx.compose.runtime.i_2.a) {
                val listContent = CountryListContentLambda(users, cachedUsersScratch, getProfile, cachedBlacklistUsers, 2)
                composerImpl.o0(listContent)
                content = listContent
            }
            // Variant 0 never reads paramC and has no U check, so this list call runs on every
            // invocation.
            androidx.compose.foundation.lazy.t_2.a(
                fillModifier, listState, contentPadding, null, null, null, false, null,
                content as Function1<Any?, Unit>, composer, 6, 504
            )
            Unit
        }

        1 -> {
            val title = captured2 as LoadableValue<*>
            val onMessage = captured3 as Function1<Any?, Unit>?
            val isVisible = captured1 as androidx.compose.runtime.z0_2
            val modifier = paramA as androidx.compose.ui.o_2
            val composer = paramB as androidx.compose.runtime.j_2
            var param = paramC as Int
            if (param and 6 == 0) {
                param = param or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
            }
            val composerImpl = composer as androidx.compose.runtime.g0_2
            if (composerImpl.U(param and 1, param and 0x13 != 18)) {
                // The caller's modifier from paramA comes first and n2_2.c is chained after it.
                val fillModifier = modifier.w(androidx.compose.foundation.layout.n2_2.c)
                val state: LoadingState = title.loadingState
                // onReload is keyed only on i_2.a, so the CallbackLambda(2) from the first run is
                // kept. onMessage and isVisible go instead into the content lambda, which is
                // passed to e2.b.d with key 910168889.
                var onReload = com.transsion.tecnospot.R()
                if (onReload === androidx.compose.runtime.i_2.a) {
                    onReload = CallbackLambda(2)
                    composerImpl.o0(onReload)
                }
                UtilKt.ReloadableContent_zYA1wlE(
                    fillModifier, state, onReload as Function1<Any?, Unit>, null, null, null, false, null,
                    e2.b.d(910168889, true, ReloadableContentLambda(2, onMessage, isVisible), composer),
                    composer, 100663680, 248
                )
            } else {
                composerImpl.X()
            }
            Unit
        }

        2 -> {
            val previousUsersSize = captured3 as androidx.compose.foundation.lazy.d0
            val prefs = captured1 as kotlinx.coroutines.b0_2
            val dataSource = captured2 as FavoriteListPageModel
            val uiState = paramA as Function2<Any?, Any?, Unit>
            val composer = paramB as androidx.compose.runtime.j_2
            var param = paramC as Int
            if (param and 6 == 0) {
                param = param or if ((composer as androidx.compose.runtime.g0_2).h(uiState)) 4 else 2
            }
            val composerImpl = composer as androidx.compose.runtime.g0_2
            if (composerImpl.U(param and 1, param and 0x13 != 18)) {
                val moreState: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(previousUsersSize, composer, 0)
                // The load-more callback is rebuilt only when prefs or dataSource changes.
                // previousUsersSize feeds rememberGetLazyWidgetState, which is called on every
                // run.
                val loaderChanged = composerImpl.h(prefs) or composerImpl.h(dataSource)
                var onLoadMore = com.transsion.tecnospot.R()
                if (loaderChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                    onLoadMore = FavoriteListLoadLambda(prefs, dataSource, 0)
                    composerImpl.o0(onLoadMore)
                }
                // param shl 9 and 0x1c00 moves bits 1 to 3 of paramC into bits 10 to 12. For param
                // 0x12 it gives 0x2400, masked to 0x400; for 4 it gives 0x800. Variant 6 makes the
                // same call with a different loader.
                LoadMoreKt.AutoLoadMore(
                    null,
                    LoadMoreKt.rememberAutoLoadMoreState(moreState, onLoadMore as Function1<Any?, Unit>, 5, composer, 384, 0),
                    null, uiState, composer, param shl 9 and 0x1c00, 5
                )
            } else {
                composerImpl.X()
            }
            Unit
        }

        3 -> {
            val showPopDialog = captured1 as androidx.compose.runtime.z0_2
            val userInfo = captured2 as TecnoIdLoginModel.LoggedInInfo?
            val updateLock = captured3 as Function1<Any?, Unit>?
            val composer = paramB as androidx.compose.runtime.j_2
            val param = paramC as Int
            val composerImpl = composer as androidx.compose.runtime.g0_2

            if (composerImpl.U(param and 1, param and 0x11 != 16)) {
                val dialogStateChanged = composerImpl.f(showPopDialog)
                var onSwitch = com.transsion.tecnospot.R()
                // onSwitch is rebuilt only when showPopDialog changes; paramA is never read in
                // this branch.
                if (dialogStateChanged || onSwitch === androidx.compose.runtime.i_2.a) {
                    onSwitch = StateActionLambda(showPopDialog, 2)
                    composerImpl.o0(onSwitch)
                }
                // updateLock reaches OsSwitchAndroid only while userInfo is non-null. With no
                // userInfo, the second argument is null even if updateLock is set.
                OsDialogKt.OsSwitchAndroid(
                    onSwitch as Function0<Unit>,
                    updateLock.takeIf { userInfo != null },
                    composer,
                    0
                )
            } else {
                composerImpl.X()
            }
            Unit
        }

        4 -> {
            // captured3 is cast to a non-null LoggedInInfo, so this branch throws if it is null.
            val message = captured3 as LoggedInInfo
            val toDo = captured1 as String?
            val navigator = captured2 as NavigatorController
            val composer = paramB as androidx.compose.runtime.j_2
            val param = paramC as Int
            val composerImpl = composer as androidx.compose.runtime.g0_2

            if (composerImpl.U(param and 1, param and 0x11 != 16)) {
                val title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.security_question)
                val description = if (!message.userInfo.hasFollowed) toDo else null
                val navigatorChanged = composerImpl.h(navigator)
                var action = com.transsion.tecnospot.R()
                if (navigatorChanged || action === androidx.compose.runtime.i_2.a) {
                    // The action is rebuilt when the navigator changes, and 10 is passed to
                    // NavigatorActionLambda as its second argument.
                    action = NavigatorActionLambda(navigator, 10)
                    composerImpl.o0(action)
                }
                UserProfileSettingsPageKt.ProfileFieldRow(title, null, description, action as Function0<Unit>, composer, 0, 6)
            } else {
                composerImpl.X()
            }
            Unit
        }

        5 -> {
            val handleAddPlayer = captured3 as kotlinx.coroutines.b0_2
            val loadThis = captured1 as UserSelectorPageModel
            val listState = captured2 as androidx.compose.runtime.internal.a_2
            val usersState = paramA as UpdatableState<*>
            val composer = paramB as androidx.compose.runtime.j_2
            // This one lazyListState goes to both the variant-6 instance and the
            // MultiActionLambda, so the load-more trigger and the list use the same state. This
            // branch reads neither paramC nor U.
            val lazyListState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
            // The variant-6 instance gets lazyListState as captured3, handleAddPlayer as captured1
            // and loadThis as captured2, which matches that branch's casts. It is invoked with 54:
            // 54 and 6 is 6, so variant 6 skips its h probe, and 54 and 0x13 is 18, so U there
            // receives false.
            e2.b.d(932278006, true, OthersPageLambda(lazyListState, 6, handleAddPlayer, loadThis), composer)
                .invoke(
                    e2.b.d(1558869612, true, MultiActionLambda(lazyListState, usersState, listState, 0), composer),
                    composer,
                    54
                )
            Unit
        }

        6 -> {
            val listState = captured3 as androidx.compose.foundation.lazy.d0
            val handleAddPlayer = captured1 as kotlinx.coroutines.b0_2
            val loadThis = captured2 as UserSelectorPageModel
            val uiState = paramA as Function2<Any?, Any?, Unit>
            val composer = paramB as androidx.compose.runtime.j_2
            var param = paramC as Int
            if (param and 6 == 0) {
                param = param or if ((composer as androidx.compose.runtime.g0_2).h(uiState)) 4 else 2
            }
            val composerImpl = composer as androidx.compose.runtime.g0_2
            if (composerImpl.U(param and 1, param and 0x13 != 18)) {
                val moreState: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(listState, composer, 0)
                val loaderChanged = composerImpl.h(handleAddPlayer) or composerImpl.h(loadThis)
                var onLoadMore = com.transsion.tecnospot.R()
                if (loaderChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                    // The loader receives 3 first, then loadThis and handleAddPlayer. It is
                    // rebuilt when either of the last two changes.
                    onLoadMore = ListPageCountOrToggleLambda(3, loadThis, handleAddPlayer)
                    composerImpl.o0(onLoadMore)
                }
                LoadMoreKt.AutoLoadMore(
                    null,
                    LoadMoreKt.rememberAutoLoadMoreState(moreState, onLoadMore as Function1<Any?, Unit>, 5, composer, 384, 0),
                    null, uiState, composer, param shl 9 and 0x1c00, 5
                )
            } else {
                composerImpl.X()
            }
            Unit
        }

        else -> {
            val forwardNavUp = captured3 as Function1<Any?, Unit>
            val newTopicParam = captured1 as NavigatorController
            val notifyTagsChanged = captured2 as kotlinx.coroutines.b0_2
            val user = paramA as User
            val composer = paramB as androidx.compose.runtime.j_2
            val ptr = paramC as Int
            val composerImpl = composer as androidx.compose.runtime.g0_2

            // onClick is rebuilt when any of forwardNavUp, user, newTopicParam or
            // notifyTagsChanged changes; forwardNavUp is checked with f and the rest with h.
            val rememberOfflinePool = composerImpl.f(forwardNavUp)
                .or(composerImpl.h(user))
                .or(
                    composerImpl.h(
                        newTopicParam
                    )
                )
                .or(composerImpl.h(notifyTagsChanged))
            var onClick = com.transsion.tecnospot.R()
            if (rememberOfflinePool || onClick === androidx.compose.runtime.i_2.a) {
                onClick = UserItemClickLambda(forwardNavUp, user, newTopicParam, notifyTagsChanged)
                composerImpl.o0(onClick)
            }
            // The last argument keeps bits 1 to 3 of paramC and sets 0x30, so ptr 6 gives 54 and
            // ptr 0x13 gives 0x32. This branch has no U check, so the item is rendered on every
            // invocation.
            UserSelectorPageKt.renderUserItem(user, onClick as Function0<Unit>, composer, ptr and 0xe or 0x30)
            Unit
        }
    }
}
