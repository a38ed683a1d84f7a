/*
 * Renders the detail screen of a redemption order and a QR dialog for an order.
 * RedemptionOrderDetailPage owns a RedemptionOrderDetailPageModel, loads it on first composition
 * and again on each resume, and once orderDetail holds a value it stacks OrderSummaryCard,
 * RedemptionCodeSection, VerificationInfoView and RedemptionStoreList in one scrolling column. The
 * store list gets its own StoreListPageModel, built from the order's store ids and loaded in the
 * page's coroutine scope. InfoRow is the shared label/value row used by several sections.
 * QrCodeDialog and QrCodeDialogContent show the order's code as a QR image over gradientBrush,
 * dimmed and replaced once the order is completed.
 */
@file:JvmName("RedemptionOrderDetailPageKt")
package com.transsion.tecnospot.ui.point_mall

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.product_mall.StoreItemViewV2
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.rememberQrBitmapPainter
import kotlinx.coroutines.launch

/**
 * Takes the id of the order to show; nothing is drawn until a load fills model.orderDetail, so
 * while that value is null the page stays empty.
 */
@Composable
fun RedemptionOrderDetailPage(itemId: Long) {
    // Kept across recompositions so every reload writes into the same model the UI reads, not a
    // fresh empty one.
    val model = remember { RedemptionOrderDetailPageModel() }
    // Keyed on Unit, so this runs once each time the page enters composition and does not restart
    // if itemId changes.
    LaunchedEffect(Unit) {
        model.loadDetail(itemId)
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val scope = rememberCoroutineScope()
    // Reload the order whenever the screen comes back to the foreground
    DisposableEffect(lifecycle) {
        // addObserver replays lifecycle events up to the current state, so if the screen is
        // already resumed this sees ON_RESUME at once and loadDetail runs again alongside the
        // LaunchedEffect call.
        val lifeCycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The observer callback is not a coroutine, so the load is launched in the
                // composition scope, which is cancelled when the page leaves composition.
                scope.launch { model.loadDetail(itemId) }
            }
        }
        lifecycle.addObserver(lifeCycleObserver)
        // Removing the observer on dispose, or when the lifecycle key changes, stops a page that
        // is gone from reloading on later resumes.
        onDispose { lifecycle.removeObserver(lifeCycleObserver) }
    }
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        val detail = model.orderDetail.valueOrNull
        if (detail != null) {
            // Rebuilt only when detail changes by equality, so a reload that returns an equal
            // order keeps the existing store model and its loaded stores, while a different order
            // builds and loads a new one.
            val storeListPageModel = remember(detail) {
                // storeIds is read through a lambda over this detail; a null stores list gives an
                // empty list of ids.
                StoreListPageModel(storeIds = { detail.stores ?: emptyList() }).apply {
                    // remember's block is not a coroutine, so load() is launched in the page scope
                    // instead.
                    scope.launch { load() }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Sections are stacked in this order: product and points, redemption code, user
                // info (which may hide itself), then the store list.
                OrderSummaryCard(detail)
                RedemptionCodeSection(detail.qrCode)
                VerificationInfoView()
                RedemptionStoreList(storeListPageModel)
            }
        }
    }
}

/**
 * Shows the signed-in user's phone and member id only when fetchExtraAppConfig returns false; it
 * starts hidden and stays hidden if the call returns true or throws, since a failure is only
 * printed.
 */
@Composable
fun VerificationInfoView() {
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        runCatching {
            visible.value = !RemoteApi.instance.fetchExtraAppConfig()
        }.exceptionOrNull()?.printStackTrace()
    }
    // The early return comes after visible is read, so when the fetch later sets it to true this
    // function recomposes and draws the rows.
    if (!visible.value) return

    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.layerHigh)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp)
    ) {
        // With no logged-in info both fields show "-"; with info but a null mobile only the phone
        // falls back to "-", and uid is turned to text with toString.
        val info = TecnoIdLoginModel.instance.loggedInInfo
        val (memberId, phone) = info?.let {
            Pair(it.userInfo.uid.toString(), it.userInfo.mobile)
        } ?: Pair("-", "-")

        InfoRow("User TEL.", phone ?: "-")
        Spacer(Modifier.height(12.dp))
        InfoRow(stringResource(R.string.member_id), memberId)
    }
}

