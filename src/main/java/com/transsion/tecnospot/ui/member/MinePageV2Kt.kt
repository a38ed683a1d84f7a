/*
 * Builds the Mine tab as a Compose screen: a scrolling list with the account header, fixed
 * shortcut cards, configured modules and, when an independent site model exists, an orders card,
 * with a draggable floating button drawn over it. MinePageV2Inner assembles these sections and
 * measures how long the screen stays shown. Every tap ends in
 * NavigatorController.onPushController, which turns a short route key into a page link or, for
 * orders, a web link. Actions that need an account go through loginThen, which attempts a login
 * and runs its callback only if a member is logged in afterwards. Account and site state is read
 * from the shared TecnoIdLoginModel and SpecialModel singletons during composition.
 */
@file:JvmName("MinePageV2Kt")

package com.transsion.tecnospot.ui.member

import android.net.Uri
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureDuration
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.ModuleLocation
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.filterByLocation
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.fillCommonArgs
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.debounceClickable
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.DraggableBox
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import kotlinx.coroutines.launch

/**
 * Entry point for the Mine tab. applyInsets reaches only the floating button, which pads itself
 * above the system navigation bar when it is true.
 */
@Composable
fun MinePageV2(applyInsets: Boolean = true) {
    // All page content is laid out inside ScriptMappingFoldable, configured with ByWidth(360f).
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        MinePageV2Inner(applyInsets)
    }
}

/**
 * Floating draggable button, declared on BoxScope so it can be layered over the list. Besides the
 * country check, it is also skipped when an independent site exists but its siteInfo value or
 * consumeLink is null, because the elvis return exits before any layout is emitted.
 */
