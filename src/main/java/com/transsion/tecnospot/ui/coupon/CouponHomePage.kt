/*
 * Builds the coupon home screen: a fixed header picture with a two-layer title sits behind a
 * reloadable body that lists the coupon packages of a CouponHomePageModel. The page asks the model
 * to load packages with the flag true when it first appears, on reload, after a login that a
 * coupon tap asked for and after returning from the get-coupon page. A package without a type is
 * shown as a row of tappable coupons over a gradient. A typed package is shown as a card with a
 * title, a row of display-only coupons and a bottom button whose label and action follow the
 * package's request state. Coroutine work runs in scopes remembered by the composables, so it ends
 * when they leave composition.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponHomePageModel
import com.transsion.tecnospot.model.CouponPackage
import com.transsion.tecnospot.model.CouponPackageType
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RemoteApiException
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavController
import com.transsion.tecnospot.ui.widget.TspotWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CouponHomePage() {
    // remember keeps one model across recompositions, so the loaded packages and their states are
    // not rebuilt on each redraw.
    val model = remember { CouponHomePageModel() }
    // The 360 given here matches the 360 dp width of the header box drawn below.
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        CouponHomePageContent(model)
    }
}

/**
 * Stacks the header and the reloadable body in one full-size Box. The header is drawn first, so
 * the body, whose content starts bottomSpacing (187 dp by default) from the top, scrolls over it.
 * A caller may pass its own scroll state to keep or drive the scroll position.
 */
@Composable
fun CouponHomePageContent(
    model: CouponHomePageModel,
    scrollState: ScrollState = rememberScrollState(),
    bottomSpacing: Dp = 187.dp,
) {
    val coroutineScope = rememberCoroutineScope()
    // LaunchedEffect keyed on Unit runs once each time this composable enters composition, so the
    // load runs on first show and not on every recomposition.
    LaunchedEffect(Unit) {
        model.loadCouponPackages(true)
    }
    Box(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .width(360.dp)
                .height(246.dp)
                .align(Alignment.TopCenter)
        ) {
            // The header picture comes from the app's assets and fills the height of the 360 by
            // 246 dp box, so its width follows the image's aspect ratio.
            AsyncImageEx(
                "file:///android_asset/bitmap/coupon/drawable-xxhdpi_\u7f16\u7ec4 4.png",
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight,
            )

            // The title is drawn twice: a translucent dark layer and a white layer shifted above it.
            val drawTitle: @Composable (Color, Pair<Dp, Dp>?) -> Unit = { color, offset ->
                val title = stringResource(R.string.collect_your_exclusive_benefits)
                val modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 32.dp, top = 86.dp)
                    .width(170.dp)
                Text(
                    title,
                    if (offset != null) modifier.offset(offset.first, offset.second) else modifier,
                    style = TextStyle(
                        color = color,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.76.sp,
                        lineHeight = 28.sp,
                    ),
                )
            }
            // The shadow copy is drawn first so the white copy lands on top; the shadow keeps the
            // base position while the white copy moves 1 dp left and 2 dp up.
            drawTitle(Color(0xFF003C5F).copy(alpha = 0.45f), null)
            drawTitle(Color.White, Pair(-1.dp, -2.dp))
        }

        // The cache's loading state is handed to ReloadableContent; onReload repeats the first
        // load in the remembered scope, whose coroutines are cancelled when this page leaves
        // composition.
        ReloadableContent(
            Modifier.fillMaxSize(),
            model.couponCache.loadingState,
            onReload = {
                coroutineScope.launch {
                    model.loadCouponPackages(true)
                }
            },
        ) {
            // The same scope is passed down, so loads started by coupon taps in the body share
            // this page's lifetime.
            CouponHomePageBody(scrollState, bottomSpacing, model, coroutineScope)
        }
    }
}

