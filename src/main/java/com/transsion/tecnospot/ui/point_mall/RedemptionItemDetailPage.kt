/*
 * Screens for one points-mall redemption item: the item header with image, points and name, the
 * exchange steps, an HTML explanation, and a preview of the nearest store.
 * RedemptionItemDetailPage creates a RedemptionItemDetailPageModel and exposes it through the
 * itemDetailPageState composition local. RedemptionItemDetailPageInner reads that model, so it
 * must run inside that provider. The inner page starts the detail load and passes the model's
 * loading state to ReloadableContent. StoreDetailView runs separately: it loads one page of stores
 * for the current location and shows the first one, or else a spinner, an error or an empty
 * notice.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichText
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.model.point_mall.RedemptionItemDetailPageModelKt.itemDetailPageState
import com.transsion.tecnospot.model.point_mall.RedemptionItemDetailPageModel
import com.transsion.tecnospot.model.dynamiteExposureDuration
import com.transsion.tecnospot.ui.ErrorView
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.others.LoadingIndicatorNonLinear
import com.transsion.tecnospot.ui.product_mall.StoreItemViewV2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import java.util.concurrent.CancellationException

@Composable
fun GuideView(detail: RedemptionItemDetail) {
    // The same size is used for each step slot (square) and each gap between slots (width only),
    // so every slot and gap in the row is 22dp wide.
    val stepSize = 22.dp
    val stepIcon: @Composable () -> Unit = {
        Spacer(Modifier.size(stepSize))
    }
    val stepArrow: @Composable () -> Unit = {
        Spacer(Modifier.width(stepSize))
    }
    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.layerHigh)
            .padding(horizontal = 12.dp, vertical = 15.dp)
    ) {
        Text(
            text = stringResource(R.string.exchange_process),
            style = TextStyle(color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
        Spacer(Modifier.height(25.dp))

        // Virtual items get two step slots with one gap between them, and physical items get three
        // slots with two gaps.
        val virtualSteps: @Composable RowScope.() -> Unit = {
            stepIcon()
            stepArrow()
            stepIcon()
        }
        val physicalSteps: @Composable RowScope.() -> Unit = {
            stepIcon()
            stepArrow()
            stepIcon()
            stepArrow()
            stepIcon()
        }
        // The row scrolls horizontally when its content is wider than the screen instead of being
        // clipped.
        Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
            if (detail.itemType.isVirtual()) {
                virtualSteps()
            } else {
                physicalSteps()
            }
        }
    }
}

@Composable
fun RedemptionExplanation(explanation: String) {
    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 180.dp)
            .background(colors.layerHigh)
            .padding(horizontal = 12.dp, vertical = 15.dp)
    ) {
        Text(
            text = stringResource(R.string.explanation),
            style = TextStyle(color = colors.textSecondary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
        Spacer(Modifier.height(13.dp))

        val state = rememberRichTextState()
        // The effect is keyed on the explanation string, so the HTML is parsed again only when
        // that string changes. The link styling is applied in the same effect, after setHtml.
        LaunchedEffect(explanation) {
            state.setHtml(explanation)
            state.config.linkColor = Color.Blue
            state.config.linkTextDecoration = TextDecoration.Underline
        }
        val uriHandler = LocalUriHandler.current
        // The handler captured from the outer composition is wrapped in a new object that forwards
        // each openUri call to it, so every link tapped inside RichText goes through this wrapper.
        CompositionLocalProvider(
            LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) {
                    uriHandler.openUri(uri)
                }
            }
        ) {
            RichText(state = state)
        }
    }
}

@Composable
fun RedemptionItemDetailPage(id: Long) {
    val context = LocalContext.current
    // remember has no keys, so one model lives for as long as this page stays in composition, even
    // if id changes. Its detail starts as a fresh, empty LoadableValue.
    val model = remember {
        context as Activity
        RedemptionItemDetailPageModel().apply { detail = LoadableValue() }
    }
    CompositionLocalProvider(itemDetailPageState provides model) {
        RedemptionItemDetailPageInner(id)
    }
}

@Composable
fun RedemptionItemDetailPageInner(id: Long) {
    val model = itemDetailPageState.current
    val controller = LocalNavigatorController.current

    // Keyed on Unit, so loadDetail runs once when the page enters composition. A later change of
    // id does not trigger a reload.
    LaunchedEffect(Unit) {
        model.loadDetail(id)
    }

    // The exposure event carries the item id as a string, for example id 42 becomes "42".
    ReloadableContent(
        modifier = Modifier
            .fillMaxSize()
            .dynamiteExposureDuration("pointsdetail", "pointsdetail_page_exposure") { putString("id", id.toString()) },
        state = model.detail.state.value as LoadingState<RedemptionItemDetail>,
        onReload = remember { {} },
        // The item, its stores, the steps and the explanation over the Exchange now bar.
        content = RedemptionPageContent(controller, id)
    )
}

@Composable
fun StoreDetailView(storeListPage2Model: StoreListPage2Model) {
    // Holds the load status and the result for the first store. It is remembered without keys, so
    // it keeps its value across recompositions.
    val firstStore = remember { LoadableValue<Store>() }
    // The value is null until the model has a current location. Reading it through derivedStateOf
    // lets the effect below restart when the location changes.
    val curLocation by remember { derivedStateOf { storeListPage2Model.currentLocation.getValueOrNull() } }

    // Keyed on the model, so the same loader is reused until the model changes. It reads
    // curLocation when it is called, not when it is created.
    val loadFirstStore = remember(storeListPage2Model) {
        suspend {
            firstStore.setLoading()
            // runCatching also catches the CancellationException thrown when a location change
            // cancels a running load. That exception is stored as an error, and the check below
            // hides it.
            runCatching {
                // Requests page 1 with 10 entries and keeps only the first. The location is sent
                // as a latitude/longitude pair, or null when it is unknown. A null source falls
                // back to StoreListSource.All.
                val stores = RemoteApi.instance.fetchStoreListV2(
                    1,
                    10,
                    curLocation?.let { it.latitude to it.longitude },
                    null,
                    null,
                    storeListPage2Model.source ?: StoreListSource.All,
                    null
                )
                // An empty list stores null. The view then falls through to the Box below, which
                // shows the empty notice unless the state is loading or error.
                firstStore.setValue(stores.firstOrNull())
            }.onFailure { firstStore.setError(it) }
        }
    }
    // Reload the first store whenever the current location changes
    LaunchedEffect(curLocation) {
        loadFirstStore()
    }

    // A loaded store is shown as a card. Otherwise a status box at least 40dp tall is shown in its
    // place.
    firstStore.getValueOrNull()?.let { store ->
        // "More stores" opens all the stores that have the item.
        val nav = LocalNavigatorController.current
        StoreItemViewV2(store, curLocation, false, true, Modifier.padding(0.dp)) {
            // The pushed list page gets the same model, so it starts from the same location and
            // source.
            nav.push { StoreListPage2(storeListPage2Model, false) }
        }
    } ?: run {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            when (val state = firstStore.state.value) {
                is LoadingState.Loading, is LoadingState.Initial -> {
                    LoadingIndicatorNonLinear()
                }

                is LoadingState.Err -> {
                    val error = state.exception
                    // A cancelled load ends in an empty box with no error view, because a newer
                    // load has replaced it.
                    if (error !is CancellationException) {
                        ErrorView(Modifier, error = error)
                    }
                }

                else -> {
                    EmptyIndicator(text = stringResource(R.string.tip_empty_data2))
                }
            }
        }
    }
}

@Composable
fun Top(detail: RedemptionItemDetail) {
    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.layerHigh)
            .padding(12.dp)
            .statusBarsPadding()
    ) {
        // The first image is used. The data is null when images is null or empty.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(detail.images?.firstOrNull())
            .crossfade(true)
            .build()
        // The image is a 250dp square. Crop fills the square and cuts off whatever does not fit.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).size(250.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImageEx(
                "file:///android_asset/vector/points/point.svg",
                null,
                Modifier.width(13.dp).height(14.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(6.dp))
            // Points are shown with plain toString and no grouping, so 1500 is shown as "1500".
            Text(
                text = detail.points.toString(),
                style = TextStyle(color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            )
        }
        Spacer(Modifier.height(10.dp))
        Text(
            text = detail.name,
            style = TextStyle(
                color = colors.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.11.sp
            )
        )
    }
}