@Composable
fun BoxScope.WhatsAppButton(applyInsets: Boolean = false) {
    val site = SpecialModel.instance.siteItem
    // no floating button for these sites
    if (site.countryCode.equals("cn", ignoreCase = true) || site.countryCode.equals("us", ignoreCase = true)) return

    val independentSite = SpecialModel.instance.independentSiteModel
    // consumeLink is destructured as (dragLink, whatsAppLink). Without an independent site both
    // are null, which selects the circular variant below.
    val (dragLink, whatsAppLink) = if (independentSite != null) {
        independentSite.siteInfo.value?.consumeLink ?: return
    } else {
        Pair<String?, String?>(null, null)
    }
    // The Box fills its parent so DraggableBox has the whole page to move in. When applyInsets is
    // true, navigationBarsPadding keeps the button from being dragged under the system navigation
    // bar.
    val insetModifier = Modifier.fillMaxSize()
    Box(
        if (applyInsets) insetModifier.navigationBarsPadding() else insetModifier
    ) {
        // navigator and context are captured once here and used by the click handlers of both
        // variants.
        val navigator = LocalNavigatorController.current
        val context = LocalContext.current
        // With a dragLink, the button is a rounded square with 10 percent corners and a drop
        // shadow, and a tap opens dragLink. With no dragLink, the run branch draws the circular
        // variant instead.
        dragLink?.let { link ->
            DraggableBox(
                modifier = Modifier
                    .padding(24.dp)
                    .dropShadow(
                        RoundedCornerShape(10),
                        Shadow(
                            radius = 4.dp,
                            color = Color.Black.copy(alpha = 0.25f),
                            offset = DpOffset(0.dp, 4.dp)
                        )
                    )
                    .size(42.dp)
                    .clickable(interactionSource = null, indication = null) {
                        // interactionSource and indication are null, so a tap shows no ripple.
                        // handleLink receives the same navigator the page uses.
                        SpecialUtil.handleLink(context, link, null, navigator)
                    }
            ) {
                AsyncImageEx(
                    model = "file:///android_asset/icons/whatsapp.svg",
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        } ?: run {
            // In the circular variant, clip comes before background so the fill stays round, and
            // the shadow uses the same CircleShape so it matches the outline. A tap does nothing
            // when whatsAppLink is null.
            DraggableBox(
                modifier = Modifier
                    .padding(24.dp)
                    .dropShadow(
                        CircleShape,
                        Shadow(
                            radius = 4.dp,
                            color = Color.Black.copy(alpha = 0.25f),
                            offset = DpOffset(0.dp, 4.dp)
                        )
                    )
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF0264FA), CircleShape)
                    .clickable(interactionSource = null, indication = null) {
                        whatsAppLink?.let { SpecialUtil.handleLink(context, it, null, navigator) }
                    }
            ) {
                AsyncImageEx(
                    model = "file:///android_asset/icons/whatsapp.svg",
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Section card: a bold title row, an optional tappable "more" link, then content in a Box. The
 * default modifier reads LocalOsColorScheme; this works because default arguments of a composable
 * are evaluated during composition. Passing padding = null lays content out with no inner padding.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier
        .padding(horizontal = 15.dp)
        .fillMaxWidth()
        .background(LocalOsColorScheme.current.layerHigh, cornerShape()),
    title: String,
    extra: (() -> Unit)? = null,
    padding: PaddingValues? = PaddingValues(
        start = 4.dp,
        top = 6.dp,
        end = 4.dp,
        bottom = 4.dp
    ),
    content: @Composable BoxScope.() -> Unit
) {
    val colors = LocalOsColorScheme.current
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(start = 14.dp, top = 12.dp, end = 14.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the optional more link, which
            // keeps the link at the end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = CustomFont.style16.copy(
                    color = colors.textPrimary,
                    fontWeight = CustomFontWeight.bold,
                    letterSpacing = 0.4.sp
                )
            )

            if (extra != null) {
                // pointerInput is keyed on extra, so the tap detector restarts when a different
                // lambda is passed and never calls a stale one. The label, spacer and glyph
                // together form the hit area.
                Row(
                    modifier = Modifier.pointerInput(extra) {
                        detectTapGestures { extra() }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val moreColor = colors.textSecondary
                    Text(
                        text = stringResource(R.string.more),
                        style = CustomFont.style14.copy(color = moreColor)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The glyph comes from TranIconFont, is drawn in the same secondary colour as
                    // the label, and gets the mirrorForRtl modifier.
                    Text(
                        text = "\ue905",
                        modifier = Modifier.mirrorForRtl(),
                        fontFamily = TranIconFont.fontFamily,
                        style = TextStyle(color = moreColor, fontSize = 12.sp)
                    )
                }
            }
        }
        // When padding is null, a bare Modifier is used and content reaches the card edges.
        Box(
            modifier = padding?.let { Modifier.padding(it) } ?: Modifier
        ) {
            content()
        }
    }
}

/**
 * One grid cell: a 30 dp icon over a single-line centred title, at least 70 dp tall. clipWithShape
 * runs before debounceClickable, so the clickable area is bounded by the 12 dp rounded shape.
 */
@Composable
fun MineIconTextItem(
    modifier: Modifier,
    icon: String,
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .heightIn(min = 70.dp)
            .clipWithShape(cornerShape(12.dp))
            .debounceClickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImageEx(
            model = icon,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Centred text that fills the width and ellipsizes on one line keeps a long title from
        // widening the cell. Callers give every cell weight(1f), so each cell in a four-item row
        // stays a quarter wide.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomFont.style14.copy(
                color = LocalOsColorScheme.current.textPrimary,
                fontWeight = CustomFontWeight.medium
            )
        )
    }
}

/**
 * Page header: avatar with an optional badge, name, level and medal icons, member id, check-in
 * pill and signature, then an optional member card and an optional distribution banner.
 * Main-account state comes from TecnoIdLoginModel. The independent site, if present, supplies its
 * own login info (old) and member info.
 */
@Composable
fun MinePageTopContent(unreadCount: MutableState<Int>) {
    val colors = LocalOsColorScheme.current
    // info is null while logged out; every piece of user-specific UI below checks it before
    // showing.
    val info = TecnoIdLoginModel.instance.loggedInInfo
    val hasIndependentSite = SpecialModel.instance.independentSiteModel != null
    // old is the independent site's own login info and member is its memberInfo value. Both are
    // null when there is no independent site.
    val (old, member) = SpecialModel.instance.independentSiteModel?.let {
        it.loginModel.loggedInInfo to it.memberInfo.value
    } ?: (null to null)
    val scope = rememberCoroutineScope()
    val navigator = LocalNavigatorController.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(Modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 90.dp)
                .pointerInput(info, old, hasIndependentSite) {
                    // The detector is keyed on info, old and hasIndependentSite, so the closure
                    // sees current values. A header tap starts a login only when the main account
                    // is logged out, or when an independent site exists and its login is missing.
                    // Otherwise the tap does nothing here.
                    detectTapGestures {
                        if (info == null || (hasIndependentSite && old == null)) {
                            scope.launch {
                                // The callback is empty because the login attempt is the whole
                                // action.
                                loginThen(navigator, hasIndependentSite) { }
                            }
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // the avatar only opens the profile once logged in
            val avatarModifier = Modifier.size(94.dp).let { base ->
                info?.let {
                    // This clickable is attached only when info is non-null. While logged out, the
                    // avatar area is plain and taps reach the header row's login handler.
                    base.clickable(interactionSource = null, indication = null) {
                        navigator.onPushController("edit_user_info")
                    }
                } ?: base
            }
            Box(
                modifier = avatarModifier,
                contentAlignment = Alignment.Center
            ) {
                // When there is no user or avatar URL, the bundled default avatar resource is
                // shown. Crop fills the 64 dp circle, and the 0.5 dp border uses the same circle.
                AsyncImageEx(
                    model = info?.userInfo?.avatarImg ?: R.mipmap.ic_user_default,
                    contentDescription = null,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .border(0.5.dp, colors.fillWeaker, CircleShape),
                    contentScale = ContentScale.Crop
                )
                // The badge fills the whole 94 dp box, so it is drawn over and around the 64 dp
                // avatar.
                info?.userInfo?.badgeImage?.let {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(it)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            ) {
                // The name block takes the remaining width, and the check-in pill sits at the end
                // of the same row.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, fill = false) lets a long name shrink and ellipsize so
                            // the level and medal icons stay visible, while a short name keeps its
                            // own width so the icons follow it directly.
                            Text(
                                text = info?.userInfo?.userName ?: stringResource(R.string.mine_account),
                                modifier = Modifier.weight(1f, fill = false),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = CustomFont.style16.copy(
                                    color = LocalOsColorScheme.current.textPrimary,
                                    fontWeight = CustomFontWeight.bold
                                )
                            )
                            if (info != null) {
                                Spacer(modifier = Modifier.width(2.dp))
                                // The level icon comes from curSmallLevelIcon. The medal icon
                                // after it is a bundled asset, and tapping it pushes the medal
                                // list route.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(info.userInfo.curSmallLevelIcon)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data("file:///android_asset/bitmap/medal_icon.png")
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(22.dp)
                                        .clickable(interactionSource = null, indication = null) {
                                            navigator.onPushController("medal")
                                        }
                                )
                            }
                        }
                        if (info != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = "${stringResource(R.string.member_id)}: ${info.userInfo.uid}",
                                // swallows taps so the header row does not react
                                modifier = Modifier.pointerInput(navigator) {
                                    detectTapGestures { }
                                },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = CustomFont.style14.copy(
                                    color = LocalOsColorScheme.current.textSecondary,
                                    fontWeight = CustomFontWeight.medium
                                )
                            )
                        }
                    }

                    //checkin
                    if (info != null) {
                        Spacer(modifier = Modifier.width(4.dp))
                        // clip and background come before debounceClickable, so the tap area has
                        // the pill shape. padding comes last, so the padded area is inside the hit
                        // area. widthIn(max = 90.dp) makes long translated labels ellipsize
                        // instead of squeezing the name column.
                        Row(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(colors.layerHigh, CircleShape)
                                .debounceClickable {
                                    navigator.onPushController("sign_up")
                                }
                                .heightIn(min = 18.dp)
                                .widthIn(max = 90.dp)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AsyncImageEx(
                                model = "file:///android_asset/vector/lingdang.svg",
                                contentDescription = null,
                                modifier = Modifier.width(12.dp)
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = stringResource(R.string.home_checkin_sign),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = CustomFont.defaultStyle.copy(color = colors.textPrimary)
                            )
                        }
                    }
                }
                if (info != null) {
                    Spacer(modifier = Modifier.height(2.dp))
                    // A missing signature shows "-". Tapping the signature opens profile editing,
                    // the same route as the avatar.
                    Text(
                        text = info.userInfo.signature ?: "-",
                        modifier = Modifier.pointerInput(navigator) {
                            detectTapGestures {
                                navigator.onPushController("edit_user_info")
                            }
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.style14.copy(
                            color = LocalOsColorScheme.current.textSecondary,
                            fontWeight = CustomFontWeight.medium
                        )
                    )
                }
            }
        }

        //member card
        if (SpecialModel.instance.siteItem.memberBenefitAvailable) {
            // The member card needs three things: the site enables member benefits, a main-account
            // login exists, and that login carries a memberClass. levelPoints is read from the
            // same login info.
            TecnoIdLoginModel.instance.loggedInInfo?.let {
                it.memberClass?.let { memberClass ->
                    MemberCardV2(
                        Modifier.padding(horizontal = 15.dp),
                        memberClass,
                        it.userInfo.levelPoints
                    )
                }
            }
        }

        // The distribution banner comes from the independent site's member info and appears only
        // when both distribution and its background image are set. It is tappable only when route
        // is set. A tap first runs loginThen including the independent site, then opens route
        // through handleLink.
        member?.distribution?.let { conf ->
            conf.background?.let { url ->
                val bannerModifier = Modifier
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                    .fillMaxWidth()
                    .heightIn(min = 50.dp)
                    .let { base ->
                        conf.route?.let { link ->
                            base.clickable(interactionSource = null, indication = null) {
                                scope.launch {
                                    loginThen(navigator, true) {
                                        SpecialUtil.handleLink(context, link, null, navigator)
                                    }
                                }
                            }
                        } ?: base
                    }
                AsyncImageEx(
                    model = url,
                    contentDescription = null,
                    // the card colour shows until the image is drawn
                    modifier = bannerModifier.background(colors.layerHigh),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

/**
 * Assembles the page. page is a local composable lambda that takes a modifier and an overlay. The
 * overlay is emitted after the LazyColumn in the same Box, so it draws above the list. The unread
 * message count comes from msgCountState of LocalMessagesPageModel.
 */
@Composable
fun MinePageV2Inner(applyInsets: Boolean) {
    rememberCoroutineScope()
    val viewModel = LocalMessagesPageModel.current
    val indep = SpecialModel.instance.independentSiteModel
    val page: @Composable (Modifier, @Composable BoxScope.() -> Unit) -> Unit = { modifier, overlay ->
        val scope = rememberCoroutineScope()
        val navigator = LocalNavigatorController.current
        val unreadCount = viewModel.msgCountState
        Box(modifier = modifier) {
            // Items in order: header, community card, configured modules, information card, and
            // the orders card only when an independent site exists.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    MinePageTopContent(unreadCount)
                }

                item {
                    MyCommunitySection()
                }

                // The configured modules (Coupon, Orders, T-Store ...), four a row; a tap runs MineActionHandler.
                item {
                    // The number of rows at four modules per row is rounded up as (size + 3) / 4.
                    // For example, 5 modules give 8 / 4 = 2 rows, 4 give 1, and 0 give 0.
                    // HomeConfigureRowContent returns a function that is then called with this
                    // ColumnScope and that row count.
                    val modules = SpecialModel.instance.homeConfigures.filterByLocation(ModuleLocation.MineAreaBottom)
                    Column(Modifier.padding(horizontal = 15.dp)) {
                        // The first state starts at 0 and lives as long as the item. The module
                        // list state is created again whenever the filtered list changes, because
                        // that remember is keyed on modules.
                        HomeConfigureRowContent(remember { mutableStateOf(0) }, remember(modules) { mutableStateOf(modules) },
                            MineActionHandler(LocalContext.current, navigator))(this, (modules.size + 3) / 4)
                    }
                }

                item {
                    // Routes flagged needLogin go through loginThen, which also logs in to the
                    // independent site when one exists. All other routes open directly.
                    MyInformationSection(unreadCount) { route, needLogin ->
                        if (needLogin) {
                            scope.launch {
                                loginThen(navigator, indep != null) {
                                    navigator.onPushController(route)
                                }
                            }
                        } else {
                            navigator.onPushController(route)
                        }
                    }
                }

                if (indep != null) {
                    item {
                        MyOrdersSection(indep)
                    }
                }
            }
            overlay()
        }
    }

    // keeps the exposure timer across recompositions
    class MutableRef<T> {
        var value: T? = null
    }

    // The timer is created on first composition and held in the remembered ref, so recomposition
    // keeps the same timer.
    val exposure = remember {
        val duration = DynamiteExposureDuration()
        MutableRef<DynamiteExposureDuration>().also { it.value = duration }
    }
    // The first callback replaces the timer with a fresh one, restarting the measurement. The
    // second reports the time since that timer's startTime.
    ScreenLifecycleEffect(
        { exposure.value = DynamiteExposureDuration() },
        {
            exposure.value?.let { duration ->
                logEvent("tspot_common_leave") {
                    fillCommonArgs("mine", "leave_mine") {
                        // dur is SystemClock.elapsedRealtime() minus startTime, sent as a string.
                        // For example, a startTime of 10000 and a current reading of 25000 give
                        // "15000".
                        putString("dur", (SystemClock.elapsedRealtime() - duration.startTime).toString())
                    }
                }
            }
        }
    )
    // The floating button is passed as the overlay, so it stays in place above the scrolling list.
    page(Modifier.fillMaxSize()) {
        WhatsAppButton(applyInsets)
    }
}

/**
 * Community card with four equal-width shortcuts. Posts, replies and favorites open directly.
 * Traceless posting first runs loginThen for the main account only, so its page opens only if a
 * member is logged in afterwards.
 */
@Composable
fun MyCommunitySection() {
    val scope = rememberCoroutineScope()
    val navigator = LocalNavigatorController.current
    Card(
        title = stringResource(R.string.my_community),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/my_posts.svg",
                title = stringResource(R.string.my_posts),
                onClick = { navigator.onPushController("topics") }
            )
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/my_replies.svg",
                title = stringResource(R.string.my_replies),
                onClick = { navigator.onPushController("replytopics") }
            )
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/my_favorites.svg",
                title = stringResource(R.string.my_favorites),
                onClick = { navigator.onPushController("cs") }
            )
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/traceless_posting.svg",
                title = stringResource(R.string.traceless_posting),
                onClick = {
                    scope.launch {
                        loginThen(navigator, false) {
                            navigator.onPushController("tpss")
                        }
                    }
                }
            )
        }
    }
}

