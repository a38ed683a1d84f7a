/*
 * Shows a list of sites to choose from and switches the app to the one picked. CountrySelectorPage
 * first shows the cached sites from SpecialModel, or a loading state if there are none, then
 * replaces them with a freshly fetched list. Both lists pass through sortAndSelectCountries, which
 * puts Global first, orders the rest by name and marks the row of the site passed in.
 * OsPageContent and drawCountryItem draw that shared loadable state as tappable rows.
 * CountrySwitchButton shows the current site's banner and opens the page on tap; a pick then runs
 * confirmSiteSwitch, which switches the site under a loading dialog, caches a flag and pops the
 * page.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.Color
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.mainTheme
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.lib_domain.CacheUtils
import kotlinx.coroutines.launch

/**
 * 切换站点界面, 这里可以切换website
 *
 * @param item 当前选择的国家信息
 * @param onSelect 选择后的回调对象
 */
@Composable
fun CountrySelectorPage(
    item: SiteItem? = null,
    onSelect: ((SiteItem) -> Unit)? = null,
) {
    // Remembered so the loading, list or error state survives recomposition; OsPageContent reads
    // the same object to choose what to draw.
    val countriesValue = remember { LoadableValue<List<SiteItem>>() }
    // 国家列表选中的索引
    val defaultValue = remember { mutableStateOf<Int?>(null) }

    // 更新数据
    LaunchedEffect(Unit) {
        // The LoadableValue is the receiver, so `this` below is countriesValue; any exception in
        // the block, including the one thrown further down, ends in onFailure.
        countriesValue.runCatching {
            // 先使用缓存数据
            SpecialModel.instance.sitesFlow.value
                ?.sites
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // A non-empty cache is shown at once; a missing or empty cache falls to the
                    // elvis branch, which sets the loading state instead.
                    sortAndSelectCountries(it, item, this, defaultValue)
                } ?: apply { setLoading() }

            // 更新站点信息
            SpecialUtil.updateSites()?.let {
                // A null result from updateSites throws, and the handler below then puts
                // countriesValue into its error state.
                sortAndSelectCountries(it.sites, item, this, defaultValue)
            } ?: throw ExceptionWithErrCode(-1, "Fetch sites err and no cached")
        }.onFailure {
            countriesValue.setError(it)
        }
    }

    AskTheme {
        OsPageContent(countriesValue, onSelect, defaultValue)
    }
}

/**
 * The selector's page: a bar titled "Choose Country" whose title and the back key go back, and the
 * sites, once loaded, one row each with a divider below all but the last; a tap selects its row
 * and hands the site to [onSelect].
 */
