/*
 * Builds the store-list screen, in which a map of the stores sits behind a list that slides over
 * it. StoreListPage either uses the given StoreListPageModel or creates one and loads it, then
 * hands the model down through a composition local. The content watches the search text and the
 * list-expanded flag, and shows the map after a short delay. Store selection is one shared
 * MutableState<Int?> index: a tap on a marker or on a row writes it, and MapLayer reads it to move
 * the camera. Searching, refreshing and picking a city all go through the model.
 */
@file:JvmName("StoreListPageKt")

package com.transsion.tecnospot.ui.product_mall

import android.app.Activity
import android.location.Location
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.transsion.tecnospot.ui.others.OsSearchField
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntOffset
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.StoreListPageModelKt.storeListPageState as LocalStoreListPageModel
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun StoreListPage(model: StoreListPageModel? = null, params:Boolean = true) {
    // A model that is passed in is used as it is, and nothing is fetched here, so the caller must
    // load it.
    val clazz = if(model != null){
         model
    } else {
        // This cast assumes the context is an Activity; any other context throws
        // ClassCastException.
        val ac = LocalContext.current as Activity
        // Keying on the activity keeps the same model across recompositions, so the fetch below
        // runs against one instance.
        val store: StoreListPageModel = remember(ac) { StoreListPageModel(ac, null) }
        // 数据拉去
        LaunchedEffect(Unit) {
            store.fetchStores()
        }
        store
    }
    // Everything below reads the model through LocalStoreListPageModel.current, so
    // StoreListPageContent works only inside this provider.
    CompositionLocalProvider(LocalStoreListPageModel provides clazz) {
        StoreListPageContent(params)
    }
}

@Composable
fun StoreListPageContent(params: Boolean) {
    val model = LocalStoreListPageModel.current
    val scope = rememberCoroutineScope()
    // Remembered per model, so the collector below calls a stable lambda that forwards the raw
    // query to requestStoreList.
    val onSearchTextChanged: (String) -> Unit = remember(model) { { model.requestStoreList(it) } }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // 因为输入框值第一次会被触发到，这里需要去除第一次
        var dump = false
        // snapshotFlow emits the current text at once and then only on real changes. With the
        // first emission dropped, typing "a" then "ab" sends two requests, and opening the page
        // sends none.
        snapshotFlow {
            model.inputValue.text
        }.collect{
            if (!dump) {
                dump = true
                return@collect
            }
            // The text is a CharSequence, so it is turned into a String for the model.
            onSearchTextChanged(it.toString())
        }
    }
    LaunchedEffect(Unit) {
        // When the field is empty, the field is not focused and the cursor is not moved.
        if (model.inputValue.text.length == 0) return@LaunchedEffect
        focusRequester.requestFocus() // 请求焦点
        // 修改游标对其文本末尾
        model.inputValue.edit {
            selection = TextRange(length)
        }
    }
    ScaffoldTemplate(
        title = stringResource(id = R.string.store_list),
        topBar = { ProductMallTopContent(model, focusRequester) },
        titleAlignment = Alignment.CenterHorizontally,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The fetch runs in this composable's scope, so it is cancelled if the page leaves
            // composition.
            StoreListHeader(onRefresh = {
                scope.launch {
                    model.fetchStores() // 拉取数据
                }
            })
            BoxWithConstraints(modifier = Modifier.weight(1f)) {
                val minOffset = 0f
                // The offset is in pixels. With a 1600 px box the list starts 800 px down and
                // covers the lower half; when expanded it moves to 0 and covers the map.
                val maxOffset = constraints.maxHeight / 2f
                // The remember has no key, so a later change of size does not reset the offset
                // that was taken at first composition.
                var offset by remember { mutableStateOf(maxOffset) }
                var delayed by remember { mutableStateOf(false) }
                // 延迟显示地图
                LaunchedEffect(Unit) {
                    // Waits 450 ms before the map is composed.
                    delay(450)
                    delayed = true
                }
                // 根据列表展开状态动画移动列表
                val expandList: suspend () -> Unit = {
                    val expanded = model.isListExpanded()
                    animate(
                        initialValue = offset,
                        targetValue = if (expanded) minOffset else maxOffset,
                        animationSpec = spring(dampingRatio = 0.65f, stiffness = 400f)
                    ) { value, _ ->
                        offset = value
                    }
                }
                // The first emission is the current flag, so a list that is already expanded
                // animates to 0 at start. expandList reads the flag again and starts from the
                // present offset, so each spring picks up where the last one left off.
                LaunchedEffect(Unit) {
                    snapshotFlow { model.isListExpanded() }.collect {
                        expandList()
                    }
                }
                // The map is drawn first, so the list composed after it lies on top.
                if (delayed) {
                    MapLayer(Modifier.fillMaxSize(), model.stores, model.selectedStoreIndex, model.location)
                }
                // The lambda form of offset is read while the layout is placed, so each animation
                // frame moves the list without recomposing it.
                StoreListBody(
                    Modifier
                        .fillMaxSize()
                        .offset { IntOffset(0, offset.roundToInt()) },
                    model.stores,
                    model.selectedStoreIndex,
                    model.location,
                    params
                )
            }
        }
    }
}