/**
 * Label at the start, value pushed to the end by SpaceBetween; the 46.5dp minimum height matches
 * the points row in OrderSummaryCard, and the 12dp spacer keeps a gap from a long value.
 */
@Composable
fun InfoRow(label: String, value: String) {
    val colors = LocalOsColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 46.5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.11.sp
            )
        )
        Spacer(Modifier.width(12.dp))
        Text(
            value,
            textAlign = TextAlign.End,
            style = TextStyle(
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.09.sp
            )
        )
    }
}

/**
 * Wraps the content in the same ScriptMappingFoldable(360f) setup as the page, inside a Dialog
 * whose dismiss request calls onDismiss; this always shows the dialog, so the caller decides when
 * to compose it.
 */
@Composable
fun QrCodeDialog(
    item: RedemptionOrder,
    onDismiss: () -> Unit
) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        Dialog(onDismissRequest = onDismiss) {
            QrCodeDialogContent(item)
        }
    }
}

@Composable
fun QrCodeDialogContent(item: RedemptionOrder) {
    // A completed order counts as used: title, hint and code are drawn at half alpha, the QR
    // encodes the literal "Expired" instead of item.qrCode, and a red notice is added below.
    val used = item.orderCompleted
    // The Box lets the two images declared after the column draw on top of it; its 260dp width
    // minus the column's 40dp padding on each side leaves 180dp, which the QR box fills exactly.
    Box(
        modifier = Modifier.width(260.dp)
    ) {
        // Clip comes before background so the gradient is cut to the rounded corners, and padding
        // comes after so the gradient also covers the padded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(gradientBrush)
                .padding(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.qr_code),
                modifier = Modifier.graphicsLayer { alpha = if (used) 0.5f else 1f },
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.14.sp
                )
            )
            Spacer(Modifier.height(15.dp))
            Text(
                stringResource(R.string.please_scan_the_qr_code),
                modifier = Modifier.graphicsLayer { alpha = if (used) 0.5f else 1f },
                style = TextStyle(
                    color = Color(0xFF787878),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.09.sp
                )
            )
            Spacer(Modifier.height(30.dp))
            // The 180dp box centres a 140dp code, leaving a 20dp margin on each side over the
            // gradient.
            Box(
                modifier = Modifier
                    .size(180.dp)
                    .graphicsLayer { alpha = if (used) 0.5f else 1f }
                    // Swallow taps on the code without a ripple
                    .composed {
                        // composed gives this modifier its own composition, so remember can keep
                        // one MutableInteractionSource across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {}
                    },
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the QR painter to the full 140dp square, and the white
                // background shows behind any transparent pixels.
                Image(
                    rememberQrBitmapPainter(if (used) "Expired" else item.qrCode),
                    contentDescription = null,
                    modifier = Modifier
                        .size(140.dp)
                        .background(Color.White),
                    contentScale = ContentScale.FillBounds
                )
            }
            if (used) {
                Spacer(Modifier.height(25.dp))
                Text(
                    stringResource(R.string.the_qr_code_has_been_used),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFFD01D1D),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.14.sp
                    )
                )
            }
        }
        // graphicsLayer translation works in pixels, so the dp offsets are converted first; at
        // density 3, 20dp becomes 60px and 17dp becomes 51px.
        val offsetX = with(LocalDensity.current) { 20.dp.toPx() }
        val offsetY = with(LocalDensity.current) { 17.dp.toPx() }
        // Sits at the Box's default top-start and is shifted 20dp right and 17dp down by the
        // layer; translation moves only the drawing, not the layout slot, and shadow before size
        // casts a 4dp circular shadow around the 44dp icon.
        AsyncImageEx(
            "file:///android_asset/vector/points/saoyisao-2.svg",
            null,
            Modifier
                .graphicsLayer {
                    translationX = offsetX
                    translationY = offsetY
                }
                .shadow(4.dp, CircleShape)
                .size(44.dp),
            contentScale = ContentScale.Fit
        )
        // Pinned to the top-end corner with a 10dp inset and drawn above the column; crossfade is
        // off, so it appears without a fade.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    "file:///android_asset/bitmap/points/drawable-xxhdpi_79629526781be259aadda16504b08915ce61baed11d85-SxbYxM_fw658.png"
                )
                .crossfade(false)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp)
                .width(71.dp)
                .height(62.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Shows the code as text under a heading, followed by a copy button that puts the same code string
 * on the clipboard as plain text.
 */
@Composable
fun RedemptionCodeSection(code: String) {
    val context = LocalContext.current
    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.layerHigh)
            .padding(horizontal = 12.dp, vertical = 15.dp)
    ) {
        Text(
            stringResource(R.string.redemption_code),
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.11.sp
            )
        )
        Spacer(Modifier.height(13.dp))
        Text(
            code,
            style = TextStyle(
                color = colors.textTertiary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.29.sp
            )
        )
        Spacer(Modifier.height(13.dp))
        val shape = RoundedCornerShape(4.dp)
        // Clip and border come before clickable so the ripple stays inside the rounded outline,
        // and padding comes after so the padded area also takes taps.
        Text(
            stringResource(R.string.copy),
            modifier = Modifier
                .heightIn(min = 20.dp)
                .clip(shape)
                .border(1.dp, Color(0xFF0166FF), shape)
                .clickable {
                    // getSystemService can return null, in which case the safe call skips the
                    // copy; the clip is given a null label.
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText(null, code))
                }
                .padding(horizontal = 10.dp, vertical = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFF0166FF),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 12.sp
            )
        )
    }
}

