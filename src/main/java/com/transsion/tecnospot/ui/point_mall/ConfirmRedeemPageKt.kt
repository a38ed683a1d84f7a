/*
 * Shows the point mall's confirm-redeem screen. When a loaded item detail is given, it shows that
 * detail straight away. Otherwise it fetches the detail by id through loadDetail, which moves a
 * LoadableValue through its loading, value and error states; ReloadableContent displays those
 * states and offers a retry. The page body is handed to PointMallPageTemplate and
 * ConfirmRedeemPageContent, together with the composition's nav controller, context, coroutine
 * scope and screen. The other composables are building blocks: a required-field label wrapper, the
 * name, country code and phone input card, an item summary card with formatted points, and a store
 * section that shows either the chosen store or a prompt to pick one.
 */
@file:JvmName("ConfirmRedeemPageKt")

package com.transsion.tecnospot.ui.point_mall

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.others.CountryCodeData
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsBaseTextField
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.product_mall.BasicStoreSubView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.LocalNavController
import kotlinx.coroutines.launch
import java.text.NumberFormat

/**
 * A non-null detail wins and is shown at once. Otherwise a non-null id starts a network load. If
 * both are null, nothing is composed at all.
 */
@Composable
fun ConfirmRedeemPage(detail: RedemptionItemDetail? = null, id: Long? = null) {
    if (detail == null) {
        val id = id
        if(id != null) {
            val bgColor = LocalOsColorScheme.current.bgPrimary
            val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
            // The holder is remembered so it survives recomposition; without remember, each
            // recomposition would start from a fresh, empty holder and the loaded result would be
            // lost.
            val item = remember {  LoadableValue<RedemptionItemDetail>() }
            // Reading item.state.value here subscribes this composable to the holder, so each
            // setLoading, setValue or setError done by loadDetail recomposes the page. The cast
            // assumes the state is a LoadingState of the detail type.
            val loadingState = item.state.value as LoadingState<RedemptionItemDetail>

            // The retry path launches another loadDetail in the remembered scope, so the request
            // belongs to this composable and is cancelled when it leaves composition.
            fun reload() {
                coroutineScope.launch {
                    loadDetail(item, id)
                }
            }

            // Keyed on Unit, the first fetch runs once when the page enters composition, not on
            // every recomposition. A different id arriving while the page stays composed does not
            // trigger a new fetch.
            LaunchedEffect(Unit) {
                loadDetail(item, id)
            }
            // ReloadableContent gets the current loading state and the retry callback. Its
            // trailing lambda receives the loaded detail as it, which goes to the same inner page
            // used when a detail is passed in directly.
            ReloadableContent(
                Modifier
                    .fillMaxSize()
                    .background(bgColor),
                state = loadingState,
                onReload = {reload()}) {
                ConfirmRedeemPageInner(it)
            }
        }


    } else {
        ConfirmRedeemPageInner(detail)
    }
}

@Composable
fun ConfirmRedeemPageInner(item: RedemptionItemDetail) {
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    val ctx = LocalContext.current
    val nav = LocalNavController.current
    // An ancestor must provide LocalScreen; the !! throws a NullPointerException if this page is
    // composed without one.
    val screen = LocalScreen.current!!

    PointMallPageTemplate(
        title = stringResource(R.string.redemption_item_order_page_title)){
        ConfirmRedeemPageContent(nav, ctx, coroutineScope, item, screen)
    }
}


/**
 * Lays out one card: the name on its own row, then the country code (at most 120dp wide) beside
 * the phone field, which takes the remaining width. The caller owns all text states, the selected
 * country and the validators, so this view holds only the focus requester.
 */
