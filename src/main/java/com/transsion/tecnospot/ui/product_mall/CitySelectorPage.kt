/*
 * Lets the user pick a province and, optionally, a city for store lookup. CitySelector fetches the
 * provinces, each carrying its own cities, from RemoteApi into a LoadableValue. It restores any
 * initial selection, scrolls to it, and hands the loading state to ReloadableContent, whose retry
 * reruns the same load lambda. CitySelectorList draws each column as a titled lazy list and marks
 * the item equal to the current selection. Selection state lives in CitySelector and goes down as
 * parameters, while taps come back through onSelect and are passed out through onSelected.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Fills the screen inside ThemeV2 and passes no-op callbacks, so close requests are ignored and no
 * selection is reported outward.
 */
@Composable
fun CitySelectorPage(
    showCityList: Boolean = false,
    selected: Pair<ProvinceOfStore, CityOfStore?>? = null
) {
    ThemeV2(
        content = {
            CitySelector(
                Modifier.fillMaxSize(),
                showCityList = showCityList,
                initSelected = selected,
                onCloseRequire = {}
            )
        }
    )
}

/**
 * When showCityList is false, only the province column appears, and each province tap reports
 * (province, null) at once. When it is true, reports come only from city taps. The initial
 * selection is matched against the fetched data by storeId and city id, not by object identity.
 */
@Composable
fun CitySelector(
    modifier: Modifier,
    showCityList: Boolean = false,
    initSelected: Pair<ProvinceOfStore, CityOfStore?>? = null,
    onCloseRequire: () -> Unit,
    onSelected: ((Pair<ProvinceOfStore, CityOfStore?>) -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    val scheme = LocalOsColorScheme.current
    // Holds the chosen province. It stays null until load finishes, or if the fetched list is
    // empty.
    var selectedState by remember {
        mutableStateOf<ProvinceOfStore?>(null)
    }
    var selectedCity by remember {
        mutableStateOf<CityOfStore?>(null)
    }
    val cities = remember {
        LoadableValue<List<ProvinceOfStore>>()
    }

    val cityListScrollState = rememberLazyListState()
    val stateListScrollState = rememberLazyListState()

    // Keyed on initSelected and both list states, so the remembered lambda closes over the current
    // ones. runCatching routes any exception to cities.setError, including ones thrown by the
    // scroll calls after setValue.
    val load: suspend () -> Result<Unit?> = remember(initSelected, stateListScrollState, cityListScrollState) {
        {
            runCatching {
                cities.setLoading()
                val api = RemoteApi.getInstance()
                val list = api.fetchCitiesForStore()
                cities.setValue(list)

                // observe select
                if (initSelected == null) {
                    // With no initial selection, the first province is preselected and no city is
                    // chosen.
                    list.firstOrNull()?.let {
                        selectedState = it
                        selectedCity = null
                    }
                } else {
                    val (targetProvince, targetCity) = initSelected
                    // withIndex keeps each entry's position for scrolling. The city is searched
                    // only inside the matched province, so if the province is not found, both
                    // selections end up null and neither list scrolls.
                    val selectedProvinceInList = list.withIndex()
                        .find { it.value.storeId == targetProvince.storeId }
                    val selectedCityInList = targetCity?.let { tc ->
                        selectedProvinceInList?.value?.cities?.withIndex()?.find {
                            it.value.id == tc.id
                        }
                    }
                    selectedState = selectedProvinceInList?.value
                    selectedCity = selectedCityInList?.value
                    // auto scroll to select, keeping one entry above it visible
                    selectedProvinceInList?.let {
                        // For example, a match at index 5 scrolls to item 4, and a match at index
                        // 0 stays at 0 because of max.
                        stateListScrollState.scrollToItem(
                            max(
                                0,
                                it.index - 1
                            )
                        )
                    }
                    selectedCityInList?.let {
                        cityListScrollState.scrollToItem(
                            max(
                                0,
                                it.index - 1
                            )
                        )
                    }
                }
            }.onFailure { e ->
                cities.setError(e)
            }
        }
    }

    // The Unit key runs the first load once, when the selector enters composition. Later loads
    // come only from onReload.
    LaunchedEffect(Unit) {
        load()
    }

    // Shows loading, error or data from the LoadableValue state. Retrying launches load in the
    // composition's scope, which also resets the selection from initSelected.
    ReloadableContent(
        modifier = modifier,
        state = cities.getState() as LoadingState<List<ProvinceOfStore>>,
        onReload = {
            scope.launch {
                load()
            }
        }
    ) { data ->
        // data loaded
        Row(
            modifier = modifier.fillMaxSize()
        ) {
            // province list
            CitySelectorList(
                modifier = Modifier.weight(1f),
                title = "Province",
                list = data,
                onSelect = { province ->
                    // province selected
                    if (selectedState?.storeId != province.storeId) {
                        // Switching to a different province clears the city and scrolls the city
                        // list back to the top, since its contents change. Tapping the already
                        // selected province keeps the chosen city.
                        selectedState = province
                        selectedCity = null
                        scope.launch {
                            cityListScrollState.scrollToItem(0)
                        }
                    }
                    if (!showCityList) onSelected?.invoke(province to null)
                },
                selected = selectedState,
                listState = stateListScrollState,
                showSelectedIcon = !showCityList,
                cornerRadius = 0f
            ) { _, province ->
                province.stateName
            }
            // city list
            if (showCityList) {
                // Tapping the selected city again clears it, so a repeated tap reports (province,
                // null). Nothing is reported while no province is selected.
                CitySelectorList(
                    modifier = Modifier.weight(1f),
                    title = "City",
                    list = selectedState?.cities,
                    onSelect = { city ->
                        selectedCity = if (selectedCity?.id == city.id) null
                        else city
                        selectedState?.let { onSelected?.invoke(it to selectedCity) }
                    },
                    selected = selectedCity,
                    listState = cityListScrollState,
                    showSelectedIcon = true,
                    cornerRadius = 0f
                ) { _, city ->
                    city.name
                }
            }
        }
    }
}

/**
 * Renders any item type through itemLabel. The check mark appears on the item that equals selected
 * by ==, so the highlight follows the type's equals. With singleLine left false, labels wrap
 * without limit. cornerRadius is read as dp.
 */
@Composable
fun <T> CitySelectorList(
    modifier: Modifier,
    title: String,
    list: List<T>?,
    onSelect: (T) -> Unit,
    selected: T?,
    listState: LazyListState,
    showSelectedIcon: Boolean,
    singleLine: Boolean = false,
    cornerRadius: Float,
    itemLabel: (index: Int, item: T) -> String
) {
    val scheme = LocalOsColorScheme.current
    // When showSelectedIcon is false, trailing draws nothing. The province column uses this while
    // the city column is shown.
    val trailing: @Composable () -> Unit = {
        if (showSelectedIcon) Icon(Icons.Default.Done, contentDescription = null)
    }
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomFont.style16.copy(color = scheme.textPrimary)
        )
        // A null or empty list shows EmptyIndicator instead, for example the city column before
        // any province is selected, or a province with no cities.
        if (list.isNullOrEmpty()) EmptyIndicator()
        else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = listState,
                // keep the last entries clear of the navigation bar
                contentPadding = PaddingValues(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            ) {
                itemsIndexed(list) { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(cornerRadius.dp))
                            .clickable { onSelect(item) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = itemLabel(index, item),
                            modifier = Modifier.weight(1f),
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE
                        )
                        // Each row compares itself against selected, so every item equal to it
                        // gets the trailing content.
                        if (item == selected) trailing()
                    }
                }
            }
        }
    }
}
