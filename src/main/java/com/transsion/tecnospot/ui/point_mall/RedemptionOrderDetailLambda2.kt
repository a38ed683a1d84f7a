/*
 * Renders either the detail page of a points-mall redemption order or a lazily built list driven
 * by an updatable state, from one composable callable object. The constructor used fixes which of
 * the two is drawn, and it stores its arguments in three untyped slots plus a color scheme. invoke
 * then casts those slots back according to mode. In the order view, the order's completion flag,
 * type and redemption way pick the card's rows, the main button's label and what a tap does:
 * pushing a coupon or store page, copying a code, or opening an external link. The file-level
 * helpers supply the copy button for the code row and the clipboard write shared by that row and
 * the main button.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.format.DateUtils
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RedemptionOrderType
import com.transsion.tecnospot.model.RedemptionWay
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.coupon.CouponDetailPageRaw
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsRoundedRectButton
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.drawDiagonalLabel

import java.text.NumberFormat

/**
 * Content shared by two screens: mode 0 renders a redemption order's details,
 * any other mode renders an updatable list or an empty indicator.
 */
class RedemptionOrderDetailLambda2 {
    /**
     * 0 means the order-detail constructor was used and 1 the list constructor; invoke treats
     * every nonzero value as list mode.
     */
    val mode: Int
    /**
     * first, second and third hold different types per mode: number format, context and navigator
     * for mode 0, or list wrapper, list state and item renderer for mode 1. They are only
     * meaningful through the casts in invoke.
     */
    val first: Any
    val second: Any
    val colorScheme: OsColorScheme
    val third: Any

    /**
     * List mode: invoke must then be given an UpdatableState whose value is a List, and each
     * element is handed to itemContent.
     */
    constructor(
        listContent: @Composable (@Composable () -> Unit) -> Unit,
        listState: LazyListState,
        colorScheme: OsColorScheme,
        itemContent: @Composable (Any?) -> Unit,
    ) {
        mode = 1
        first = listContent
        second = listState
        this.colorScheme = colorScheme
        third = itemContent
    }

    /**
     * Order-detail mode: invoke must then be given a RedemptionOrder. The context is used for date
     * formatting, clipboard access and opening links, and it is cast to a FragmentActivity when
     * stores are shown.
     */
    constructor(colorScheme: OsColorScheme, format: NumberFormat, context: Context, controller: NavigatorController) {
        mode = 0
        this.colorScheme = colorScheme
        first = format
        second = context
        third = controller
    }

    /**
     * Casts the item and the stored slots to the types the constructor put there. Passing an item
     * of the other mode's type fails with a ClassCastException at the cast.
     */
    @Composable
    operator fun invoke(item: Any) {
        when (mode) {
            0 -> OrderDetail(
                item as RedemptionOrder,
                first as NumberFormat,
                second as Context,
                third as NavigatorController,
            )

            else -> UpdatableContent(
                item as UpdatableState<*>,
                first as @Composable (@Composable () -> Unit) -> Unit,
                second as LazyListState,
                third as @Composable (Any?) -> Unit,
            )
        }
    }