/**
 * Shows the product image and name, the points spent, and the redemption time, in that order.
 */
@Composable
fun OrderSummaryCard(item: RedemptionOrder) {
    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.layerHigh)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Coil loads productImg into a fixed 90dp square with 4dp rounded corners; crossfade
            // fades it in once it arrives.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.productImg)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(90.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
            Spacer(Modifier.width(12.dp))
            Text(
                item.productName,
                style = TextStyle(
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.11.sp
                )
            )
        }
        Spacer(Modifier.height(10.dp))
        // Laid out like InfoRow, but the value side is an icon plus the points number, so it is
        // built by hand.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 46.5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.point),
                style = TextStyle(
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.11.sp
                )
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImageEx(
                    "file:///android_asset/vector/积分 (2)备份 5.svg",
                    null,
                    Modifier
                        .width(13.dp)
                        .height(14.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    item.points.toString(),
                    style = TextStyle(
                        color = colors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.09.sp
                    )
                )
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = colors.fillWeaker)
        // redeemDate is turned to a Long and divided by 1000 before formatTime; the division is
        // integer, so 1,234,567 becomes 1,234.
        InfoRow(stringResource(R.string.time), formatTime(item.redeemDate.toLong() / 1000, true))
    }
}

/** The stores where the order is picked up (the ones it names), as the server lists them. */
@Composable
fun RedemptionStoreList(model: StoreListPageModel) {
    // Draws every store eagerly in a plain Column; it sits inside the page's verticalScroll, where
    // a lazy list would be measured with unbounded height.
    Column(Modifier.fillMaxWidth().background(LocalOsColorScheme.current.layerHigh)) {
        // Each store is drawn with the model's shared location; an empty list leaves only the
        // empty background column.
        model.stores.value.forEach { store ->
            StoreItemViewV2(store, model.location)
        }
    }
}

// Vertical gradient that fades into white halfway down the dialog
private val gradientBrush: Brush
    get() = object : ShaderBrush() {
        // The getter builds a new brush on every access, and this is called with the drawn size,
        // so the gradient runs from the top centre to the bottom centre of whatever it fills; with
        // stops 0 and 0.5, a 400px-tall dialog goes from the first colour at 0px to white at 200px
        // and stays white below that.
        override fun createShader(size: Size): Shader {
            return LinearGradientShader(
                from = Offset(size.width / 2, 0f),
                to = Offset(size.width / 2, size.height),
                colors = listOf(Color(0xFFA3B6FF), Color(0xFFFFFFFF)),
                colorStops = listOf(0f, 0.5f)
            )
        }
    }
