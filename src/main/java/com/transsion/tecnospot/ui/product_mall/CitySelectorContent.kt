/*
 * Draws a two-column picker for choosing a store's state and city from a list of provinces, with a
 * header that echoes the current choice. The selection lives in two MutableState holders supplied
 * by the caller. The header reads them, the state column marks the current province, and the city
 * column lists that province's cities. Clicks go to remembered handler objects that are given
 * those same holders, and the state column's handler also gets the city list's scroll state and
 * the coroutine scope.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlinx.coroutines.CoroutineScope

class CitySelectorContent(
    val modifier: Modifier,
    val colors: OsColorScheme,
    val cityState: MutableState<CityOfStore?>,
    val provinceState: MutableState<ProvinceOfStore?>,
    val onCitySelected: (CityOfStore) -> Unit,
    val provinceListState: LazyListState,
    val coroutineScope: CoroutineScope,
    val cityListState: LazyListState,
    val showCityList: Boolean,
) : @Composable (List<ProvinceOfStore>) -> Unit {

    @Composable
    override fun invoke(provinceOfStoreList: List<ProvinceOfStore>) {
        // With no provinces there is nothing to pick, so only the empty indicator is drawn and no
        // header appears.
        if (provinceOfStoreList.isEmpty()) {
            EmptyIndicator()
        } else {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImageEx(
                        "file:///android_asset/vector/store/v3/earth.svg",
                        null,
                        Modifier.size(18.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.width(4.dp))
                    // The text falls back in order: city name, then state name, then the prompt
                    // string. For example, a picked state with no city shows that state's
                    // stateName. Weight 1 lets the text take the leftover width, which pushes the
                    // icon to the end of the row.
                    Text(
                        text = cityState.value?.name ?: provinceState.value?.stateName
                            ?: stringResource(R.string.select_city),
                        modifier = Modifier.weight(1f, fill = true),
                        style = CustomFont.textStyle.copy(
                            color = colors.textSecondary,
                            fontWeight = androidx.compose.ui.text.font.x_2.i
                        )
                    )
                    // The icon is only shown once a city or a state has been picked
                    if ((cityState.value?.name ?: provinceState.value?.stateName) != null) {
                        Spacer(Modifier.width(4.dp))
                        val iconStyle = TextStyle(
                            color = LocalOsColorScheme.current.primary,
                            fontSize = 16.sp,
                            fontFamily = TranIconFont.getFontFamily()
                        )
                        val iconModifier = Modifier.clip(k1.f_2.a)
                        // Remembered on onCitySelected, so the same action object is reused across
                        // recompositions until that callback changes. It is built with kind 2 and
                        // both selection holders.
                        val onIconClick = remember(onCitySelected) {
                            SelectionAction(onCitySelected, 2, cityState, provinceState)
                        }
                        // Clip is applied before clickable, so the click indication stays inside
                        // the clipped shape.
                        Text(
                            text = "\ue90e",
                            modifier = iconModifier
                                .clickable(onClick = onIconClick)
                                .padding(4.dp),
                            style = iconStyle
                        )
                    }
                }
                // The weights 0.344 and 0.656 add up to 1, so the state column takes about a third
                // of the width and the city column takes the rest. The columns label their items
                // through SelectorCallback kinds 0 and 1, which return stateName and name.
                Row {
                    //省列表
                    CitySelectorList(
                        Modifier.weight(0.344f, fill = true),
                        stringResource(R.string.address_state),
                        provinceOfStoreList,
                        remember { SelectorCallback(0) },
                        provinceState.value,
                        provinceListState,
                        true,
                        itemPadding = 16.dp,
                        onItemClick = remember(coroutineScope, cityListState) {
                            // Keyed only on coroutineScope and cityListState, so the handler keeps
                            // the selection holders it was first built with until one of those
                            // keys changes.
                            ProvinceSelectHandler(coroutineScope, provinceState, cityState, cityListState, 0)
                        }
                    )
                    // The 48 dp vertical padding keeps the divider away from the row's top and
                    // bottom edges, while fillMaxHeight stretches it across the rest.
                    VerticalDivider(
                        modifier = Modifier
                            .padding(vertical = 48.dp)
                            .fillMaxHeight(),
                        thickness = 1.dp,
                        color = colors.fillWeaker
                    )
                    // 选择市
                    CitySelectorList(
                        Modifier.weight(0.656f, fill = true),
                        stringResource(R.string.address_city),
                        provinceState.value?.cities,
                        remember { SelectorCallback(1) },
                        cityState.value,
                        cityListState,
                        false,
                        showCityList,
                        16.dp,
                        remember(onCitySelected) {
                            // The city items come from provinceState.value?.cities, which is null
                            // until a state is chosen.
                            CitySelectHandler(onCitySelected, cityState, provinceState, 0)
                        }
                    )
                }
            }
        }
    }
}
