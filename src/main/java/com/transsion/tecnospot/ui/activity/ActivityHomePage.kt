/*
 * Builds the promotions screen: a banner strip, a four-option filter and a scrolling list of
 * activities, all driven by one ActivityHomePageModel that every composable here receives. When it
 * first appears, the screen loads the banners and then the activities. A filter tap reloads the
 * activities with the tapped index as the activity type. Reaching the end of the list loads more.
 * List items report exposure through one state object that they share. The banner pages forward
 * every 3 seconds, and its effect restarts itself after a cancellation.
 */
package com.transsion.tecnospot.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ActivityBanner
import com.transsion.tecnospot.model.ActivityHomePageModel
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TspotActivity
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.dynamiteExposureFiltered
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.product_mall.LocalSnackbarHostState
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import com.transsion.tecnospot.ui.widget.Banner
import com.transsion.tecnospot.ui.widget.BannerState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import com.transsion.tecnospot.ui.widget.drawDiagonalLabel
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ActivityHomePage() {
    // remember keeps this one model across recompositions, so its loaded banners and activities
    // survive redraws; leaving the composition drops it, and a fresh model is created next time.
    val model = remember { ActivityHomePageModel() }
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        ActivityHomePageContent(model)
    }
}

@Composable
fun ActivityHomePageContent(model: ActivityHomePageModel) {
    // The Unit key runs this block once per entry into the composition, not on recomposition;
    // loadActivities starts only after loadBanners returns, and leaving the screen cancels both.
    LaunchedEffect(Unit) {
        model.loadBanners()
        model.loadActivities()
    }
    val coroutineScope = rememberCoroutineScope()
    ScaffoldTemplate(
        title = stringResource(R.string.promotions)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            TopBanner(model.banners, model)
            // The highlighted chip comes from model.getPageIndex(), not from the tap itself, while
            // the tapped index 0 to 3 is passed straight to loadActivities as activityType.
            FilterView(Modifier.padding(12.dp), model.getPageIndex()) { type ->
                coroutineScope.launch {
                    // Each tap launches its own coroutine in the screen's scope, so the tap
                    // returns at once and rapid taps can leave several loads running together.
                    model.loadActivities(activityType = type)
                }
            }
            // weight(1f) gives the list whatever height the banner and filter leave, which bounds
            // the scrolling column.
            ActivityList(Modifier.weight(1f), model.activities, model)
        }
    }
}

@Composable
fun ActivityItemView(
    item: TspotActivity,
    model: ActivityHomePageModel,
    dynamiteState: DynamiteExposureFilteredStateV2
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current

    // This is a var because the status label is appended below only for started activities;
    // clickable already sits in the chain, so the label drawing does not change the tap area.
    var itemModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(6.dp))
        .background(Color.White)
        .clickable {
            // An activity that has not started shows a snackbar instead of opening; for example, a
            // startTime of 5000 with a sysTimeStamp() of 4000 takes this branch.
            if (item.sysTimeStamp() < item.startTime) {
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(
                        context.getString(R.string.the_activity_is_not_started_yet)
                    )
                }
            } else {
                model.openActivity(context, item)
            }
        }

    // 条件式Modifer：已开始的活动显示状态角标
    if (item.sysTimeStamp() >= item.startTime) {
        // There are three cases: before startTime there is no label; from startTime up to, but not
        // including, endTime it shows the blue in-progress label; at or after endTime it shows the
        // grey ended label. With start 1000, end 2000 and now 2000, the result is ended.
        val (statusText, statusColor) = if (item.sysTimeStamp() < item.endTime) {
            stringResource(R.string.in_progress) to Color(0xFF3486FF)
        } else {
            stringResource(R.string.ended) to Color(0xFFC1C1C1)
        }
        itemModifier = itemModifier
            .drawDiagonalLabel(
                text = statusText,
                color = statusColor,
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium
                ),
                bandWidth = 18.dp,
                bandOffset = 30.dp,
                alignment = Alignment.TopEnd
            )
    }

    // 布局结构
    Column(
        modifier = itemModifier.dynamiteExposureFiltered(item.activityId, dynamiteState) {
            // Exposure is reported per activity id through dynamiteState, which is shared by every
            // item in the list.
            model.reportExposure(this, item)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Activity图片
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.bannerUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(101.dp),
            contentScale = ContentScale.Crop
        )

        Spacer(Modifier.height(10.dp))

        // 文字信息区
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题
            Text(
                text = item.activityName,
                maxLines = 2,
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            )

            Spacer(Modifier.height(6.dp))

            // 时间信息
            val timeRange =
                formatTime(item.startTime / 1000, false) + " - " + formatTime(item.endTime / 1000, false)
            // Both times are divided by 1000 with integer division before formatTime, and the
            // subtitle is appended after " | " only when it is non-null, giving "start - end |
            // subtitle" or just "start - end".
            Text(
                text = timeRange + (item.subtitle?.let { " | $it" } ?: ""),
                style = TextStyle(
                    color = Color(0xFFC1C1C1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp
                )
            )
        }
    }
}