@Composable
fun ConsumerInfoInputView(
    nameState: TextFieldState,
    countryCodeState: TextFieldState,
    phoneState: TextFieldState,
    countryCode: MutableState<CountryCodeData?>,
    consumerNameValidator: OsTextFieldValidator,
    phoneNumberValidator: OsTextFieldValidator
) {
    val colors = LocalOsColorScheme.current
    val nav = LocalNavController.current
    val focusRequester = remember { FocusRequester() }

    // Focus moves to the name field once, on entry, because that field is the only one given
    // focusRequester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = Modifier.cardModifier()
            .padding(16.dp)
    ) {
        LabeledField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.name)
        ) {
            PointActionItemName(nameState, focusRequester, consumerNameValidator)
        }

        Spacer(Modifier.height(16.dp))

        Row {
            // Seeds the country code text once from the selected country; for example, an area
            // code of 234 becomes "+234" with the cursor at the end. If no country is selected or
            // it has no area code, the field is left untouched. Because the effect is keyed on
            // Unit, a later change to countryCode.value does not reseed it.
            LaunchedEffect(Unit) {
                countryCode.value?.getAreaCode()?.let { countryCodeState.setTextAndPlaceCursorAtEnd("+$it") }
            }

            // country code field
            LabeledField(
                modifier = Modifier.widthIn(max = 120.dp),
                label = stringResource(R.string.cc)
            ) {
                CountryCodeFieldContent(
                    colors,
                    countryCodeState,
                    nav,
                    countryCode
                )
            }

            // Cellphone + validator
            Spacer(Modifier.width(8.dp))

            LabeledField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.phone)
            ) {
                PhoneFieldContent(
                    phoneState,
                    phoneNumberValidator
                )
            }
        }
    }
}

/**
 * Marks every wrapped field as required with a red asterisk, followed by the label on one
 * ellipsized line and 8dp of space above the content. The caller's modifier sizes the whole
 * column, which is how the row above splits its width.
 */
@Composable
fun LabeledField(
    modifier: Modifier,
    label: String,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "*",
                style = CustomFont.style16.copy(color = Color.Red)
            )
            Spacer(Modifier.width(4.dp))

            Text(
                text = label,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = CustomFont.style16.copy(color = LocalOsColorScheme.current.textPrimary)
            )
        }

        Spacer(Modifier.height(8.dp))

        content()
    }
}

@Composable
fun ItemSummary(detail: RedemptionItemDetail) {
    val colors = LocalOsColorScheme.current
    Row(
        modifier = Modifier.cardModifier()
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first entry of detail.images is loaded. A null or empty list gives a null
        // model, leaving just the tinted 84dp box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(detail.images?.firstOrNull())
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(84.dp)
                .clipWithShape(cornerShape())
                .background(colors.fillWeakest)
                .padding(8.dp)
        )
        Spacer(Modifier.width(10.dp))

        // The text column is at least as tall as the image, and SpaceBetween pushes the points row
        // to its bottom.
        Column(
            modifier = Modifier.weight(1f).heightIn(min = 84.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text(
                    text = detail.name,
                    modifier = Modifier.fillMaxWidth(),
                    style = CustomFont.style16.copy(color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                )
                Spacer(Modifier.height(4.dp))

                // Quantity
                Text(
                    text = "Qty: 1",
                    style = CustomFont.defaultStyle.copy(color = colors.textSecondary)
                )

                // Selected Edition Name
                detail.editionDescription?.let {
                    // The spacer sits inside let, so no gap is added when there is no edition
                    // description.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = it,
                        style = CustomFont.defaultStyle.copy(color = colors.textSecondary)
                    )

                }
            }

            Spacer(Modifier.height(8.dp))

            PointsText(detail.points)
        }

    }
}

