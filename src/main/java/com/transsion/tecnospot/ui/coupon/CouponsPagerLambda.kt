/*
 * Composes the coupons pager in two roles, selected by the constructor that built the instance.
 * The kind 1 instance is the pager's page content: for each page it creates a kind 0 instance,
 * passing the page index as the initial tab, and hands it to LazyPage with a shared placeholder.
 * The kind 0 instance then remembers a coupons model, a coroutine scope, a load action started
 * once by a launched effect, a list state and a retry action. It shows the list inside
 * ReloadableContent, driven by the model's loading state.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LazyPage
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Pager content of the coupons page.
 * Kind 1 wraps each pager page in a LazyPage; kind 0 renders the page's coupon list.
 * [captured] is the initial tab (kind 0) or the pager state (kind 1).
 */
class CouponsPagerLambda : (PagerScope, Int, Composer, Int) -> Unit {

    /**
     * 0 when built by the first constructor, 1 when built by the second; invoke branches on it.
     */
    val kind: Int
    /**
     * Holds an Int? initial tab for kind 0 and a PagerState for kind 1; invoke casts it to match,
     * so each constructor must stay paired with its branch.
     */
    val captured: Any?
    val siteModel: IndependentSiteModel
    val colorScheme: OsColorScheme
    val navigator: NavigatorController
    /**
     * Forwarded to the page body, and from kind 1 into each nested kind 0 instance.
     */
    val padding: Float

    constructor(
        siteModel: IndependentSiteModel,
        initialTab: Int?,
        colorScheme: OsColorScheme,
        navigator: NavigatorController,
        padding: Float,
    ) : super() {
        kind = 0
        this.siteModel = siteModel
        this.captured = initialTab
        this.colorScheme = colorScheme
        this.navigator = navigator
        this.padding = padding
    }

    constructor(
        pagerState: PagerState,
        siteModel: IndependentSiteModel,
        colorScheme: OsColorScheme,
        navigator: NavigatorController,
        padding: Float,
    ) : super() {
        kind = 1
        this.captured = pagerState
        this.siteModel = siteModel
        this.colorScheme = colorScheme
        this.navigator = navigator
        this.padding = padding
    }

    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            // Neither branch checks whether it may skip; both compose on every call.
            0 -> {
                val initialTab = captured as Int?
                var rememberedModel = composer.rememberedValue()
                // The model is made only on first composition, so a different initial tab arriving
                // later for the same slot does not rebuild it.
                if (rememberedModel === Composer.Empty) {
                    rememberedModel = CouponsPage2Model(siteModel, initialTab)
                    composer.updateRememberedValue(rememberedModel)
                }
                val model = rememberedModel as CouponsPage2Model
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as CoroutineScope
                val modelChanged = composer.changedInstance(model)
                var rememberedLoad = composer.rememberedValue()
                // The load action is rebuilt whenever a different model instance is remembered,
                // and the effect below is rebuilt whenever load changes.
                if (modelChanged || rememberedLoad === Composer.Empty) {
                    rememberedLoad = `CouponsPage2Kt$CouponsPage2Raw$1$1$3$1$load$1$1`(model, null)
                    composer.updateRememberedValue(rememberedLoad)
                }
                @Suppress("UNCHECKED_CAST")
                val load = rememberedLoad as suspend () -> Unit
                val loadChanged = composer.changedInstance(load)
                var rememberedEffect = composer.rememberedValue()
                if (loadChanged || rememberedEffect === Composer.Empty) {
                    rememberedEffect = `CouponsPage2Kt$CouponsPage2Raw$1$1$3$1$1$1`(load, null)
                    composer.updateRememberedValue(rememberedEffect)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = rememberedEffect as suspend CoroutineScope.() -> Unit
                // Keyed on Unit, the effect runs once on entry; rebuilt effect lambdas do not
                // restart it.
                LaunchedEffect(Unit, effect, composer)
                // Starts at the first item; the same list state goes to both the list content and
                // the page body, so they share one scroll position.
                val listState = rememberLazyListState(0, composer, 0, 3)
                val listContent = rememberComposableLambda(
                    -1759108993, true, CouponPageContentLambda(2, listState, model, scope), composer
                )
                // Reading the value here makes a change of loading state recompose this branch and
                // pass the new state to ReloadableContent.
                val state: LoadingState = model.loadingState.value
                // both checks are evaluated so the composer records each of them
                val retryChanged = composer.changedInstance(scope) or composer.changedInstance(load)
                var rememberedRetry = composer.rememberedValue()
                if (retryChanged || rememberedRetry === Composer.Empty) {
                    // Captures the remembered scope and load action, and is rebuilt when either
                    // instance changes.
                    rememberedRetry = CouponRetryLambda(scope, load, 1)
                    composer.updateRememberedValue(rememberedRetry)
                }
                @Suppress("UNCHECKED_CAST")
                val retry = rememberedRetry as () -> Unit
                val pageContent = rememberComposableLambda(
                    -310715202,
                    true,
                    CouponsPageBodyLambda(listContent, colorScheme, scope, navigator, listState, padding, model),
                    composer
                )
                // The page body is passed as content, together with the current loading state and
                // the retry action.
                ReloadableContent(
                    Modifier, state, null, retry, null, null, false, null, pageContent, composer, 100663302, 244
                )
            }
            else -> {
                val pagerState = captured as PagerState
                // the first page opens without a preselected tab
                val initialTab: Int? = if (page == 0) null else page
                // For example, page 0 gets a nested instance with no initial tab and page 3 one
                // with initial tab 3; each page remembers its own model in its own slot.
                val content = rememberComposableLambda(
                    1400861328,
                    true,
                    CouponsPagerLambda(siteModel, initialTab, colorScheme, navigator, padding),
                    composer
                )
                // The flags keep bits 1 to 6 of changed and add a fixed set of higher bits before
                // passing them on.
                LazyPage(
                    pagerScope,
                    page,
                    pagerState,
                    null,
                    null,
                    `ComposableSingletons$CouponsPage2Kt`.lazyPagePlaceholder,
                    content,
                    composer,
                    changed and 0xe or 0x1b0000 or (changed and 0x70),
                    12
                )
            }
        }
    }
}
