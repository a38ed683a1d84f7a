/*
 * Builds composable content for the member pages, or runs one layout measure step, depending on a
 * numeric kind. Kinds 0 to 3 make the rights page body, the messages pager, a collapsible grid
 * card or the community card. Any other kind measures the collapsible grid's rows. The grid card
 * creates a kind 4 instance as its layout modifier. That instance shares two states with the card:
 * the measure step writes the rows' natural height into one, and the card turns its expanded flag
 * into a target height that is animated and read back during layout.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.model.MemberRightsPageModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.rememberBannerState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.ceil

/**
 * Runs one of several lambdas chosen by [kind] with the captured [first] and [second] values:
 * 0 - member rights page body, 1 - messages pager, 2 - collapsible grid card,
 * 3 - "my community" card, any other - measure policy of the collapsible grid.
 */
class MemberPageContentLambda3(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each call to invoke builds a fresh content lambda and forwards all three arguments to it. A
     * captured value of the wrong type fails with a ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Negative kinds and kinds above 3, such as the 4 used by the grid card, take this path.
        // Here p1, p2 and p3 are the measure scope, the measurable and the constraints.
        if (kind !in 0..3) {
            return measureCollapsibleContent(
                first as MutableState<Int>,
                second as State<Dp>,
                p1 as MeasureScope,
                p2 as Measurable,
                p3 as Constraints
            )
        }
        val content: Any = when (kind) {
            0 -> memberRightsPageBody(first as Int?, second as MemberRightsPageModel)
            1 -> messagesPager(first as PagerState, second as MessagesPageModel)
            2 -> collapsibleGridCard(first as MutableState<List<*>>, second as Function2<*, *, *>)
            else -> myCommunityCard(first as CoroutineScope, second as NavigatorController)
        }
        // A compiled composable lambda takes its argument, the composer and the changed flags.
        return (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }
}

/**
 * The start page is the index of the first class whose id equals selectedClassId. A null id or no
 * match gives 0. For example, with ids [3, 5, 7], id 5 gives 1 and id 9 gives 0.
 */
private fun memberRightsPageBody(
    selectedClassId: Int?,
    model: MemberRightsPageModel
): @Composable (List<MemberClass2>) -> Unit = { classes ->
    val initPageIndex = selectedClassId?.let { id -> classes.indexOfFirst { it.id == id }.takeIf { it >= 0 } } ?: 0
    val bannerState = rememberBannerState(initPageIndex)
    Column(Modifier.fillMaxWidth()) {
        TopBanner(
            Modifier.fillMaxWidth(),
            classes,
            model,
            bannerState
        )
        // weight(1f) gives the rights list whatever height the banner leaves. Its items are the
        // second part of each benefits pair, sorted by ascending id.
        MemberRightsPageContent(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 10.dp),
            classes[bannerState.pageCount()].benefits.toList().map { it.second }.sortedBy { it.id })
    }
}

/**
 * The caller's modifier goes straight to the pager. Each page's content comes from
 * MessagesPageLambda built over the model.
 */
private fun messagesPager(
    pagerState: PagerState,
    model: MessagesPageModel
): @Composable (Modifier) -> Unit = { modifier ->
    HorizontalPagerWithLifecycle(
        state = pagerState,
        modifier = modifier,
        pageContent = MessagesPageLambda(model, 1)
    )
}