/**
 * Information card with six shortcuts in two rows. Every tap calls navigate(route, needLogin), so
 * login handling belongs to the caller.
 */
@Composable
fun MyInformationSection(
    unreadCount: MutableState<Int>,
    navigate: (String, Boolean) -> Unit
) {
    Card(
        title = stringResource(R.string.my_information)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MineIconTextItem(
                    modifier = Modifier.weight(1f),
                    icon = "file:///android_asset/icons/recently_viewed.svg",
                    title = stringResource(R.string.my_recently_viewed),
                    onClick = { navigate("ores", false) }
                )
                MineIconTextItem(
                    modifier = Modifier.weight(1f),
                    icon = "file:///android_asset/icons/account_and_security.svg",
                    title = stringResource(R.string.my_account_and_security),
                    onClick = { navigate("aaos", false) }
                )
                MineIconTextItem(
                    modifier = Modifier.weight(1f),
                    icon = "file:///android_asset/icons/software_upgrade.svg",
                    title = stringResource(R.string.software_upgrade),
                    onClick = { navigate("oms", false) }
                )
                // This is the only entry that needs login. The unread count is reset as soon as
                // navigate returns, without waiting for the page to open, because the caller in
                // MinePageV2Inner starts the login in a coroutine and returns at once.
                MineIconTextItem(
                    modifier = Modifier.weight(1f),
                    icon = "file:///android_asset/icons/moments_message.svg",
                    title = stringResource(R.string.moments_message),
                    onClick = {
                        navigate("moments_message", true)
                        unreadCount.value = 0
                    }
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MineIconTextItem(
                    modifier = Modifier.weight(1f),
                    icon = "file:///android_asset/icons/messages_notifications.svg",
                    title = stringResource(R.string.messages_and_notifications),
                    onClick = { navigate("nc", false) }
                )
                MineIconTextItem(
                    modifier = Modifier.weight(1f),
                    icon = "file:///android_asset/icons/settings_about.svg",
                    title = stringResource(R.string.settings_about),
                    onClick = { navigate("sabt", false) }
                )
                // Two weighted spacers fill the empty slots, so the two items keep the same
                // quarter width and position as the items in the row above.
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Orders card for the independent site. The header's more link opens order tab 0 and the four
 * items open tabs 1 to 4. Every tap goes through loginThen including the independent site before
 * pushing "moom".
 */
@Composable
fun MyOrdersSection(model: IndependentSiteModel) {
    val scope = rememberCoroutineScope()
    val navigator = LocalNavigatorController.current
    // independentSiteMallApiUrl must be non-null whenever this card is composed; the !! throws
    // otherwise.
    val orderUrl = model.siteItem.independentSiteMallApiUrl!!
    // "uri" and "oi" are the exact keys onPushController reads for the "moom" route.
    val openOrders: (String, Int) -> Unit = { route, orderIndex ->
        scope.launch {
            loginThen(navigator, true) {
                navigator.onPushController(
                    route,
                    mapOf(
                        "uri" to orderUrl,
                        "oi" to orderIndex
                    )
                )
            }
        }
    }
    Card(
        title = stringResource(R.string.my_orders),
        extra = { openOrders("moom", 0) }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/pending_payment.svg",
                title = stringResource(R.string.pending_payment),
                onClick = { openOrders("moom", 1) }
            )
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/pending_shipment.svg",
                title = stringResource(R.string.pending_shipment),
                onClick = { openOrders("moom", 2) }
            )
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/pending_receipt.svg",
                title = stringResource(R.string.pending_receipt),
                onClick = { openOrders("moom", 3) }
            )
            MineIconTextItem(
                modifier = Modifier.weight(1f),
                icon = "file:///android_asset/icons/after_sale_service.svg",
                title = stringResource(R.string.after_sale_service),
                onClick = { openOrders("moom", 4) }
            )
        }
    }
}

