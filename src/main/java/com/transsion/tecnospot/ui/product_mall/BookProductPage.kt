package com.transsion.tecnospot.ui.product_mall

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.product_mall.BookProductPageModel
import com.transsion.tecnospot.model.product_mall.bookProductPageState
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import icons.trailingArrowIcon
import java.text.NumberFormat

/*
 * The booking page that the detail page's Book now opens (job 160), written nowhere in the first
 * commit and written here from its callers: BookProductContent names BookProductPage, StoreView and
 * BookProductPageContent, ProductDetailContent.java lays the page out at 360 in AskTheme, the
 * listed ProductDetailContentLambda holds the bodies of the store header (kind 0) and the page
 * (kind 1), ProductMallPageLambda those of the product row and the store picker, and
 * BookProductClickAction pushes the confirm dialog.
 */

@Composable
fun BookProductPage(detail: ProductDetail2, edition: ProductEdition) {
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    val model = remember { BookProductPageModel(activity, scope) }
    CompositionLocalProvider(bookProductPageState provides model) {
        ScriptMappingFoldable(ScriptMappingType.ByWidth(360.0f)) {
            AskTheme { BookProductPageContent(detail, edition) }
        }
    }
}

@Composable
fun BookProductPageContent(detail: ProductDetail2, edition: ProductEdition) {
    val model = bookProductPageState.current
    ScaffoldTemplate(title = detail.name) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StoreView(detail, edition)
                Spacer(Modifier.height(10.dp))
                ProductView(edition)
                Spacer(Modifier.height(10.dp))
                BookInfoView(model)
                // Leaves room for the submit button above the navigation bar.
                Spacer(Modifier.height(60.dp))
            }
            val navigatorController = LocalNavigatorController.current
            val screen = LocalScreen.current
            val info = model.bookInfoState
            // Submitting needs a store and both inputs; without them the button gets null instead
            // of an action.
            val canSubmit = info.canSubmit.value && info.nameInput.value.isNotEmpty() && info.phoneInput.value.isNotEmpty()
            val onSubmit = if (canSubmit) {
                remember(navigatorController, detail, edition, model) {
                    {
                        // BookProductClickAction: the confirm dialog slides in over this page.
                        navigatorController.push(TimedSlideTransition) {
                            // After a booking the dialog closes with this page under it.
                            BookProductConfirmDialog(detail, edition, model.bookInfoState) { nav ->
                                nav.popSync(screen = screen)
                                nav.popSync()
                            }
                        }
                    }
                }
            } else {
                null
            }
            ElevatedButton(
                Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
                stringResource(R.string.submit),
                onSubmit,
            )
        }
    }
}

/** The store header of the booking page: a tap opens the store picker; below it the chosen store. */
@Composable
fun StoreView(detail: ProductDetail2, edition: ProductEdition) {
    val bookProductPageModel = bookProductPageState.current
    val storeListModel = bookProductPageModel.storeListModel
    // The first page of stores loads once; its first store is chosen until another is picked.
    LaunchedEffect(storeListModel) {
        if (storeListModel.storesState.loadingState is LoadingState.Initial) storeListModel.loadStores()
    }
    Card {
        Column {
            val navigatorController = LocalNavigatorController.current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        detectTapGestures { navigatorController.push { StoreListPage2(storeListModel) } }
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.store),
                    style = TextStyle(
                        color = LocalOsColorScheme.current.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Icon(
                    imageVector = trailingArrowIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = LocalOsColorScheme.current.textPrimary,
                )
            }
            Spacer(Modifier.height(20.dp))
            // Without a selected store, only the header row and spacer are drawn.
            val selectedStore = bookProductPageModel.bookInfoState.store.value
            if (selectedStore != null) {
                StoreItemViewV2(selectedStore, storeListModel.currentLocation.getValueOrNull(), false, false, Modifier)
            }
        }
    }
}

/** The chosen edition on the booking page. */
@Composable
fun ProductView(edition: ProductEdition) {
    Card {
        // A null image is replaced by an empty string before it is passed on.
        ProductChildView(edition.name, edition.image ?: "", edition.nameMin, edition.effectivePrice)
    }
}

/** The booker's name and phone, each at most 60 UTF-8 bytes (BookInfoUpdater), and the visit time. */
@Composable
fun BookInfoView(model: BookProductPageModel) {
    val info = model.bookInfoState
    val onName = remember(model) { BookInfoUpdater(model, 0) }
    val onPhone = remember(model) { BookInfoUpdater(model, 1) }
    Card {
        Column {
            OutlinedTextField(
                value = info.nameInput.value,
                onValueChange = { onName(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.xn_name)) },
                singleLine = true,
            )
            Spacer(Modifier.height(10.dp))
            OutlinedTextField(
                value = info.phoneInput.value,
                onValueChange = { onPhone(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_by_phone)) },
                singleLine = true,
            )
            Spacer(Modifier.height(10.dp))
            // The visit time, as the listed PageActionLambda kind 9 picks it: the date-time picker
            // at the time already picked, from now on; the pick goes to selectedId (kind 2 above).
            val context = LocalContext.current
            val onDate = remember(model) { BookInfoUpdater(model, 2) }
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    DialogUtil.showDatePickerDialog(
                        context,
                        true,
                        info.selectedId.value,
                        DateTimeSelectorState.defaultRange().copy(first = System.currentTimeMillis() - 10000L),
                    ) { onDate(it) }
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.reservation_time), style = TextStyle(color = LocalOsColorScheme.current.textPrimary, fontSize = 14.sp))
                Text(info.selectedId.value?.let { formatTime(it / 1000, true) } ?: "", style = TextStyle(color = LocalOsColorScheme.current.textTertiary, fontSize = 14.sp))
            }
        }
    }
}

/** One product line: its picture, name, short name and price, and how many. */
@Composable
fun ProductChildView(name: String, image: String, nameMin: String, price: Float?, number: Int = 1) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AsyncImageEx(image, null, Modifier.size(48.dp))
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, style = TextStyle(color = LocalOsColorScheme.current.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium))
            Text(text = nameMin, style = TextStyle(color = LocalOsColorScheme.current.textTertiary, fontSize = 12.sp))
            price?.let { Text(text = NumberFormat.getNumberInstance().format(it), style = TextStyle(color = LocalOsColorScheme.current.textPrimary, fontSize = 14.sp)) }
        }
        Text(text = "x$number", style = TextStyle(color = LocalOsColorScheme.current.textTertiary, fontSize = 12.sp))
    }
}
