/*
 * Lists the stores of a StoreListPage2Model and lets the user search, filter by city and pick one.
 * The page keeps no state of its own: the search text, the city filter, the loaded stores, the
 * selection and the current location all live in the model. A search, a city pick and the retry
 * button all call the same reload. Scrolling to the end fetches the next page. In pick mode, a tap
 * records the store in the model and passes it to the screen's pop.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.others.OsSearchField
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import kotlinx.coroutines.launch

/**
 * The store picker of the coupon and redemption pages over [model]: its stores page by page, a
 * search and a city. With [pickMode] a tap picks the store and closes the page.
 */
@Composable
fun StoreListPage2(model: StoreListPage2Model, pickMode: Boolean = true) {
    ThemeV2 {
        StoreListPageInner(model, pickMode)
    }
}

@Composable
fun StoreListPageInner(model: StoreListPage2Model, pickMode: Boolean) {
    val scope = rememberCoroutineScope()
    val nav = LocalNavigatorController.current
    val screen = LocalScreen.current
    // Shared by the search action, the city pick and the retry button. It runs in this
    // composition's scope with reloadOrLoadNext set, unlike the first load and the next-page
    // loads.
    val reload: () -> Unit = { scope.launch { model.loadStores(reloadOrLoadNext = true) } }
    // A model that has not loaded yet loads its first page here.
    LaunchedEffect(model) {
        if (model.storesState.loadingState is LoadingState.Initial) model.loadStores()
    }
    ScaffoldTemplate(title = stringResource(id = R.string.store_list)) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A search drops the city and asks for the stores again.
                OsSearchField(
                    Modifier.weight(1f),
                    textFieldState = model.searchField.textFieldState,
                    text = stringResource(id = R.string.search_hint),
                    onKeyboardAction = KeyboardActionHandler {
                        model.searchFilter.value = null
                        reload()
                    }
                )
                TextButton(onClick = {
                    nav.push {
                        // The selector opens on the current filter. A pick stores the province and
                        // city pair, closes the selector and then reloads. Closing without a pick
                        // only pops, so the filter and the list stay as they were.
                        CitySelector(
                            Modifier.fillMaxSize(),
                            showCityList = true,
                            initSelected = model.searchFilter.value as Pair<ProvinceOfStore, CityOfStore?>?,
                            onCloseRequire = { nav.pop() },
                            onSelected = {
                                model.searchFilter.value = it
                                nav.pop()
                                reload()
                            }
                        )
                    }
                }) {
                    // The label names the chosen city, or the province's stateName when the pair
                    // has no city. With no filter at all it shows the all-cities text.
                    val filter = model.searchFilter.value as Pair<ProvinceOfStore, CityOfStore?>?
                    Text(filter?.let { it.second?.name ?: it.first.stateName } ?: stringResource(id = R.string.store_list_all_cities))
                }
            }
            // The list is drawn only once storesState has loaded; until then this shows the
            // loading or failure state, and a retry goes through reload.
            ReloadableContent(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = model.storesState.loadingState as LoadingState<UpdatableState<MutableList<Store>>>,
                onReload = reload
            ) { updatable ->
                val stores = updatable.observableState.value.toList()
                // An empty result shows the indicator instead of the column, so no next-page load
                // is started for it.
                if (stores.isEmpty()) {
                    EmptyIndicator()
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // A row is highlighted when it equals currentSelectedStore; a tap writes
                        // selectedStore, which is the value StoreView reads on the booking page.
                        itemsIndexed(stores) { i, store ->
                            StoreItemViewV2(store, model.currentLocation.getValueOrNull(),
                                isSelected = model.currentSelectedStore == store,
                                onClick = {
                                    model.selectedStore.value = store
                                    if (pickMode) screen?.pop(store)
                                })
                            // The last store shown asks for the next page, once for each length.
                            if (i == stores.lastIndex) {
                                // Keyed on the list length. With 20 stores, item 19 asks for more.
                                // If 20 more arrive, the new item 39 asks again. If none arrive,
                                // the key is unchanged and no new request starts while that item
                                // stays composed.
                                LaunchedEffect(stores.size) { model.loadStores(showLoading = false) }
                            }
                        }
                    }
                }
            }
        }
    }
}
