/*
 * Builds the points mall screen. PointMallHomePage3 creates one model and provides it through
 * homePageState. PointMallPager places Header above RedemptionList in a shared nested scroll view
 * over a vertical gradient, and loads the items once when shown. RedemptionList reads the model
 * back from that local and shows the items in two columns. Header shows the points grid, makes the
 * header start login while nobody is logged in, and adds a member card on the India site.
 */
package com.transsion.tecnospot.ui.point_mall

import grid.VerticalGrid
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModelKt.homePageState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.member.MemberCardV3
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState
import java.text.NumberFormat
import kotlinx.coroutines.launch

@Composable
fun PointMallHomePage3(
    showHeader: Boolean = true
) {
    // The model survives recomposition, so the loaded items and the chosen filter are kept until
    // the page leaves composition.
    val model = remember {
        PointMallHomePageModel()
    }
    // RedemptionList reads the model from this local rather than taking a parameter, so it only
    // works inside this provider.
    CompositionLocalProvider(homePageState provides model) {
        PointMallPager(showHeader,model)
    }
}

/**
 * The page under its title bar (with [showHeader]): the member's points ([Header]) over the
 * redeemable items ([RedemptionList]); scrolling the items first moves the points out of view.
 * The header and the list are the page's two compiler lambdas (ComposableSingletons of this file).
 */
@Composable
fun PointMallPager(showHeader: Boolean, model: PointMallHomePageModel) {
    // Header and list share this state, so scrolling the list first moves the header out of view.
    val scrollState = rememberNestedScrollViewState()
    // The first load, once the page is shown.
    LaunchedEffect(Unit) { model.loadRedemptionItems() }
    // Background gradient colors, adjusted for dark mode
    val colors = listOf(Color(0xFFE7EFFF), Color(0xFFE3E3FA), Color(0xFFF3FDFF), Color(0xFFF6F9F9))
        .map { OsColorScheme.autoDarkModeColor2(it) }
    // Wrapped as a lambda so the same content can go inside the title-bar template or stand alone.
    val body: @Composable () -> Unit = {
        VerticalNestedScrollView(
            Modifier.fillMaxSize().drawBehind { drawRect(Brush.verticalGradient(colors)) },
            scrollState,
            { Header() },
            { Box(Modifier.padding(horizontal = 4.dp)) { RedemptionList() } },
        )
    }
    if (showHeader) PointMallPageTemplate(stringResource(R.string.points_mall)) { body() } else body()
}

/**
 * The redeemable items of the page's model: the point ranges (picking one loads its items), then
 * the items, two a row; an item opens its redemption detail.
 */
@Composable
fun RedemptionList() {
    // In the shown code this local is set only by PointMallHomePage3's provider.
    val model = homePageState.current
    val navigator = DefaultStateSaver.current
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        FilterView(model)
        // A reload runs in this composition's scope, so it is cancelled if the list leaves
        // composition.
        ReloadableContent(
            Modifier.fillMaxWidth().weight(1f),
            model.redemptionItems.state.value,
            onReload = { scope.launch { model.loadRedemptionItems() } },
        ) {
            // A copy: the model refills one list in place, and the grid takes a list it has not seen as new items.
            val items = model.redemptionItems.updatable.observableState.value.toList()
            // A successful load with zero items shows the no-data text instead of an empty grid.
            if (items.isEmpty()) {
                Text(stringResource(R.string.no_data))
            } else {
                // Two fixed columns; each cell gets 4dp padding, which adds to the Box's
                // horizontal padding in PointMallPager.
                LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize()) {
                    items(items) { item ->
                        Box(Modifier.padding(4.dp), contentAlignment = Alignment.Center) {
                            // The detail page is pushed onto the navigator with the productId that
                            // the card hands back.
                            RedemptionItemCard(Modifier, item) { navigator.push { RedemptionItemDetailPage(it.productId) } }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the member's points grid under the status bar. While logged out, tapping anywhere in it
 * starts login. On the India site, a member card follows when the login info has a member class.
 */
@Composable
fun Header() {
    val navigator = DefaultStateSaver.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val colors = LocalOsColorScheme.current
    // The number format uses the default locale and is passed to the renderer for showing point
    // values.
    val f = NumberFormat.getNumberInstance()
    // Status bar height plus 54dp keeps the content below the system bar and the title area.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Column(
        modifier = Modifier.padding(start = 0.dp, top = topPadding + 54.dp).fillMaxWidth(
                1.0f
            )
            .then( if (TecnoIdLoginModel.instance.getLoggedInInfo() == null)
            Modifier
                .clickable(interactionSource = null, indication = null) {
                    scope.launch {
                        // Any exception from logIn, including a cancellation, is dropped, so a
                        // failed login leaves the page as it was.
                        runCatching {
                            TecnoIdLoginModel.instance.logIn(true)
                        }
                    }
                } else Modifier),

        verticalArrangement =  Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    )
    {
        val modifier1 = Modifier.padding(horizontal = 32.dp)
        // The renderer bundles the formatter and the theme colors, and GridContent emits the grid
        // cells from them.
        val  rendererId = PointMallRenderer(
            f, colors
        )




        // Two DEFAULT columns, so the renderer's cells fill two per row.
        val list = listOf(
            unnamed.GridColumn.DEFAULT,
            unnamed.GridColumn.DEFAULT,
            
        )
        VerticalGrid(list,modifier = modifier1, verticalSpacing = 10.dp) { with(rendererId) { GridContent() } }
        // All three checks must pass: India site, logged in, and a non-null member class;
        // otherwise nothing follows the grid.
        if (  SpecialModel.instance.siteItem.isIndia  ) {
            val loggedInInfo = TecnoIdLoginModel.instance.getLoggedInInfo()
            if (loggedInInfo != null){
                val memberClass = loggedInInfo.memberClass
                if (memberClass != null){
                    Spacer(modifier  = Modifier.size(12.dp))
                    MemberCardV3(
                        modifier  = Modifier.padding(horizontal = 16.dp),
                        memberClass = memberClass,
                        points = loggedInInfo.userInfo.levelPoints,
                    )
                }
            }
        }
    }
}