    @Composable
    private fun OrderDetail(it: RedemptionOrder, format: NumberFormat, context: Context, controller: NavigatorController) {
        // Completion drives the label drawn on the image, the main button's text, and whether that
        // button gets a click action at all.
        val isUsed = it.orderCompleted
        // The whole page scrolls, and its bottom padding is the navigation-bar inset plus 16 dp,
        // so the final button stays above the system bar when scrolled to the end.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 16.dp)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val cardShape = cornerShape()
            // animateContentSize lets the card grow smoothly when the user rows are added after
            // the first frame or when optional rows change.
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .clipWithShape(cardShape)
                    .background(colorScheme.layerHigh, cardShape)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Label on the left, value slot on the right
                val infoRow: @Composable (String, @Composable () -> Unit) -> Unit = { label, content ->
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = label, color = colorScheme.textSecondary)
                        Spacer(Modifier.weight(1f))
                        content()
                    }
                }
                // Each optional row below draws its own divider before itself, so a divider only
                // ever sits between two rows.
                val divider: @Composable () -> Unit = {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp), color = colorScheme.fillWeaker)
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorScheme.layerHigh)
                        .height(96.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // For an unused order the label is still passed to drawDiagonalLabel, but with
                    // empty text and transparent colors; a used order gets the "Used" text
                    // anchored at TopStart of the 96 dp image.
                    val (bannerText, bannerColor, bannerTextColor) = if (isUsed) {
                        Triple("Used", Color(0xFFD62D24), Color.White)
                    } else {
                        Triple("", Color.Transparent, Color.Transparent)
                    }
                    val bannerStyle = TextStyle(color = bannerTextColor, fontSize = 9.sp, fontWeight = FontWeight.Medium)
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(it.productImg)
                        .crossfade(true)
                        .build()
                    AsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = Modifier
                            .size(96.dp)
                            .clipWithShape(cornerShape())
                            .background(colorScheme.fillWeaker)
                            .drawDiagonalLabel(bannerText, bannerColor, bannerStyle, 50.dp, 14.dp, Alignment.TopStart, 0f)
                            .padding(8.dp),
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = it.productName,
                        modifier = Modifier
                            .align(Alignment.Top)
                            .weight(1f)
                            .fillMaxHeight(),
                        style = CustomFont.titleStyle.copy(color = colorScheme.textPrimary, fontWeight = FontWeight.SemiBold),
                    )
                }

                // Points are formatted by the NumberFormat given to the constructor, so grouping
                // and locale follow that instance.
                infoRow(stringResource(R.string.points)) {
                    Text(text = format.format(it.points), color = colorScheme.brandPrimary)
                }
                divider()
                // redeemDate is converted to a Long and read by DateUtils as epoch milliseconds;
                // the flags show both the date and the time of day.
                infoRow(stringResource(R.string.time)) {
                    Text(
                        text = DateUtils.formatDateTime(
                            context,
                            it.redeemDate.toLong(),
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME,
                        ),
                        color = colorScheme.textPrimary,
                    )
                }

                // The flag starts false and the effect sets it once after the first composition.
                // The phone and member rows, and the login lookup behind them, are therefore
                // absent from the first frame and appear on the next recomposition.
                var showUserInfo by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    showUserInfo = true
                }
                if (showUserInfo) {
                    // Without logged-in info both values become "-". With it, only a null mobile
                    // becomes "-", while uid is always turned into text.
                    val pair =
                        TecnoIdLoginModel.getInstance().loggedInInfo?.let { info ->
                            info.userInfo.uid.toString() to (info.userInfo.mobile ?: "-")
                        } ?: ("-" to "-")
                    val (uid, userTel) = pair

                    divider()
                    infoRow(stringResource(R.string.user_tel)) {
                        Text(text = userTel, color = colorScheme.textPrimary)
                    }
                    divider()
                    infoRow(stringResource(R.string.member_id)) {
                        Text(text = uid, color = colorScheme.textPrimary)
                    }
                }

                // Only two ways add rows here. An in-store order adds an address row when an
                // address is present, then a QR code row. A code-based redirect adds the code with
                // a copy button, and any other way adds nothing.
                val consumeResult = it.way
                if (consumeResult is RedemptionWay.VerifyInStore) {
                    it.storeAddress?.let { it1 ->
                        divider()
                        infoRow(stringResource(R.string.store_address)) {
                            Text(text = it1)
                        }
                    }
                    divider()
                    infoRow(stringResource(R.string.qr_code)) {
                        Text(text = it.productName)
                    }
                } else if (consumeResult is RedemptionWay.RedirectToThirdPartyWithCode) {
                    // The is-check smart-casts the way, so its code can be read directly; the same
                    // value feeds both the row text and the copy action.
                    val code = consumeResult.code
                    divider()
                    Column {
                        infoRow(stringResource(R.string.redemption_code)) {
                            Text(text = code, color = colorScheme.textPrimary)
                        }
                        Spacer(Modifier.height(0.dp))
                        // Remembered by context and code, so the same click lambda is reused
                        // across recompositions until either one changes.
                        val onCopy = remember(context, code) { { copyToClipboard(context, code) } }
                        CopyButton(stringResource(R.string.copy), Modifier.align(Alignment.End), onCopy)
                    }
                }
            }

            // The hint row appears only when the description is non-empty, with an icon-font glyph
            // in the brand color drawn before the text.
            it.description.takeIf { x: String -> x.isNotEmpty() }?.let { it1 ->
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .padding(horizontal = 8.dp),
                ) {
                    Text(
                        text = "\ue932",
                        fontFamily = TranIconFont.fontFamily,
                        style = TextStyle(color = colorScheme.brandPrimary, fontSize = 16.sp),
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(text = it1, style = CustomFont.defaultStyle.copy(color = colorScheme.textSecondary))
                }
            }

            // The first matching case wins: completion beats recharging, which beats a mall coupon
            // type, and only then does the way choose between the store label and the redeem
            // label. For example, a completed in-store order shows the redeemed text, not the
            // store label.
            val text = when {
                it.orderCompleted -> {
                    stringResource(R.string.the_item_has_been_redeemed)
                }

                it.isRechargingOrder -> {
                    stringResource(R.string.proceed_to_recharge)
                }

                it.type is RedemptionOrderType.IndependentMallCoupon -> {
                    stringResource(R.string.use_now)
                }

                else -> {
                    if (it.way is RedemptionWay.VerifyInStore) {
                        stringResource(R.string.view_eligible_stores)
                    } else {
                        stringResource(R.string.proceed_to_redeem)
                    }
                }
            }

            Spacer(Modifier.height(16.dp))
            // A used order gets a button without a click action
            val onClick: (() -> Unit)? = if (isUsed) {
                null
            } else {
                // The lambda reads the order's type and way when tapped and does what the label
                // offers: a mall coupon opens its coupon, an in-store order the stores that have
                // the item, a code is copied, and a recharge opens its link (else its backup link).
                remember(it, controller, context) {
                    {
                        val way = it.way
                        val type = it.type
                        if (type is RedemptionOrderType.IndependentMallCoupon) {
                            // Opens the coupon detail page using both the id and the code carried
                            // by the coupon type.
                            controller.push { CouponDetailPageRaw(type.couponId.id, type.couponId.code) }
                        } else if (way is RedemptionWay.VerifyInStore) {
                            // The pushed page creates its own coroutine scope and model. remember
                            // keeps the model for the life of that page, and the effect triggers
                            // one initial load with reloadOrLoadNext set to true.
                            controller.push {
                                val scope = rememberCoroutineScope()
                                // The cast requires the context held by this object to be a
                                // FragmentActivity, and the store source is keyed by the product
                                // id as a string.
                                val model = remember { StoreListPage2Model(context as FragmentActivity, scope, StoreListSource.RedemptionItem(it.productId.toString())) }
                                LaunchedEffect(Unit) { model.loadStores(reloadOrLoadNext = true) }
                                StoreListPage2(model, false)
                            }
                        } else if (way is RedemptionWay.RedirectToThirdPartyWithCode) {
                            copyToClipboard(context, way.code)
                        } else {
                            // Tries the main link first and reaches the fallback only if the main
                            // link is null or openExternalLink returns false. For example, with a
                            // null main link and a fallback present, the list has one entry. If no
                            // link opens, the tap has no further effect.
                            listOfNotNull(it.redemptionLink, it.redemptionLinkFallback).firstOrNull { link -> SpecialUtil.openExternalLink(context, link, null) }
                        }
                    }
                }
            }
            // The button is at least 296 by 44 dp, and it shows its label even when tap is null,
            // as it is for a used order.
            OsRoundedRectButton(
                Modifier
                    .widthIn(min = 296.dp)
                    .heightIn(min = 44.dp),
                text,
                true,
                OsButtonColor.Custom(colorScheme.brandPrimary),
                tap = onClick,
            )
        }
    }

    /**
     * Shows a centered empty indicator when the state's list is empty. Otherwise it shows a
     * LazyColumn, wrapped by listContent, that renders every element through itemContent.
     */
    @Composable
    private fun UpdatableContent(
        state: UpdatableState<*>,
        listContent: @Composable (@Composable () -> Unit) -> Unit,
        listState: LazyListState,
        itemContent: @Composable (Any?) -> Unit,
    ) {
        // The state's current value must be a List; any other type fails this cast.
        val items = state.observableState.value as List<*>
        if (items.isEmpty()) {
            Box(Modifier.fillMaxSize()) {
                EmptyIndicator(Modifier.align(Alignment.Center))
            }
        } else {
            // listContent receives the LazyColumn as a slot, so the caller decides what surrounds
            // the list, while the caller-owned listState holds its scroll position.
            listContent {
                LazyColumn(state = listState) {
                    items(items) { item ->
                        itemContent(item)
                    }
                }
            }
        }
    }
}

/**
 * A plain text button whose only use here is beneath the redemption code row.
 */
@Composable
private fun CopyButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text)
    }
}

/**
 * Puts the text on the system clipboard as plain text, with the text itself also used as the clip
 * label.
 */
private fun copyToClipboard(context: Context, text: String) {
    // Returns without copying if the clipboard service is unavailable or is not a
    // ClipboardManager.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