@Composable
fun PointsText(pts: Int){
    // getNumberInstance follows the device's default locale for grouping; for example, 12500 shows
    // as "12,500" in an English locale.
    val numberFormat = NumberFormat.getNumberInstance()
    val colors = LocalOsColorScheme.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImageEx(
            "file:///android_asset/vector/points/point.svg",
            null,
            Modifier.width(13.dp).height(14.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(6.dp))

        Text(
            text = "${numberFormat.format(pts)}",
            style = CustomFont.style16.copy(color = colors.textPrimary, fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Reading storeState.value during composition means a change of selected store recomposes this
 * section. With a store, onLocate is called on every composition, and a null onLocate passes a
 * null location. Without a store, a tinted, clickable prompt is shown instead. Both paths lead to
 * onSelect.
 */
@Composable
fun StoreSection(
    storeState: State<Store?>,
    onLocate: (() -> Location?)?,
    onSelect: () -> Unit
) {
    val colors = LocalOsColorScheme.current
    val store = storeState.value
    Box(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = 115.dp)
            .cardModifier()
            .padding(16.dp)
    ) {
        if (store != null) {
            Column {
                val location = onLocate?.invoke()
                BasicStoreSubView(
                    store,
                    location,
                    false,
                    CustomFont.style16.copy(color = colors.textPrimary, fontWeight = FontWeight(500)),
                    onSelect
                )
            }
        } else {
            Row(
                modifier = Modifier.padding(12.dp)
                    .clipWithShape(cornerShape())
                    .background(colors.brandPrimary.copy(alpha = 0.1f))
                    .clickable { onSelect() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // icon size in pixels for the image loader
                val iconSize = with(LocalDensity.current) { 32.dp.toPx() }.toInt()
                // At a density of 2.75, 32dp converts to 88, so the SVG is requested at 88 by 88
                // pixels.
                AsyncImageEx(
                    "file:///android_asset/vector/redemption_detail_page/select_store.svg",
                    null,
                    Modifier,
                    size = Size(iconSize, iconSize)
                )
                Spacer(Modifier.width(14.dp))
                Text(
                    text = stringResource(R.string.select_pickup_store),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = CustomFont.style14.copy(color = colors.brandPrimary),
                )
            }
        }
    }
}

/**
 * The value is marked as loading before the request, so the UI shows progress on the first load
 * and on every retry. On success the result is stored. Any Throwable from the fetch is printed and
 * stored through setError, so the page shows its error state with a retry instead of the exception
 * propagating.
 */
suspend fun loadDetail(loadable: LoadableValue<RedemptionItemDetail>, id: Long) {
    loadable.setLoading()
    try {
        val result = RemoteApi.getInstance().fetchRedemptionItemDetail(id)
        loadable.setValue(result)
    } catch (e: Throwable) {
        e.printStackTrace()
        loadable.setError(e)
    }
}

/**
 * Clipping comes before the background, so content is cut to the same corner shape that the
 * layerHigh fill is drawn in. It calls cornerShape and reads the theme, which is why it must be
 * composable. Callers add padding after it, so that padding falls inside the card.
 */
@Composable
fun Modifier.cardModifier(): Modifier {
    val mShape = cornerShape()
    return this
        .clipWithShape(mShape)
        .background(LocalOsColorScheme.current.layerHigh, mShape)
}

/** The receiver's name field, focused by [focusRequester] and checked by [validator]. */
@Composable
fun PointActionItemName(nameState: TextFieldState, focusRequester: FocusRequester, validator: OsTextFieldValidator) {
    // This field differs from PhoneFieldContent in its label text and in carrying the focus
    // requester in the first modifier argument.
    OsBaseTextField(
        Modifier.focusRequester(focusRequester), Modifier.fillMaxWidth(), nameState,
        lineLimits = TextFieldLineLimits.SingleLine, text = stringResource(R.string.name), validator = validator,
    )
}

/** The receiver's phone field, checked by [validator]. */
@Composable
fun PhoneFieldContent(phoneState: TextFieldState, validator: OsTextFieldValidator) {
    // A plain Modifier fills the focus slot here, so the phone field never takes focus on entry.
    OsBaseTextField(
        Modifier, Modifier.fillMaxWidth(), phoneState,
        lineLimits = TextFieldLineLimits.SingleLine, text = stringResource(R.string.phone), validator = validator,
    )
}