@Composable
fun ActivityList(
    modifier: Modifier,
    items: CachedLoadableValue<MutableList<TspotActivity>>,
    model: ActivityHomePageModel
) {
    // This one scope serves both the reload button and the load-more callback, so their coroutines
    // are cancelled when the list leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // ReloadableContent decides from items.loadingState whether to show the loaded list or the
    // reload path; onReload calls loadActivities with no arguments, unlike a filter tap, which
    // passes activityType.
    ReloadableContent(
        modifier = modifier,
        state = items.loadingState,
        onReload = {
            coroutineScope.launch {
                model.loadActivities()
            }
        }
    ) { loaded ->
        @Suppress("UNCHECKED_CAST")
        val activities = (loaded as UpdatableState<MutableList<TspotActivity>>).observableState.value
        // This state is remembered inside the loaded content, so one instance is kept while the
        // list stays composed and is passed to every item.
        val dynamiteState = remember { DynamiteExposureFilteredStateV2("activity", "activity_list_exposure") }
        val listState = rememberLazyListState()
        // The load-more view is a lambda here so that it can be composed as the list's final item
        // and can watch listState through rememberGetLazyWidgetState.
        val loadMoreView: @Composable () -> Unit = {
            val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
                // finishLoadMore runs only after the load-more request returns, so the load-more
                // view keeps its loading state until then.
                coroutineScope.launch {
                    // loadMore = true asks the model for the next batch rather than a fresh load.
                    model.loadActivities(loadMore = true)
                    finishLoadMore()
                }
            })
            AutoLoadMoreView(autoLoadMoreState)
        }
        // A scrolling list composes the loaded items as they come into view, and the load-more view
        // always sits after the last item.
        LazyColumn(state = listState) {
            // Each activity becomes its own lazy item with no key, so items are identified by
            // their position in the list.
            activities.forEach { activity ->
                item { ActivityItemView(activity, model, dynamiteState) }
            }
            item { loadMoreView() }
        }
    }
}