/**
 * Sends a click event for the mine page under the event name shown, with the given element name as
 * the "element" parameter.
 */
fun trackElementClick(element: String) {
    trackClick("mine", "mine_elemnt_click") { putString("element", element) }
}

/**
 * Suspends until performLoginNoCatching returns, so callers launch it from a coroutine scope.
 * withIndependentSite is only passed on to that call. Afterwards, only TecnoIdLoginModel's login
 * info is checked, and onLoggedIn receives its userInfo.
 */
suspend fun loginThen(
    navigator: NavigatorController,
    withIndependentSite: Boolean,
    onLoggedIn: (com.transsion.tecnospot.model.MemberInfo) -> Unit
) {
    val currentMember: () -> com.transsion.tecnospot.model.MemberInfo? = {
        TecnoIdLoginModel.instance.loggedInInfo?.userInfo
    }
    // a failed login is ignored; the callback only runs when a member is available
    runCatching { MainLoginModel.performLoginNoCatching(navigator, withIndependentSite) }
    // The member is read after the login attempt, so an account that was already logged in also
    // gets the callback, provided its info is still present.
    currentMember()?.let(onLoggedIn)
}

/**
 * Opens the page behind one of the Mine tab's routes. Each route is a page the app already has,
 * opened by its page link (SpecialUtil.handleLink); "moom" opens the site's orders at [args]'
 * "uri", with the order tab "oi". A route with no page here opens nothing.
 */
