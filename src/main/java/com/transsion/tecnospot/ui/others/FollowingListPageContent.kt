/*
 * Draws a user's follower and following lists from one class that holds two setups, picked by the
 * public constructor used. Kind 1 instances draw the whole screen through invoke(modifier): a
 * sign-in prompt when nobody is signed in, otherwise a tab row over a pager whose two pages share
 * one FollowingListPageModel. Kind 0 instances draw a single list through invoke(state), leaving
 * row building to LazyListItemsBuilder. Each overload returns at once for the other kind, so
 * callers must use the one that matches their constructor.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ErrorView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The untyped fields are reused per kind. For kind 0, content is the wrapping composable,
 * navigation the LazyListState and model the list model. For kind 1 they are the login info, the
 * NavigatorController and the optional user id.
 */
class FollowingListPageContent private constructor(
    private val kind: Int,
    private val content: Any?,
    private val navigation: Any?,
    private val scope: CoroutineScope,
    private val model: Any?,
    private val pagerIndex: Int,
) {
    constructor(
        pagerIndex: Int,
        listState: LazyListState,
        content: @Composable (@Composable () -> Unit) -> Unit,
        listModel: FollowingListPageModel,
        scope: CoroutineScope,
    ) : this(0, content, listState, scope, listModel, pagerIndex)

    /**
     * A null userId makes the screen show the signed-in user's own lists.
     */
    constructor(
        loggedInInfo: TecnoIdLoginModel.LoggedInInfo?,
        scope: CoroutineScope,
        navController: NavigatorController,
        userId: Long?,
        pagerIndex: Int,
    ) : this(1, loggedInInfo, navController, scope, userId, pagerIndex)

    @Composable
    fun invoke(modifier: Modifier) {
        // A kind 0 instance draws nothing here, since the casts below would fail on its fields.
        if (kind != 1) return
        val loggedInInfo = content as TecnoIdLoginModel.LoggedInInfo?
        val navController = navigation as NavigatorController
        // With no login info, an error view asks the user to sign in. Its action navigates to
        // NavDestinations.ANY_HALF_PAGE with a back stack cap lambda that returns 20, and nothing
        // else is drawn.
        if (loggedInInfo == null) {
            ErrorView(
                Modifier.fillMaxSize(),
                stringResource(R.string.sign_in_required),
            ) {
                scope.launch {
                    navController.navigateTo(
                        route = DestinationItem(
                            route = NavDestinations.ANY_HALF_PAGE,
                            backStackMaxElementCount = { 20 },
                        ),
                    )
                }
            }
            return
        }

        // An explicitly given user id wins over the signed-in user's own id
        val userId = this.model as Long? ?: loggedInInfo.userInfo.userId
        // 关注和粉丝状态列表两个页面公用一个model
        val model = remember(userId) {
            // Keyed by userId, so a change of user in the same composition builds a new model.
            FollowingListPageModel(userId)
        }

        Column(modifier.fillMaxSize()) {
            val pages = listOf(
                stringResource(R.string.follower),
                stringResource(R.string.following),
            )
            // The pager opens on the page given by pagerIndex, so 0 starts on the follower tab and
            // 1 on the following tab. The page count always equals the two titles.
            val pagerState = rememberPagerState(pagerIndex) { pages.size }
            val colorScheme = LocalOsColorScheme.current
            val coroutineScope = rememberCoroutineScope()
            // The derived state changes only when currentPage does, and it is rebuilt if
            // pagerState itself changes.
            val selectedTabIndex = remember(pagerState) {
                derivedStateOf { pagerState.currentPage }
            }
            val horizontalPadding = 16.dp

            // Both TabRow colours are transparent so the background modifier supplies the fill.
            // Its own divider is transparent because the 0.5 dp HorizontalDivider below draws the
            // line.
            TabRow(
                selectedTabIndex = selectedTabIndex.value,
                modifier = Modifier.background(colorScheme.background, RectangleShape),
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                indicator = { tabPositions ->
                    if (pagerState.currentPage < tabPositions.size) {
                        // The indicator is offset to the current page's tab and inset by the same
                        // 16 dp used as each tab's padding. The guard above stops tabPositions
                        // being indexed past its end.
                        TabRowDefaults.SecondaryIndicator(
                            color = colorScheme.primary,
                            modifier = Modifier
                                .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                .padding(horizontal = horizontalPadding),
                        )
                    }
                },
                divider = { TabRowDefaults.Divider(color = Color.Transparent) },
            ) {
                pages.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.value == index,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the remembered
                                // scope. The selected tab follows pagerState.currentPage rather
                                // than the click itself.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier.padding(horizontal = horizontalPadding),
                        text = {
                            Text(
                                text = title,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        },
                        selectedContentColor = colorScheme.primary,
                        unselectedContentColor = colorScheme.secondaryText,
                    )
                }
            }
            HorizontalDivider(thickness = 0.5.dp, color = colorScheme.divider)
            // beyondViewportPageCount is pageCount minus one, which is 1 here, so both pages stay
            // composed while the user switches tabs.
            HorizontalPagerWithLifecycle(
                pagerState,
                Modifier.weight(1f),
                beyondViewportPageCount = pagerState.pageCount - 1,
            ) {
                Box {
                    when (it) {
                        // Both pages pass the same model as model and referenceModel, with no list
                        // state and zero padding. Page 0 leaves followingPage at its default,
                        // while page 1 sets it to false.
                        0 -> FollowingListPage(
                            model = model,
                            referenceModel = model,
                            modifier = Modifier,
                            listState = null,
                            contentPadding = PaddingValues(0.dp),
                        )

                        1 -> FollowingListPage(
                            followingPage = false,
                            model = model,
                            referenceModel = model,
                            modifier = Modifier,
                            listState = null,
                            contentPadding = PaddingValues(0.dp),
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws one list for a kind 0 instance. state.observableState.value must be a List, and an
     * empty one shows EmptyIndicator instead of the container.
     */
    @Composable
    fun invoke(state: UpdatableState) {
        if (kind != 0) return

        @Suppress("UNCHECKED_CAST")
        val container = content as @Composable (@Composable () -> Unit) -> Unit
        val listState = navigation as LazyListState
        val listModel = model as FollowingListPageModel
        if ((state.observableState.value as List<*>).isEmpty()) {
            EmptyIndicator()
        } else {
            val context = LocalContext.current
            // The container receives the LazyColumn as its slot and decides what wraps it. Rows
            // come from LazyListItemsBuilder, which shares this instance's scope and pager index.
            container {
                LazyColumn(
                    state = listState,
                    content = LazyListItemsBuilder(
                        pagerIndex,
                        context,
                        state,
                        listModel,
                        scope
                    ),
                )
            }
        }
    }
}