@Composable
fun FilterItemView(
    modifier: Modifier,
    typeName: String,
    checked: Boolean,
    onSelected: () -> Unit
) {
    // The three colours are picked as a set: a faint border, dark text and white fill when
    // unchecked; a blue border, blue text and pale blue fill when checked.
    val (borderColor, textColor, backgroundColor) = if (!checked) {
        Triple(
            Color(0x12000000),
            Color(0xFF2B2B2B),
            Color.White
        )
    } else {
        Triple(
            Color(0xFF70BAFF),
            Color(0xFF0086FF),
            Color(0xFFF0F8FF)
        )
    }
    val shape = RoundedCornerShape(4.dp)

    // clip comes before border and background so that both follow the rounded corners; clickable
    // comes before padding so that the whole chip, padding included, responds to taps; heightIn
    // keeps every chip at least 38 dp tall.
    Box(
        modifier = modifier
            .heightIn(min = 38.dp)
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .background(backgroundColor)
            .clickable { onSelected() }
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Long type names stay on one line and end in an ellipsis, so chips in a row keep the same
        // height.
        Text(
            text = typeName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Composable
fun FilterView(modifier: Modifier, index: Int, onSelected: (Int) -> Unit) {
    // The order of this list fixes each option's index: all is 0, sales promotions 1, brand events
    // 2 and member activities 3.
    val items = listOf(
        stringResource(R.string.all),
        stringResource(R.string.sales_promotions),
        stringResource(R.string.brand_events),
        stringResource(R.string.member_activities)
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // chunked(2) splits the four labels into two rows of two; currentIndex rebuilds the flat
        // index, so row 1, column 0 gives 1 * 2 + 0 = 2, brand events.
        items.chunked(2).forEachIndexed { rowIndex, t ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                t.forEachIndexed { colIndex, typeName ->
                    val currentIndex = rowIndex * 2 + colIndex
                    val isSelected = index == currentIndex
                    // weight(1f) inside the Row splits each row evenly between its two chips,
                    // after the 8 dp gap.
                    FilterItemView(
                        modifier = Modifier.weight(1f),
                        typeName = typeName,
                        checked = isSelected
                    ) {
                        onSelected(currentIndex)
                    }
                }
            }
        }
    }
}


@Composable
fun TopBanner(
    items: CachedLoadableValue<MutableList<ActivityBanner>>,
    model: ActivityHomePageModel,
    horizontalPaddingValue: Dp = 12.dp
) {
    val coroutineScope = rememberCoroutineScope()
    // The banner area has a fixed height of 136 dp, whether it shows loaded banners or the reload
    // content.
    ReloadableContent(
        modifier = Modifier
            .fillMaxWidth()
            .height(136.dp),
        state = items.loadingState,
        onReload = { coroutineScope.launch { model.loadBanners() } }
    ) { loaded ->
        @Suppress("UNCHECKED_CAST")
        val banners = (loaded as UpdatableState<MutableList<ActivityBanner>>).observableState.value
        // 自动滚动逻辑实现
        val bannerState = remember { BannerState(0) }
        var stopFlag by remember { mutableStateOf(false) }
        var relaunchFlag by remember { mutableStateOf(false) }
        // The effect is keyed on relaunchFlag, so flipping that flag cancels any running instance
        // and starts the block again.
        LaunchedEffect(relaunchFlag) {
            if (stopFlag)
                return@LaunchedEffect
            try {
                // The first move waits 3 seconds; after that the loop advances once every 3
                // seconds until the coroutine is cancelled or throws.
                delay(3000)
                while (true) {
                    // The target page is computed from bannerState.pageCount() plus one on each
                    // pass.
                    bannerState.animateToPage(bannerState.pageCount() + 1)
                    delay(3000)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
                // 被取消后切换标记以重新启动自动滚动
                relaunchFlag = !relaunchFlag
            } catch (e: Exception) {
                // Any other exception is printed and ends the loop without a restart.
                e.printStackTrace()
            }
        }

        TopBannerContent(
            banners = banners,
            bannerState = bannerState,
            horizontalPaddingValue = horizontalPaddingValue
        )
    }
}

/** The banners in a looping pager; a tap opens the banner's link. */
@Composable
private fun TopBannerContent(
    banners: List<ActivityBanner>,
    bannerState: BannerState,
    horizontalPaddingValue: Dp
) {
    // A looping pager of no banners would have no page to show.
    if (banners.isEmpty()) return
    // The context is read once here and used both for the image requests and for opening a
    // banner's link.
    val context = LocalContext.current
    // The pager is given banners.size as its page count, and its content lambda receives the page
    // index used to pick the banner.
    Banner(
        Modifier.fillMaxSize(),
        banners.size,
        true,
        contentPadding = PaddingValues(horizontal = horizontalPaddingValue),
        bannerState = bannerState
    ) { index ->
        val banner = banners[index]
        // Each page crops its image to fill the rounded card; a tap passes banner.url to
        // SpecialUtil.handleLink.
        AsyncImage(
            model = ImageRequest.Builder(context).data(banner.image).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .clickable { SpecialUtil.handleLink(context, banner.url, true) },
            contentScale = ContentScale.Crop
        )
    }
}