@Composable
private fun OsPageContent(
    countriesValue: LoadableValue<List<SiteItem>>,
    onSelect: ((SiteItem) -> Unit)?,
    defaultValue: MutableState<Int?>,
) {
    val osColorScheme = LocalOsColorScheme.current
    val navigatorController = LocalNavigatorController.current
    // Keyed on the controller so the back key and the top bar action share one lambda that pops
    // the current page.
    val navigateBack: () -> Unit = remember(navigatorController) { { navigatorController.pop() } }
    BackHandler(onBack = navigateBack)
    ScaffoldTemplate("Choose Country", Modifier.fillMaxSize(), topBarColor = osColorScheme.layerHigh, onAction = navigateBack) { padding ->
        @Suppress("UNCHECKED_CAST")
        val state = countriesValue.getState() as LoadingState<List<SiteItem>>
        ReloadableContent(Modifier.padding(padding).fillMaxSize(), state) { sites ->
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are indexed in sorted order, the same order in which sortAndSelectCountries
                // computes defaultValue, so comparing the two marks the right row.
                itemsIndexed(sites) { index, site ->
                    Column {
                        drawCountryItem(site, defaultValue.value == index) {
                            // The selection is updated and the event tracked even when onSelect is null.
                            defaultValue.value = index
                            onSelect?.invoke(site)
                            trackClick("home", "site_click") { putString("site", site.countryCode) }
                        }
                        // Divider below every item except the last one
                        if (index + 1 < sites.size) {
                            HorizontalDivider(
                                Modifier.padding(start = 24.dp).fillMaxWidth(),
                                0.5.dp,
                                if (isSystemInDarkTheme()) Color(0x1FFFFFFF) else Color(0x14000000),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * 切换站点按钮
 *
 *@param modifier - 默认值： Modifier.size(26.dp) 将要绘制的元素
 */
@Composable
fun CountrySwitchButton(
    modifier: Modifier = Modifier.size(26.dp),
) {
    // The navigator from mainTheme is preferred; LocalNavigatorController is used only when
    // mainTheme.current is null.
    val navigator = mainTheme.current ?: LocalNavigatorController.current
    // The site is read at composition; pointerInput is keyed on it, so a new site restarts the tap
    // handler and the page opens with the new site marked.
    val site = SpecialModel.instance.siteItem
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val request = ImageRequest.Builder(context)
        .data(site.banner)
        .crossfade(true)
        .build()
    AsyncImage(model = request,
        contentDescription = "country switch button",
        modifier = modifier.pointerInput(site) {
            detectTapGestures {
                // The tap opens the site selector; the chosen site is switched to there. The tap
                // callback is not a suspend context, so the suspending dialog flow runs in the
                // remembered scope.
                navigator.push {
                    // The current site is passed so its row shows the check mark.
                    CountrySelectorPage(site) { selected ->
                        scope.launch { confirmSiteSwitch(navigator, selected, context) }
                    }
                }
            }
        })
}

/**
 * 绘制国家条目的 Composable 函数，展示单个国家的相关信息并根据选中状态显示相应的标识，同时处理点击事件。
 *
 * 该函数主要用于在列表中展示一个国家的基本信息，包括图标、国家名称，并根据 preSelected 显示是否为当前选中的国家。
 * 当用户点击该国家条目时，会调用传入的 onClick 回调函数来处理相应的逻辑。
 *
 * @param item 代表一个国家的 [SiteItem] 对象，包含了该国家的相关信息，如图标 URL、国家名称等。
 * @param preSelected 表示当前国家是否为选中状态，若为 true，则显示选中标识，否则不显示。
 * @param onClick 当用户点击该国家条目时执行的回调函数。
 */
@Composable
fun drawCountryItem(
    item: SiteItem,
    preSelected: Boolean,
    onClick: () -> Unit,
) {
    val osColor = LocalOsColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 32dp image of the site's banner comes before the country name, which takes all
        // remaining width.
        AsyncImageEx(item.banner, null, Modifier.size(32.dp))
        Text(
            text = item.country,
            style = CustomFont.style16.copy(color = osColor.textSecondary),
            modifier = Modifier.weight(1f),
        )
        // Only the selected row gets the check glyph drawn in TranIconFont in the brand colour.
        if (preSelected) {
            Text(
                text = "\uea51",
                style = TextStyle(
                    color = osColor.brandPrimary,
                    fontSize = 18.5.sp,
                    fontFamily = TranIconFont.fontFamily,
                ),
            )
        }
    }
}

/**
 * 排序国家列表，以 Global 在最前，然后按 country 的 A-Z 排序，
 * 并找到即将选择的国家索引[defaultValue]
 */
private fun sortAndSelectCountries(
    countries: List<SiteItem>,
    selectedCountry: SiteItem?,
    loadableValue: LoadableValue<List<SiteItem>>,
    defaultValue: MutableState<Int?>,
): List<SiteItem> {
    val defaultCountry = SiteItem.GLOBAL_SITE
    // Booleans sort false before true, so the Global site, whose comparison is false, comes first,
    // and the rest follow by country name; for example [India, Global, Egypt] becomes [Global,
    // Egypt, India].
    val sorted = countries.sortedWith(compareBy<SiteItem> { it.countryCode != defaultCountry.countryCode }
        .thenBy { it.country })

    // The index is set only while it is still null, so the value from the cached list survives the
    // second call made with the fetched list.
    if (defaultValue.value == null && selectedCountry != null) {
        // An equal item is searched for first; failing that, a site with the same countryCode is
        // accepted, for example when the fetched item differs in other fields.
        val defaultSite: IndexedValue<SiteItem>? = sorted.withIndex().firstOrNull { it.value == selectedCountry }
            ?: sorted.withIndex().firstOrNull { it.value.countryCode == selectedCountry.countryCode }
        // With no match, defaultValue stays null and no row shows the check mark.
        defaultSite?.run {
            defaultValue.value = defaultSite.index
        }
    }
    // Publishing the sorted list moves countriesValue out of loading, so the rows appear.
    loadableValue.setValue(sorted)
    return sorted
}

/**
 * Runs in the button's coroutine scope after a site is tapped on the selector page.
 */
private suspend fun confirmSiteSwitch(navigator: NavigatorController, site: SiteItem, context: Context) {
    // The loading dialog stays up while the site switch and caching run inside this block.
    DialogUtil.showLoadingDialogAutoDismiss(navigator, "") {
        switchSiteAndCache(site, context)
    }
    // popSync runs after DialogUtil.showLoadingDialogAutoDismiss returns.
    navigator.popSync()
}

/**
 * SpecialUtil.switchSiteWithLock does the switch; cacheChooseSite is passed to it as the block to
 * run.
 */
private suspend fun switchSiteAndCache(site: SiteItem, context: Context) {
    SpecialUtil.switchSiteWithLock(site) {
        cacheChooseSite(context)
    }
}

private suspend fun cacheChooseSite(context: Context) {
    CacheUtils.getInstance(context)
    // Stores true under "is_choose_site" to record that the user has chosen a site.
    CacheUtils.getInstance(context).putBoolean("is_choose_site", true)
}
