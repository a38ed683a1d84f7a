package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.iconButtonStyle
import com.transsion.tecnospot.ui.others.CountrySwitchButton
import com.transsion.tecnospot.ui.others.MessageButton
import com.transsion.tecnospot.ui.others.OsSearchFieldFake
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Order must match the pager page indices, since page indices are looked up here directly.
 */
val tabNames = listOf("Video", "ForYou", "Following")

@Composable
fun ForumPage(visible: Boolean = false) {
    ThemeV2(enableAnim = true) {
        ScreenContentLambda(visible)()
    }
}

@Composable
fun ForumPageToolbar(onBack: () -> Unit, showSearch: Boolean, background: (() -> Color)?) {
    val suggests = remember { mutableStateOf<List<String>?>(null) }
    // Keyed on Unit, so it fetches once each time the toolbar enters composition.
    LaunchedEffect(Unit) {
        runCatching {
            val idList = RemoteApi.getInstance().fetchHotKeyWords()
            // The hint only changes two seconds after the keywords arrive; until then, on failure,
            // or on an empty list, the placeholder stays the search string.
            delay(2000)
            suggests.value = idList
        }.onFailure {
            it.printStackTrace()
        }
    }
    val navigator = DefaultStateSaver.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background?.invoke() ?: LocalOsColorScheme.current.background, RectangleShape)
            .statusBarsPadding()
            .height(54.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back glyph is drawn with the icon font and only shown together with search.
        if (showSearch) {
            Text(
                text = "\uE973",
                modifier = Modifier
                    .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                    .iconButtonStyle()
                    .clip(CircleShape)
                    .clickable(onClick = {
                        navigator.startPop()
                    })
                    .padding(4.dp)
                    .wrapContentSize(Alignment.Center),
                style = TextStyle(
                    color = LocalOsColorScheme.current.onLayer,
                    fontSize = 18.sp,
                    fontFamily = TranIconFont.fontFamily
                )
            )
        }
        CountrySwitchButton()
        OsSearchFieldFake(
            modifier = Modifier.weight(1f),
            placeholder = suggests.value?.firstOrNull() ?: stringResource(R.string.search),
            onHomeSearchClick = {
                onBack()
                navigator.startPop()
            }
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            SpecialModel.getInstance().getIndependentSiteModel()
            MessageButton(pageName = "Forum")
        }
    }
}

// Reports every tab change after the initial one, together with the previously selected tab.
private suspend fun collectTabChanges(selectedIndex: State<Int>) {
    // Seeded with the current tab so the first reported change already has a previous tab to log.
    var lastTab: Int? = selectedIndex.value
    // snapshotFlow emits the current value first; dropping it keeps a tab_click from being logged
    // on start, when nothing was tapped.
    snapshotFlow { selectedIndex.value }
        .drop(1)
        .collect { index ->
            trackClick("Forum", "tab_click") {
                putString("last_tab", lastTab?.let { tabNames[it] })
                // Index must lie within tabNames, or this throws inside the collector.
                putString("tab", tabNames[index])
            }
            lastTab = index
        }
}

private fun tabTapHandler(scope: CoroutineScope, pagerState: PagerState, index: Int) = PointerInputEventHandler {
    detectTapGestures(onTap = {
        scope.launch {
            scrollToTab(pagerState, index)
        }
    })
}

private suspend fun scrollToTab(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