fun NavigatorController.onPushController(route: String, args: Map<String, Any?> = emptyMap()) {
    // Each known route maps to a page query that names the target screen by id. The entries whose
    // id is an Activity class also carry isComposePage=false.
    val page = when (route) {
        "edit_user_info" -> "isComposePage=false&id=com.transsion.tecnospot.activity.mine.PersonalProfileActivity"
        "medal" -> "id=com.transsion.tecnospot.ui.member.MedalListPageKt.MedalListPage"
        "sign_up" -> "id=com.transsion.tecnospot.ui.member.SignPageKt.SignPage"
        "member_rights" -> "id=com.transsion.tecnospot.ui.member.MemberRightsPageKt.MemberRightsPage"
        "member_code" -> "id=com.transsion.tecnospot.ui.member.MemberQrCodePageKt.MemberQrCodePage"
        "topics" -> "isComposePage=false&id=com.transsion.tecnospot.activity.mine.MyTopicActivity"
        "cs" -> "isComposePage=false&id=com.transsion.tecnospot.activity.mine.MyFavoritesActivity"
        "aaos" -> "isComposePage=false&id=com.transsion.xuanniao.account.center.view.SafeCenterActivity"
        "oms" -> "isComposePage=false&id=com.transsion.tecnospot.activity.UserSettingsActivity"
        "moments_message" -> "isComposePage=false&id=com.transsion.tecnospot.message.activity.NewMyMessageActivity"
        "nc" -> "isComposePage=false&id=com.transsion.tecnospot.message.detail.SystemMessageActivity"
        "sabt" -> "id=com.transsion.tecnospot.ui.others.SettingPageKt.SettingPage"
        "moom" -> {
            // args["uri"] is cast to String, so "moom" needs a string uri in args. oi is converted
            // with toString, so a missing oi becomes the text "null". For example, tab index 2
            // appends oi=2 to the uri's query.
            val uri = Uri.parse(args["uri"] as String).buildUpon().appendQueryParameter("oi", args["oi"].toString())
            // The uri is opened as a web link with the application context. The return then skips
            // the page-link step below.
            SpecialUtil.openWebLink(uri.toString(), MyApp.instance, this)
            return
        }
        else -> return
    }
    // The page query is spliced into the fixed link after its "?", followed by an args parameter.
    // handleLink resolves the link with the application context and this navigator.
    SpecialUtil.handleLink(MyApp.instance, "appnav://pages.example/?$page&args=%5B%5D", null, this)
}