private fun collapsibleGridCard(
    items: MutableState<List<*>>,
    itemContent: Function2<*, *, *>
): @Composable ColumnScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val density = LocalDensity.current
        // The card starts expanded. The flag is remembered, so it keeps its value across
        // recompositions.
        val expanded = remember { mutableStateOf(true) }
        // 70.dp is turned into pixels once and remembered, so a later density change does not
        // update it. At density 3 it is 210 px.
        val expandedHeightPx = remember { mutableStateOf(with(density) { 70.dp.toPx() }.toInt()) }
        val rows: @Composable ColumnScope.(Int) -> Unit = CollapsibleGridLambda(expandedHeightPx, items, itemContent)
        // Four items per row
        val rowCount = ceil(items.value.size / 4f).toInt()
        var modifier: Modifier = Modifier.fillMaxWidth()
        // Only more than four items, that is more than one row, get clipping, an animated height
        // and the toggle. For example, 9 items give a rowCount of 3 and use this path; 4 items
        // give one plain row.
        if (items.value.size > 4) {
            // Starts at 0 and is filled in by the measure step once the rows have been measured.
            val measuredHeightPx = remember { mutableStateOf(0) }
            // When expanded, the target is the remembered 70.dp height; when collapsed, it is the
            // measured natural height of the rows.
            val targetHeight = if (expanded.value) {
                with(LocalDensity.current) { expandedHeightPx.value.toDp() }
            } else {
                with(LocalDensity.current) { measuredHeightPx.value.toDp() }
            }
            // Changing the target animates the height rather than jumping to it.
            val animatedHeight = animateDpAsState(targetHeight)
            // The policy reads animatedHeight.value inside measure, so each animation frame causes
            // a new layout without a new policy object.
            val measurePolicy = remember(animatedHeight) {
                MemberPageContentLambda3(4, measuredHeightPx, animatedHeight)
            }
            // A three-argument function matches the receiver-style layout lambda, with the measure
            // scope as its first argument.
            @Suppress("UNCHECKED_CAST")
            modifier = modifier
                .clipToBounds()
                .layout(measurePolicy as (MeasureScope.(Measurable, Constraints) -> MeasureResult))
        }
        Column(modifier) {
            rows(rowCount)
        }
        if (items.value.size > 4) {
            val scheme = LocalOsColorScheme.current
            Spacer(Modifier.height(4.dp))
            // The glyph comes from the icon font and changes with the expanded flag. With null
            // interactionSource and indication, a click shows no ripple.
            Text(
                text = if (expanded.value) "\ue904" else "\ue906",
                modifier = Modifier.clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = remember { StateToggleLambda(expanded, 2) }
                ),
                style = TextStyle(
                    color = scheme.iconColor,
                    fontSize = 16.sp,
                    fontFamily = TranIconFont.fontFamily
                )
            )
        }
    }
}

/**
 * The four entries share the row width equally. Each navigate lambda gets its own index from 0 to
 * 3 and is rebuilt only when the scope or the controller changes.
 */
private fun myCommunityCard(
    scope: CoroutineScope,
    controller: NavigatorController
): @Composable ColumnScope.() -> Unit = {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start)
    ) {
        MyCommunityEntry(
            Modifier.weight(1f),
            "file:///android_asset/vector/mine/my_community/following.svg",
            stringResource(R.string.following),
            remember(scope, controller) { MyCommunityNavigateLambda(scope, controller, 0) }
        )
        MyCommunityEntry(
            Modifier.weight(1f),
            "file:///android_asset/vector/mine/my_community/follower.svg",
            stringResource(R.string.follower),
            remember(scope, controller) { MyCommunityNavigateLambda(scope, controller, 1) }
        )
        MyCommunityEntry(
            Modifier.weight(1f),
            "file:///android_asset/vector/mine/my_community/post.svg",
            stringResource(R.string.topic_title),
            remember(scope, controller) { MyCommunityNavigateLambda(scope, controller, 2) }
        )
        MyCommunityEntry(
            Modifier.weight(1f),
            "file:///android_asset/vector/mine/my_community/favorite.svg",
            stringResource(R.string.mine_favorites),
            remember(scope, controller) { MyCommunityNavigateLambda(scope, controller, 3) }
        )
    }
}

/** Records the content's natural height and lays it out at the animated height. */
private fun measureCollapsibleContent(
    measuredHeightPx: MutableState<Int>,
    animatedHeight: State<Dp>,
    scope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    // The content is measured with the incoming constraints, so its height is its natural height,
    // not the animated one.
    val placeable = measurable.measure(constraints)
    // The state is written only when the height differs, so an unchanged measure does not trigger
    // a state update.
    if (measuredHeightPx.value != placeable.height) {
        measuredHeightPx.value = placeable.height
    }
    // For example, an animated 70.dp at density 2.5 lays out 175 px tall. Content taller than this
    // is cut off by clipToBounds in the grid card.
    val height = with(scope) { animatedHeight.value.roundToPx() }
    return scope.layout(placeable.width, height, placementBlock = PlaceableLambda(placeable, 1))
}
