/*
 * Composables that draw a store's name, address, opening hours, telephone and distance in several
 * card styles. BasicStoreSubView, StoreItemViewV2 and StoreItemViewV3 all hand the map button and
 * distance label to DistanceIndicator. DistanceIndicator turns the store's coordinate pair and the
 * device Location into a kilometre label. Telephone text is split into segments, so only the
 * number runs become tap targets that open the dialer. Tapped store images are handed to the
 * navigation controller as a preview dialog. Nothing is kept between calls except remembered
 * values keyed on the inputs they come from.
 */
package com.transsion.tecnospot.ui.product_mall

import AutoColumn
import FillColumn
import TableColumn
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.splitDigitSegments
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsTextButton
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavController
import com.transsion.tecnospot.ui.widget.SimpleImagePreviewDialog
import icons.infoIcon
import icons.moreIcon
import widgets.TableLayout
import widgets.noLocationIcon

/**
 * Extends ColumnScope, so its rows go straight into the caller's Column: a title row that calls
 * onSelect, then an info block with address, hours and phone. When showDistance is true, a
 * DistanceIndicator is placed at the bottom end of that block. A null location leaves the
 * indicator with only its map button.
 */
@Composable
fun ColumnScope.BasicStoreSubView(
    store: Store,
    location: Location? = null,
    showDistance: Boolean = true,
    titleFontStyle: TextStyle,
    onSelect: () -> Unit,
) {
    val telephone = store.telephone
    val navController = LocalNavController.current
    val colorScheme = LocalOsColorScheme.current
    // The click has a null interaction source and no indication, so tapping the title row shows no
    // ripple or pressed state.
    Row(
        modifier = Modifier.clickable(interactionSource = null, indication = null) { onSelect() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the width the arrow leaves free, so a long name is cut to
        // one line with an ellipsis and the arrow stays visible.
        Text(
            text = store.name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleFontStyle,
        )
        // The arrow is a glyph from the icon font; mirrorForRtl keeps it in step with layout
        // direction.
        Text(
            text = "\ue905",
            modifier = Modifier.mirrorForRtl(),
            style = TextStyle(
                color = colorScheme.iconTertiary,
                fontSize = 16.sp,
                fontFamily = TranIconFont.fontFamily,
            ),
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // IntrinsicSize.Min makes this row as tall as its tallest child, the info column, so the
    // distance Box below can fill that height and put the indicator at the bottom end.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        Column(modifier = Modifier.weight(1f)) {
            // Address and hours share this style; the phone line uses its own smaller style below.
            val bodyStyle = CustomFont.style14.copy(
                color = colorScheme.textSecondary,
                fontWeight = FontWeight(400),
            )
            val iconTint = colorScheme.brandPrimary
            Row(modifier = Modifier.fillMaxWidth()) {
                AsyncImageEx(
                    "file:///android_asset/vector/store/location.svg",
                    null,
                    Modifier.size(12.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(iconTint),
                )
                Spacer(modifier = Modifier.width(6.dp))
                // An empty address is shown as a single dash, and the text wraps to at most two
                // lines.
                Text(text = store.address.ifEmpty { "-" }, maxLines = 2, style = bodyStyle)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                AsyncImageEx(
                    "file:///android_asset/vector/store/clock.svg",
                    null,
                    Modifier.size(12.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(iconTint),
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Null and empty opening hours both fall back to a dash.
                Text(
                    text = if (store.openingHours.isNullOrEmpty()) "-" else store.openingHours,
                    maxLines = 1,
                    style = bodyStyle,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                AsyncImageEx(
                    "file:///android_asset/vector/store/phone.svg",
                    null,
                    Modifier.size(12.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(iconTint),
                )
                Spacer(modifier = Modifier.width(6.dp))
                val phoneStyle = TextStyle(
                    color = colorScheme.textTertiary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 17.sp,
                )
                // Digit runs reuse the body style in the brand colour with an underline, and this
                // style overrides the smaller phone style only on those spans.
                val linkStyle = bodyStyle.copy(
                    color = colorScheme.brandPrimary,
                    textDecoration = TextDecoration.Underline,
                )
                // The split is remembered per telephone value, so it runs again only when the
                // number changes; an empty number is split as "-" instead.
                val segments = remember(telephone) { splitDigitSegments(telephone.ifEmpty { "-" }) }
                Text(
                    text = buildAnnotatedString {
                        // Segments flagged true are plain text, the others are dialable numbers
                        segments.forEach { (text, isPlain) ->
                            if (isPlain) {
                                append(text)
                            } else {
                                // The context is read here, during composition, because the click
                                // lambda below runs outside composition and cannot read
                                // LocalContext itself.
                                val context = LocalContext.current
                                withLink(
                                    LinkAnnotation.Clickable(
                                        tag = "",
                                        styles = TextLinkStyles(linkStyle.toSpanStyle()),
                                    ) {
                                        // ACTION_DIAL opens the dialer with this segment filled
                                        // in, and the user still has to press call, so no call
                                        // permission is involved.
                                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$text")))
                                    }
                                ) {
                                    append(text)
                                }
                            }
                        }
                    },
                    style = phoneStyle,
                )
            }
        }
        // When false, the info column takes the full row width and neither the map button nor the
        // distance is drawn.
        if (showDistance) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(0.dp),
                contentAlignment = Alignment.BottomEnd,
            ) {
                // store.location is the store's coordinate pair and location is the device
                // position; either one may be null.
                DistanceIndicator(store.location, location)
            }
        }
    }
}

/**
 * Draws a round map button and, when both positions are known, the straight-line distance between
 * them in kilometres. The pair is read as latitude first and longitude second, matching the
 * assignments below.
 */
@Composable
fun DistanceIndicator(
    location: Pair<Double, Double>?,
    current: Location?
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.widthIn(min = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The whole 22 dp circle is the tap target, and clip comes before clickable, so the ripple
        // stays inside the circle.
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(Color(0xFFECEFF4), CircleShape)
                .clickable {
                    // Without store coordinates the button is still drawn and still reacts to
                    // taps, but it starts nothing.
                    if (location != null) {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.first},${location.second}"))
                        )
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            AsyncImageEx(
                "file:///android_asset/vector/store/nav.svg",
                null,
                Modifier.size(11.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // The distance text appears only when both the device position and the store coordinates
        // exist; otherwise only the button is drawn.
        if (current != null && location != null) {
            Spacer(modifier = Modifier.height(2.dp))
            // The cast picks the constructor that takes a provider string; a bare null would be
            // ambiguous with the copy constructor that takes a Location.
            val loc = Location(null as String?)
            loc.latitude = location.first
            loc.longitude = location.second
            // distanceTo returns metres as a Float, so dividing by 1000 gives kilometres; for
            // example, 1234.5 m becomes 1.2345 km.
            val distance = current.distanceTo(loc) / 1000f
            // Above 999 km the label becomes "999+km"; otherwise one decimal is kept, so 1.2345
            // gives "1.2km" and 1500 gives "999+km". format uses the default locale, so the
            // decimal separator can be a comma.
            val distanceText = "${if (distance > 999f) "999+" else "%.1f".format(distance)}km"
            Text(
                text = distanceText,
                style = TextStyle(
                    color = LocalOsColorScheme.current.textTertiary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )
        }
    }
}

/**
 * A list row with a radio button, the store's text lines, and on the trailing side either a
 * no-location icon or the distance. Selection comes only from the caller through index,
 * currentIndex and onSelect; the row holds no state of its own.
 */
@Composable
fun StoreItemView(store: Store, location: Location?, index: Int, currentIndex: Int?, onSelect: (Int) -> Unit) {
    // Local helper that places an icon next to a text; the telephone and hours lines both use it
    // with infoIcon.
    val infoRow: @Composable (ImageVector, String) -> Unit = { icon, text ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            Text(text = text)
        }
    }
    // Tapping anywhere in the padded row selects it, just like tapping the radio button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(index) }
            .padding(horizontal = 14.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selected only when currentIndex is non-null and equals this row's index, so a null
        // currentIndex leaves every row unselected.
        RadioButton(
            selected = currentIndex != null && index == currentIndex,
            onClick = { onSelect(index) },
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(20.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = store.name,
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
            Spacer(modifier = Modifier.height(6.dp))
            // With the elvis operator, a null address shows as empty text, unlike the dash used by
            // the other card styles.
            Text(
                text = store.address ?: "",
                style = TextStyle(
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 17.sp,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The telephone is shown here as plain text, with no dial links.
            infoRow(infoIcon, store.telephone)
            Spacer(modifier = Modifier.height(4.dp))
            infoRow(infoIcon, store.openingHours ?: "")
        }
        // Without a device position, the trailing slot shows only the no-location icon, and return
        // leaves StoreItemView at once, so the distance column below is never emitted.
        if (location == null) {
            Icon(
                noLocationIcon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.LightGray,
            )
            return
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                infoIcon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.LightGray,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // If the store has no coordinates, the icon is still drawn but the distance text is
            // left out.
            val target = store.location
            if (target != null) {
                val loc = Location(null as String?)
                loc.latitude = target.first
                loc.longitude = target.second
                // There is no 999+ cap here, unlike DistanceIndicator, so a 1500 km distance
                // prints as "1500.0km".
                Text(
                    text = "%.1f".format(location.distanceTo(loc) / 1000f) + "km",
                    style = TextStyle(
                        color = Color(0xFF666666),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
        }
    }
}

/**
 * A card with the name, an optional "more stores" hint, three info lines with dial links, the
 * distance indicator and a horizontal strip of store images. isSelected only tints the background,
 * and onClick, when given, makes the whole card clickable.
 */
@Composable
fun StoreItemViewV2(
    store: Store,
    location: Location?,
    isSelected: Boolean = false,
    showMoreStores: Boolean = false,
    modifier: Modifier = Modifier.padding(start = 14.dp, top = 30.dp, end = 14.dp, bottom = 20.dp),
    onClick: (() -> Unit)? = null) {
    val telephone = store.telephone
    val navController = LocalNavController.current
    val colorScheme = LocalOsColorScheme.current
    // The background and click come before the caller's modifier, so they also cover its padding;
    // passing any modifier replaces the default padding entirely.
    var cardModifier = Modifier
        .fillMaxWidth()
        .background(if (isSelected) Color(0xFF008BFF).copy(alpha = 0.06f) else Color.Transparent)
    if (onClick != null) {
        cardModifier = cardModifier.clickable { onClick() }
    }
    Column(modifier = cardModifier.then(modifier)) {
        val titleColor = colorScheme.textSecondary
        val iconTint = colorScheme.textTertiary
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = store.name,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = TextStyle(
                    color = titleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )

            // The hint label and arrow are plain text and icon with no click handler of their own;
            // tapping them reaches only the card's onClick, if there is one.
            if (showMoreStores) {
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(R.string.more_stores),
                    maxLines = 1,
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                )
                Spacer(modifier = Modifier.width(0.dp))
                Icon(
                    moreIcon,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                    tint = titleColor,
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    AsyncImageEx(
                        "file:///android_asset/vector/store/location.svg",
                        null,
                        Modifier.size(12.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = store.address.ifEmpty { "-" },
                        maxLines = 2,
                        style = TextStyle(
                            color = colorScheme.textTertiary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    AsyncImageEx(
                        "file:///android_asset/vector/store/clock.svg",
                        null,
                        Modifier.size(12.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = if (store.openingHours.isNullOrEmpty()) "-" else store.openingHours,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorScheme.textTertiary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 17.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    AsyncImageEx(
                        "file:///android_asset/vector/store/phone.svg",
                        null,
                        Modifier.size(12.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val phoneStyle = TextStyle(
                        color = colorScheme.textTertiary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 17.sp,
                    )
                    // Link digits here get a fixed colour and no underline, unlike the underlined
                    // brand-coloured links in BasicStoreSubView.
                    val linkStyle = TextStyle(
                        color = Color(0xFF008BFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 17.sp,
                    )
                    // This uses the same remembered split as BasicStoreSubView, keyed on the
                    // telephone value, with "-" standing in for an empty number.
                    val segments = remember(telephone) { splitDigitSegments(telephone.ifEmpty { "-" }) }
                    Text(
                        text = buildAnnotatedString {
                            // Segments flagged true are plain text, the others are dialable numbers
                            segments.forEach { (text, isPlain) ->
                                if (isPlain) {
                                    append(text)
                                } else {
                                    val context = LocalContext.current
                                    withLink(
                                        LinkAnnotation.Clickable(
                                            tag = "",
                                            styles = TextLinkStyles(linkStyle.toSpanStyle()),
                                        ) {
                                            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$text")))
                                        }
                                    ) {
                                        append(text)
                                    }
                                }
                            }
                        },
                        style = phoneStyle,
                    )
                }
            }
            // A fixed 48 dp gap sits between the info column and the distance indicator; the
            // column's weight takes up the rest of the width.
            Spacer(modifier = Modifier.width(48.dp))
            DistanceIndicator(store.location, location)
        }
        // The image strip and the spacer above it are skipped when the store has no images.
        if (store.images.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each image fills the 65 dp strip height and is cropped; a tap hands a
                // SimpleImagePreviewDialog for that URL to navController.pushSync.
                items(store.images) { imageUrl ->
                    AsyncImageEx(
                        imageUrl,
                        null,
                        Modifier
                            .fillMaxHeight()
                            .clickable { navController.pushSync { SimpleImagePreviewDialog(imageUrl) } },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * A rounded card with the name, pickup and delivery tags, the distance indicator, address, hours,
 * up to two dialable contacts, and a button that previews the first store image. isSelected only
 * controls whether the distance indicator is shown. borered adds a thin outline in the brand
 * colour, and onClick, when given, makes the whole card clickable.
 */
@Composable
fun StoreItemViewV3(
    modifier: Modifier = Modifier,
    store: Store,
    location: Location?,
    isSelected: Boolean = true,
    borered: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val deliveryAvailable = store.deliveryAvailable
    val pickupAvailable = store.pickupAvailable
    val context = LocalContext.current
    val navController = LocalNavController.current
    val colorScheme = LocalOsColorScheme.current
    val shape: AbsoluteDalvaVioShape = cornerShape()
    // The caller's modifier comes first, then clip and background use the same shape, so the
    // border and ripple added afterwards stay inside the rounded corners.
    var cardModifier = modifier
        .fillMaxWidth()
        .clipWithShape(shape)
        .background(colorScheme.layerHigh, shape)
    if (borered) {
        cardModifier = cardModifier.border(0.5.dp, colorScheme.brandPrimary, shape)
    }
    // When onClick is null the card gets no clickable modifier at all, so it has no ripple and no
    // click semantics.
    val clickableModifier = if (onClick == null) null else cardModifier.clickable { onClick() }
    Column(modifier = clickableModifier ?: cardModifier) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
            Row {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = store.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.style16.copy(
                            color = colorScheme.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    // A null color falls back to brandPrimary; both calls below pass null.
                    val serviceTag: @Composable (String, Modifier, Color?) -> Unit = { label, tagModifier, color ->
                        Text(
                            text = label,
                            modifier = tagModifier,
                            style = CustomFont.style14.copy(color = color ?: colorScheme.brandPrimary),
                        )
                    }
                    val pickUp = stringResource(R.string.pick_up)
                    val delivery = stringResource(R.string.store_delivery)
                    // The labels are rebuilt only when the strings or the two flags change; pickup
                    // always comes before delivery, so the list holds zero, one or two entries.
                    val shopConfig = remember(pickUp, delivery, pickupAvailable, deliveryAvailable) {
                        ArrayList<String>().apply {
                            if (pickupAvailable) add(pickUp)
                            if (deliveryAvailable) add(delivery)
                        }
                    }
                    // An empty list turns into null, so the spacer and tag row are skipped.
                    // Otherwise the first tag is drawn as is and each later tag gets a 6 dp spacer
                    // before it; with both flags set this gives pickup, spacer, delivery.
                    shopConfig.ifEmpty { null }?.let { labels ->
                        val iterator = labels.iterator()
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            serviceTag(iterator.next(), Modifier, null)
                            while (iterator.hasNext()) {
                                val label = iterator.next()
                                Spacer(modifier = Modifier.width(6.dp))
                                serviceTag(label, Modifier, null)
                            }
                        }
                    }
                }
                // isSelected only decides whether the distance indicator is shown; with the
                // default true, it is shown.
                if (isSelected) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier.align(Alignment.Top)) {
                        DistanceIndicator(store.location, location)
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
            val bodyStyle = CustomFont.style14.copy(
                color = colorScheme.textSecondary,
                fontWeight = FontWeight(400),
            )
            val iconTint = colorScheme.brandPrimary
            val iconSize = 15.dp
            // Shared row for address and hours; null text shows as empty rather than as a dash.
            val infoLine: @Composable (String, String?) -> Unit = { iconPath, text ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImageEx(
                        iconPath,
                        null,
                        Modifier.size(iconSize),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = text ?: "", style = bodyStyle)
                }
            }
            infoLine("file:///android_asset/vector/store/v3/store_location.svg", store.address)

            Spacer(modifier = Modifier.height(8.dp))

            infoLine("file:///android_asset/vector/store/v3/store_opening_hours.svg", store.openingHours)

            // The pair's first value is printed as the label; the second is printed in the brand
            // colour and also used as the tel: number, through toString in both places.
            val contactRow: @Composable (Pair<*, *>) -> Unit = { contact ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = contact.first.toString(), style = bodyStyle)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = contact.second.toString(),
                        modifier = Modifier.clickable {
                            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.second}")))
                        },
                        style = bodyStyle.copy(color = iconTint),
                    )
                }
            }

            // An empty contact list turns into null, so nothing is drawn, not even the spacer.
            store.contacts.ifEmpty { null }?.let { contacts ->
                // At most two contacts are shown
                val iterator = contacts.take(2).iterator()
                // The list is non-empty here, so the first next() always yields a contact.
                val first = iterator.next()
                // Yields the second contact when the list had two, otherwise null.
                val nextContact = { if (iterator.hasNext()) iterator.next() else null }
                Spacer(modifier = Modifier.height(8.dp))
                // Two column descriptors, AutoColumn then FillColumn(), are passed with 8 dp gaps
                // in both directions; each contactRow call emits a Row holding a label Text and a
                // number Text.
                TableLayout(
                    listOf<TableColumn>(AutoColumn, FillColumn()),
                    horizontalSpacing = 8.dp,
                    verticalSpacing = 8.dp,
                ) {
                    contactRow(first)
                    nextContact()?.let { contactRow(it) }
                }
            }
        }

        // Only the first image is used. When there is one, a divider and a full-width button are
        // added below the padded content, and the button hands a preview of that image to the
        // navigation controller. With no images, neither appears.
        store.images.firstOrNull()?.let { imageUrl ->
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(),
                thickness = 0.5.dp,
                color = colorScheme.fillWeaker,
            )
            OsTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.view_button_text),
                color = OsButtonColor.Highlight,
                onClick = { navController.pushSync { SimpleImagePreviewDialog(imageUrl) } },
            )
        }
    }
}
