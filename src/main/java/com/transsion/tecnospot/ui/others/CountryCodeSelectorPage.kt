package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.AskTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

@Composable
fun CountryCodeSelectorPage(
    initSelectedCountryCode: CountryCodeData? = null,
    onSelected: ((CountryCodeData?) -> Unit)? = null
) {
    var initSelectedIndex by remember { mutableStateOf<Int?>(null) }
    // Selection is kept here rather than in the list, so it survives filtering.
    var selectedItem by remember { mutableStateOf<CountryCodeData?>(null) }

    val countriesData = remember { LoadableValue<List<CountryCodeData>>() }
    // Keyed on Unit, so loading runs once; a later change to initSelectedCountryCode does not
    // reload or reselect.
    LaunchedEffect(Unit, block = {
        countriesData.setLoading()
        kotlin.runCatching {
            val data = withContext(Dispatchers.IO) {
                // map copies the values into a List so items can be addressed by index for
                // scrolling.
                CountryCodeData.countryList
            }
            // The index and selection are written before setSuccess, with no suspension in
            // between, so the list and its scroll target should arrive together.
            initSelectedCountryCode?.let { code ->
                // Exact match first, then fall back to the same country code
                (data.withIndex().find { it.value == code }
                    ?: data.withIndex().find { it.value.countryCode == code.countryCode })
                    ?.let {
                        initSelectedIndex = it.index
                        selectedItem = it.value
                    }
            }
            countriesData.setValue(data)
        }.onFailure {
            countriesData.setError(it)
        }
    })

    AskTheme {
        //UI
        CountryCodeSelectorContent(
            countriesData,
            initSelectedIndex,
            selectedItem,
            onItemClick = {
                selectedItem = it
                onSelected?.invoke(it)
            }
        )
    }
}

@Composable
private fun CountryCodeSelectorContent(
    countriesData: LoadableValue<List<CountryCodeData>>,
    initSelectedIndex: Int?,
    selectedItem: CountryCodeData?,
    onItemClick: (CountryCodeData) -> Unit
) {
    var listFiltered by remember { mutableStateOf<List<CountryCodeData>?>(null) }
    val state = rememberLazyListState()
    val countries = countriesData.valueOrNull
    val searchState = rememberTextFieldState()
    // initSelectedIndex points into the unfiltered list, so this scroll is only correct while no
    // filter is applied.
    LaunchedEffect(initSelectedIndex, block = {
        initSelectedIndex?.let(block = {
            state.scrollToItem(it)
        })
    })
    countries?.let { list ->
        LaunchedEffect(list) {
            // An empty query clears the filter so the full list is shown
            snapshotFlow { searchState.text }.collect { text ->
                listFiltered = if (text.isEmpty()) {
                    null
                } else {
                    // areaCode is matched case-sensitively and the names ignore case; an entry
                    // with a null areaCode can still match by name.
                    list.filter {
                        (it.getAreaCode()?.contains(text, false) ?: false)
                                || it.countryNameLocalized.contains(text, true)
                                || it.countryName.contains(text, true)
                    }
                }
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            BasicTextField(
                state = searchState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            LazyColumn(state = state) {
                items(listFiltered ?: list) { item ->
                    CountryCodeItem(item, item == selectedItem) {
                        onItemClick(item)
                    }
                }
            }
        }
    }
}

@Composable
fun CountryCodeItem(data: CountryCodeData, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = data.getAreaCode()?.let { "+${it}" }.orEmpty(),
            modifier = Modifier.widthIn(min = 54.dp),
            style = CustomFont.style16,
            color = LocalOsColorScheme.current.textSecondary
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = kotlin.runCatching {
                    // setRegion throws for codes that are not well-formed regions, and the !!
                    // throws if MyApp.instance is unset. In both cases runCatching falls back to
                    // the stored countryName.
                    Locale.Builder().setRegion(data.countryCode).build()
                        .getDisplayCountry(MyApp.instance!!.getCurrentLocale())
                }.getOrNull() ?: data.countryName,
                style = CustomFont.style16,
                color = LocalOsColorScheme.current.textSecondary
            )

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = data.countryNameLocalized,
                style = CustomFont.defaultStyle,
                color = LocalOsColorScheme.current.textInfo
            )
        }

        if (isSelected) {
            Text(
                text = "\uea51",
                fontFamily = TranIconFont.fontFamily,
                fontSize = 18.5.sp,
                color = LocalOsColorScheme.current.brandPrimary
            )
        }
    }
}