@Composable
fun CouponHomePageBody(
    scrollState: ScrollState,
    bottomSpacing: Dp,
    model: CouponHomePageModel,
    scope: CoroutineScope,
) {
    val packages = model.couponCache.updatable.state.value
    // An empty package list shows only the centred empty indicator. A non-empty list shows a
    // scrolling column of package views.
    if (packages.isEmpty()) {
        Box(Modifier.fillMaxSize()) {
            EmptyIndicator(Modifier.align(Alignment.Center))
        }
    } else {
        // The navigation bar insets pad the scrolled content, so the last package can scroll clear
        // of the system bar.
        Box(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(WindowInsets.navigationBars.asPaddingValues())
        ) {
            // Only the top inset is set, and it comes from bottomSpacing. Items in the column are
            // spaced 10 apart and centred horizontally.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(top = bottomSpacing),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The packages are shown in the server's order (the compiler's form sorted them in
                // place with a comparator that no file holds).
                for (couponPackage in packages) {
                    // A package with no type gets the common view, which also receives the model
                    // and scope. A typed package gets the special view. Each keeps its own holder,
                    // overwritten on every pass with the package now at its position.
                    if (couponPackage.type == null) {
                        CommonCouponPackageView(rememberUpdatedState(couponPackage), model, scope)
                    } else {
                        SpecialCouponPackageView(rememberUpdatedState(couponPackage))
                    }
                }
                // spacedBy also puts 10 dp before this spacer, so 60 dp in all follows the last
                // package.
                Spacer(Modifier.height(50.dp))
            }
        }
    }
}

/**
 * Shows one untyped package as a horizontal row of coupons over the gradient from threeCurvedClip.
 * Each coupon's tap is handled by CouponHomeItem, and the callbacks given here start the login,
 * the reload and the claim in the page's scope.
 */