@Composable
fun MapLayer(
    modifier: Modifier, // 地图区域
    stores: State<List<Store>>,
    index: MutableState<Int?>,
    loc: Location?
) {
    var firstAnimateMap by remember { mutableStateOf(true) }
    // The `by` delegates to the remembered Lazy, so the camera state is created on its first read
    // and then kept.
    val cameraState by remember { lazy { CameraPositionState() } }
    LaunchedEffect(Unit) {
        // Emits the selected store's location. It is null with no selection, with an index past
        // the end (index 2 of a two-store list), or with a store that has no location; these are
        // skipped below.
        snapshotFlow {
            index.value
                ?.let { stores.value.getOrNull(it) }
                ?.location
        }
        .collect {
            if(it == null) return@collect
            if (firstAnimateMap) firstAnimateMap = false
            try {
                // The location pair is used as latitude then longitude. If the camera move throws,
                // the error is printed and collecting goes on.
                cameraState.animate(CameraUpdateFactory.newLatLng(LatLng(it.first, it.second)), Int.MAX_VALUE)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    // 页面释放,地址第一次移动权限
    DisposableEffect(key1 = Unit) {
        onDispose { firstAnimateMap = true }
    }

    // The same cameraState is what the selection collector above animates.
    GoogleMap(
        modifier = modifier.fillMaxSize(),
        cameraPositionState = cameraState
    ) {
        ProductMallMapContent(loc,index,stores) // 基于商城的地图内容
    }
}


@Composable
fun StoreListBody(modifier: Modifier, states: State<List<Store>>,index: MutableState<Int?>,loc: Location?, params:Boolean) {
    // The empty state gets the same modifier, rounded clip and background as the list, so it
    // slides with the offset too.
    if(states.value.isEmpty()) {
        // 没有数据
        Box(
            modifier = modifier
                .clip(shape = RoundedCornerShape(8))
                .background(LocalOsColorScheme.current.layerHigh, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            EmptyIndicator()
        }
    } else {
        LazyColumn(
            modifier = modifier
                .clip(shape = RoundedCornerShape(8))
                .background(LocalOsColorScheme.current.layerHigh, RectangleShape)
        ) {

            // params is passed through, and it chooses which row layout is used.
            ProductMallCompose(states = states,index,loc,params)
        }
    }
}

/** The bar beside the title: the search over the stores' names and addresses, and the city asked for. */
@Composable
fun ProductMallTopContent(model: StoreListPageModel, focusRequester: FocusRequester) {
    val nav = LocalNavigatorController.current
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field edits model.inputValue, the state watched by the snapshotFlow in
        // StoreListPageContent, so typing here triggers requestStoreList.
        OsSearchField(
            Modifier.weight(1f).focusRequester(focusRequester),
            textFieldState = model.inputValue,
            text = stringResource(id = R.string.search_hint)
        )
        // The city list opens over the page; a city chosen there asks for that city's stores.
        TextButton(onClick = {
            nav.push {
                // The current filter is passed in as the starting choice, and the fetch is
                // launched after the selector is popped.
                CitySelector(
                    Modifier.fillMaxSize(),
                    showCityList = true,
                    initSelected = model.searchFilter.value,
                    onCloseRequire = { nav.pop() },
                    onSelected = {
                        model.searchFilter.value = it
                        nav.pop()
                        scope.launch { model.fetchStores() }
                    }
                )
            }
        }) {
            val filter = model.searchFilter.value
            // Shows the chosen entry's second part's name, or the first part's stateName when
            // there is none; with no filter at all it shows the all-cities text.
            Text(filter?.let { it.second?.name ?: it.first.stateName } ?: stringResource(id = R.string.store_list_all_cities))
        }
    }
}

/** Above the map and the list: the refresh that loads the stores again. */
@Composable
fun StoreListHeader(onRefresh: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(id = R.string.store_list_nearby), modifier = Modifier.weight(1f))
        // On this page onRefresh launches model.fetchStores in the content's scope.
        IconButton(onClick = onRefresh) {
            Icon(Icons.Filled.Refresh, contentDescription = stringResource(id = R.string.store_list_refresh))
        }
    }
}

/** The map's markers: one for each store with a location (a tap selects it), and one where the user is. */
@Composable
fun ProductMallMapContent(loc: Location?, index: MutableState<Int?>, stores: State<List<Store>>) {
    // The marker's index i is the store's position in the current list, the same index the list
    // rows use, so both select the same store.
    stores.value.forEachIndexed { i, store ->
        store.location?.let { (lat, lng) ->
            val state = remember(lat, lng) { MarkerState(LatLng(lat, lng)) }
            // Returning false leaves the click unconsumed, so the map's default marker behaviour
            // still runs after the selection is set.
            Marker(state = state, title = store.name, onClick = { index.value = i; false })
        }
    }
    loc?.let {
        // The user's position gets a marker with no title, rebuilt when the Location object
        // changes.
        Marker(state = remember(it) { MarkerState(LatLng(it.latitude, it.longitude)) })
    }
}

/**
 * The list's rows: with [params] each store with its radio, the selected one marked; else each
 * store's card. A tap selects the store, and the map moves to it.
 */
fun LazyListScope.ProductMallCompose(states: State<List<Store>>, index: MutableState<Int?>, loc: Location?, params: Boolean) {
    // Rows have no key, so they are identified by position, and i matches the index that the map
    // markers write.
    itemsIndexed(states.value) { i, store ->
        if (params) {
            // This row gets the selected index and a callback that takes the index it reports.
            StoreItemView(store, loc, i, index.value) { index.value = it }
        } else {
            StoreItemViewV2(store, loc, isSelected = index.value == i, onClick = { index.value = i })
        }
    }
}