@Composable
fun CommonCouponPackageView(
    couponPackage: State<CouponPackage>,
    model: CouponHomePageModel,
    scope: CoroutineScope,
) {
    val controller = LocalNavController.current
    // Coupons of the independent site build their page address from this model; where it or its
    // site fields are null, CouponHomeItem ignores taps on such coupons.
    val siteModel = SpecialModel.getInstance().independentSiteModel
    BoxWithConstraints(
        Modifier
            .padding(top = 0.dp)
            .fillMaxSize()
            .threeCurvedClip()
    ) {
        // This row has no edge padding or gap of its own, unlike the special view's row with 22 dp
        // edges and 10 dp gaps.
        LazyRow {
            items(couponPackage.value.coupons) { item ->
                CouponHomeItem(
                    item,
                    siteModel,
                    onLogin = {
                        scope.launch {
                            // runCatching drops any login failure, including a cancelled login.
                            // The reload does not follow from this call; it comes from
                            // CouponHomeItem seeing loggedIn turn true and calling onLoggedIn.
                            runCatching { MainLoginModel.performLoginNoCatching(controller) }
                        }
                    },
                    onLoggedIn = {
                        scope.launch {
                            // Runs once per login that a tap asked for, after CouponHomeItem sees
                            // the signed-in state.
                            model.loadCouponPackages(true)
                        }
                    },
                    onClaim = {
                        scope.launch {
                            // A thrown error gives null, which counts as not logged in, so the
                            // get-coupon page opens only after a confirmed login.
                            val loggedIn = runCatching {
                                // onClaim is only reached when CouponHomeItem already saw a
                                // signed-in member, yet the login is still called here and its
                                // Boolean result decides whether the page is pushed.
                                MainLoginModel.performLoginNoCatching(controller)
                            }.getOrNull() ?: false
                            if (!loggedIn) return@launch
                            // The pushed content is a composable, so item.requestState is read
                            // when the get-coupon page composes, not at the moment of the tap.
                            controller.push(
                                onPop = {
                                    scope.launch {
                                        // Reloads after returning from the get-coupon page so the
                                        // list reflects a claim made there.
                                        model.loadCouponPackages(true)
                                    }
                                },
                            ) {
                                // The claim is offered while the coupon's request has not succeeded.
                                GetCouponPageRaw(item.id, item.requestState.getState() !is LoadingState.Ok)
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shows a typed package as a rounded card: a title chosen by type, a row of coupons given no
 * onClaim and so not clickable, a divider and a 47 dp button. A tap on the button either retries
 * the TecnoId login after an error or requests the package and opens CouponPackagePage on success.
 */
@Composable
fun SpecialCouponPackageView(couponPackage: State<CouponPackage>) {
    val context = LocalContext.current
    val controller = LocalNavController.current
    val coroutineScope = rememberCoroutineScope()
    // The corners are 18 dp at the top and 4 dp at the bottom; clip and background use the same
    // shape so the content and the fill share one outline.
    val shape = RoundedCornerShape(18.dp, 18.dp, 4.dp, 4.dp)
    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(LocalOsColorScheme.current.layerHigh, shape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // CouponHomePageBody sends only packages with a type here, so the generic title is reached
        // only if the type reads null on a later composition or another caller passes such a
        // package.
        val title = when (couponPackage.value.type) {
            is CouponPackageType.Birthday -> stringResource(R.string.birthday_gifts)
            is CouponPackageType.NewComer -> stringResource(R.string.welcome_gifts)
            null -> stringResource(R.string.coupon_packages)
        }
        Text(
            title,
            Modifier.padding(start = 17.dp, top = 18.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = LocalOsColorScheme.current.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.27.sp,
            ),
        )
        Spacer(Modifier.height(15.dp))
        // The fixed 146 dp height holds the 100 dp picture, the 8 dp gap and two 13 sp name lines,
        // with what is left split above and below by the vertical centring.
        LazyRow(
            Modifier
                .fillMaxWidth()
                .height(146.dp),
            contentPadding = PaddingValues(horizontal = 22.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(couponPackage.value.coupons) { item ->
                CouponHomeItem(item)
            }
        }
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(thickness = 0.5.dp, color = Color(0x1F000000))
        Box(
            Modifier
                .fillMaxWidth()
                .height(47.dp)
                .clickable {
                    // In the Err state the tap does not request the package: it sets Loading,
                    // tries the login, prints any failure and goes back to Initial, so the button
                    // reads get_all again and the next tap takes the request branch.
                    if (couponPackage.value.requestState.getState() is LoadingState.Err) {
                        coroutineScope.launch {
                            couponPackage.value.requestState.setLoading()
                            runCatching {
                                TecnoIdLoginModel.getInstance().login(true)
                            }.exceptionOrNull()?.printStackTrace()
                            // Initial is set whether the login worked or failed, since a failure
                            // is only printed.
                            couponPackage.value.requestState.setState(LoadingState.Initial)
                        }
                    } else {
                        coroutineScope.launch {
                            // request() gives a Kotlin Result: on success the package page is
                            // pushed, and the error, if any, is taken afterwards to choose a
                            // message.
                            val error = couponPackage.value.request().onSuccess {
                                controller.push {
                                    CouponPackagePage()
                                }
                            }.exceptionOrNull()
                            // A CanceledLoginException shows no message; every other error shows
                            // one.
                            if (error != null && error !is CanceledLoginException) {
                                if (error is RemoteApiException) {
                                    // Codes 7008 and 7013 show the coupon_already_claimed text
                                    // instead of the error itself. For example, a
                                    // RemoteApiException with code 7013 shows that text, while one
                                    // with code 500 is passed to showMessage as the throwable.
                                    if (error.code in listOf(7008, 7013)) {
                                        SpecialUtil.showMessage(
                                            context,
                                            message = context.getString(R.string.coupon_already_claimed),
                                        )
                                    } else {
                                        SpecialUtil.showMessage(context, throwable = error)
                                    }
                                } else {
                                    SpecialUtil.showMessage(context, throwable = error)
                                }
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            val accentColor = Color(0xFF1677FF)
            val buttonText: @Composable (String) -> Unit = { text ->
                Text(text, color = accentColor)
            }
            // Initial and Err both show get_all and Ok shows view_button_text; Loading swaps the
            // text for a spinner in a 16 dp box, so the 47 dp button keeps its height.
            when (couponPackage.value.requestState.getState()) {
                is LoadingState.Initial -> buttonText(stringResource(R.string.get_all))
                is LoadingState.Err -> buttonText(stringResource(R.string.get_all))
                is LoadingState.Ok<*> -> buttonText(stringResource(R.string.view_button_text))
                is LoadingState.Loading -> {
                    Box(Modifier.size(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = accentColor, strokeWidth = 2.dp)
                    }
                }
            }
        }
    }
}

/**
 * A coupon of a package: its picture over its name. Where [onClaim] is given (a common package),
 * a tap on a coupon of this site asks a signed-out member to log in ([onLogin], then [onLoggedIn]
 * once the login is done) and opens the claim for a signed-in one ([onClaim]); a coupon of the
 * independent site opens its eligible page there.
 */
@Composable
fun CouponHomeItem(
    item: Coupon,
    siteModel: IndependentSiteModel? = null,
    onLogin: () -> Unit = {},
    onLoggedIn: () -> Unit = {},
    onClaim: (() -> Unit)? = null,
) {
    val controller = LocalNavController.current
    // The LaunchedEffect below restarts only when this value differs from the one seen at the
    // previous composition.
    val loggedIn = TecnoIdLoginModel.getInstance().loggedInInfo != null
    // A login that a tap here asked for is followed by onLoggedIn once the member is signed in.
    var loginAsked by remember { mutableStateOf(false) }
    // Example: a tap while signed out sets loginAsked; when a later composition sees loggedIn
    // true, the effect restarts, clears the flag and calls onLoggedIn once. A login reached some
    // other way leaves the flag false, so nothing is called.
    LaunchedEffect(loggedIn) {
        if (loggedIn && loginAsked) {
            loginAsked = false
            onLoggedIn()
        }
    }
    // Without onClaim the whole card ignores taps, which is how the special view shows its
    // coupons; independent-site coupons are inert there too.
    val click = Modifier.clickable(enabled = onClaim != null) {
        // The independent-site branch joins the site's mall address and claimUrl directly with no
        // separator, and does nothing when the site model or that address is null.
        if (!item.fromIndependentSite) {
            // The flag is set before onLogin so the effect above can finish the flow once the
            // member is signed in.
            if (loggedIn) onClaim?.invoke() else {
                loginAsked = true
                onLogin()
            }
        } else {
            // The package's coupon, not yet the member's, opens the site's page by its batch.
            siteModel?.siteItem?.independentSiteMallApiUrl?.let { siteUrl ->
                controller.push { TspotWebView("$siteUrl${item.claimUrl}") }
            }
        }
    }
    // imageHeight sizes both the card and its image.
    val imageHeight = 100.dp
    // The column is as wide as the picture is tall, so each card is a 100 dp square picture with
    // its name below.
    Column(Modifier.width(imageHeight).then(click)) {
        AsyncImageEx(
            item.img,
            null,
            Modifier
                .fillMaxWidth()
                .height(imageHeight),
            contentScale = ContentScale.Crop,
        )
        // A name longer than two lines ends in an ellipsis; the 4 dp side padding keeps the text
        // inside the 100 dp width.
        Text(
            item.name,
            Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 8.dp, end = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = LocalOsColorScheme.current.textPrimary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 13.sp,
            ),
        )
    }
}

/** What a claimed package opens: its coupons stand among the member's coupons. */
@Composable
fun CouponPackagePage() {
    CouponsPage()
}

// Paints a vertical gradient behind the content.
private fun Modifier.threeCurvedClip(): Modifier = composed {
    // The radius is converted with the current density; at a density of 2.75, 18 dp gives 49.5 px.
    val radius = with(LocalDensity.current) { 18.dp.toPx() }
    val colors = listOf(LocalOsColorScheme.current.layerHigh, Color.Transparent)
    drawWithCache {
        // drawWithCache rebuilds the brush when the drawing cache is invalidated, such as on a
        // size change. With a 49.5 px radius, layerHigh fades to transparent over the top 148.5 px
        // and the rest of the area stays transparent.
        val brush = ThreeCurvedClip(radius, colors)
        onDrawBehind { drawRect(brush) }
    }
}
