/*
 * Bundles three four-argument function bodies selected by caseIndex, each casting four captured
 * values and the call's parameters to the types its case needs. Case 0 draws one home-page section
 * chosen by the section's subtype, case 1 lays out a tappable image card with a title for one
 * section data entry, and the fallback draws one page of a store pager. Cases 1 and the fallback
 * keep their click lambdas in the composer through R and o0, rebuilding them only when an input
 * check reports a change or R returns i_2.a. The secondary constructor wires the store pager case.
 */
package com.transsion.tecnospot.ui.indep

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.pager.h0_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.p_2
import com.transsion.tecnospot.model.indep.HomePageSection
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.SiteInfo
import com.transsion.tecnospot.model.indep.Store
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.flow.q1_2
import androidx.compose.ui.unit.dp

/**
 * The meaning of firstArg through fourthArg differs per caseIndex, since each case casts them to
 * its own types.
 */
class HomeSectionItemLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Places the model in secondArg and pagerState in thirdArg to match the casts in the fallback
     * branch, and fixes caseIndex at 2, which that branch handles.
     */
    constructor(
        stores: List<*>,
        pagerState: h0_2,
        homePageModel: MallHomePageModel,
        navigator: NavigatorController,
    ) : this(stores, homePageModel, pagerState, navigator, 2)

    /**
     * Runs the composable item selected by [caseIndex].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val columnHolder = firstArg as androidx.compose.ui.layout.s_2
                val homePageModel = secondArg as MallHomePageModel
                val siteInfo = thirdArg as SiteInfo
                val delegate = fourthArg as q1_2<*>
                val section = p1 as HomePageSection
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 4 and 5 (mask 0x30) are zero they are filled from f(section): 32 when
                // it returns true, 16 otherwise; e.g. changed = 1 with f true becomes 33.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).f(section)) 32 else 16)
                }
                val composerImpl = composer as ComposerImpl
                // Mask 0x91 keeps bits 0, 4 and 7, and the second argument is false only when the
                // masked value is exactly 144; e.g. changed = 16 gives true, changed = 144 gives
                // false.
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    // Every subtype branch opens with its own d0 constant and ends with p(false);
                    // the three branches that check their data nest a second d0 and p(false) pair
                    // around that check.
                    when (section) {
                        is HomePageSection.TopBanner -> {
                            composerImpl.d0(-1008540497)
                            val bannerSectionConfig = section.config
                            // The !! throws when the section has no sectionConfig; present but
                            // empty data skips TopBanner and draws nothing.
                            if (bannerSectionConfig.sectionConfig!!.data.isNotEmpty()) {
                                composerImpl.d0(-1008465756)
                                TopBanner(
                                    bannerSectionConfig,
                                    columnHolder,
                                    homePageModel.dynamiteState,
                                    composer,
                                    0
                                )
                                composerImpl.p(false)
                            } else {
                                composerImpl.d0(-1008332177)
                                composerImpl.p(false)
                            }
                            composerImpl.p(false)
                        }

                        is HomePageSection.ProductCategory -> {
                            composerImpl.d0(-1008211370)
                            val tabSectionConfig = section.config
                            // Same check as the banner: a missing sectionConfig throws, empty data
                            // draws nothing.
                            if (tabSectionConfig.sectionConfig!!.data.isNotEmpty()) {
                                composerImpl.d0(-1008136629)
                                ProductCategorySection(
                                    tabSectionConfig,
                                    homePageModel.dynamiteState,
                                    composer,
                                    0
                                )
                                composerImpl.p(false)
                            } else {
                                composerImpl.d0(-1008009777)
                                composerImpl.p(false)
                            }
                            composerImpl.p(false)
                        }

                        is HomePageSection.PromotionSection -> {
                            composerImpl.d0(-1007888474)
                            val imageLinkSectionConfig = section.config
                            // Same check again, guarding the section image.
                            if (imageLinkSectionConfig.sectionConfig!!.data.isNotEmpty()) {
                                composerImpl.d0(-1007813733)
                                HomePageSectionImage(
                                    imageLinkSectionConfig,
                                    composer,
                                    0
                                )
                                composerImpl.p(false)
                            } else {
                                composerImpl.d0(-1007702257)
                                composerImpl.p(false)
                            }
                            composerImpl.p(false)
                        }

                        is HomePageSection.StoreList -> {
                            composerImpl.d0(-1007582132)
                            val storeSectionConfig = section.config
                            // Unlike the three branches above, the store list is drawn with no
                            // empty-data check, and it also receives the site info and the
                            // captured flow.
                            StoreListSection(
                                storeSectionConfig,
                                homePageModel,
                                siteInfo,
                                delegate,
                                homePageModel.dynamiteState,
                                composer,
                                0
                            )
                            composerImpl.p(false)
                        }

                        is HomePageSection.RecommendList -> {
                            composerImpl.d0(-1007094998)
                            // The !! throws when the site model yields null, as in the matching
                            // case of HomeSectionContentLambda.
                            val currencyInfo = homePageModel.siteModel.a()!!
                            RecommendedProductsSection(
                                section.config,
                                currencyInfo,
                                homePageModel.dynamiteState,
                                composer,
                                0
                            )
                            composerImpl.p(false)
                        }

                        else -> {
                            // Any other section subtype draws nothing but still keeps its d0 and
                            // p(false) pair.
                            composerImpl.d0(-1006706227)
                            composerImpl.p(false)
                        }
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            1 -> {
                val scope = firstArg as b0_2
                val navigator = secondArg as NavigatorController
                val dynamiteState = thirdArg as MallHomeDynamiteState
                val colorScheme = fourthArg as OsColorScheme
                // The index is only used for the click lambda and its change check.
                val index = p0 as Int
                val data = p1 as HomePageSectionData
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // The context read here feeds both the click lambda and the image request below.
                val context = composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context
                val modifierCompanion = androidx.compose.ui.l_2.a
                // Column holding the image card and the title
                val columnModifier = n2_2.n(modifierCompanion, 62)
                val alignment = androidx.compose.ui.b.p
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.c,
                    alignment,
                    composer,
                    48
                )
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                val createNode = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(createNode)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                p_2.H(composer, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.f_2.e
                p_2.H(composer, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.f_2.g
                p_2.H(composer, columnKeyHash, setKeyHash)
                val updateKeyHash = androidx.compose.ui.node.f_2.h
                p_2.D(composer, updateKeyHash)
                val setModifier = androidx.compose.ui.node.f_2.d
                p_2.H(composer, columnMaterialized, setModifier)
                val shape = cornerShape(14.dp)
                val cardModifier = androidx.compose.foundation.j_2.e(
                    clipWithShape(modifierCompanion, shape),
                    colorScheme.cardBackground,
                    shape
                )
                // The Kotlin or operator does not short-circuit, so all five h checks run each
                // time. The index part: if (changed and 0xe) xor 6 exceeds 4, d(index) decides;
                // otherwise (changed and 6) == 4 does. E.g. changed = 0 gives 6 > 4, so d(index)
                // decides; changed = 4 gives 2, then 4 == 4 is true; changed = 6 gives 0, then 6
                // == 4 is false.
                val inputsChanged = composerImpl.h(data) or composerImpl.h(scope) or composerImpl.h(navigator) or
                    composerImpl.h(context) or composerImpl.h(dynamiteState) or
                    ((((changed and 0xe) xor 6) > 4 && composerImpl.d(index)) || (changed and 6) == 4)
                // A SectionDataClickLambda with case 0 is built and stored via o0 only when inputs
                // changed or R returns i_2.a; otherwise the stored lambda from an earlier run is
                // reused.
                var onClick = composerImpl.R()
                if (inputsChanged || onClick == androidx.compose.runtime.i_2.a) {
                    onClick = SectionDataClickLambda(data, dynamiteState, index, scope, navigator, context, 0)
                    composerImpl.o0(onClick)
                }
                // Clickable box holding the image
                val boxModifier = n2_2.j(
                    androidx.compose.foundation.layout.d_2.z(
                        androidx.compose.foundation.j_2.i(cardModifier, null, false, onClick as () -> Unit, 15),
                        10
                    ),
                    42
                )
                val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(createNode)
                } else {
                    composerImpl.r0()
                }
                p_2.H(composer, boxPolicy, setMeasurePolicy)
                p_2.H(composer, boxLocals, setLocals)
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(boxKeyHash, composer, setKeyHash, composer, updateKeyHash)
                p_2.H(composer, boxMaterialized, setModifier)
                // The image request is built from the composition's context with data.imageUrl,
                // and the scheme's imagePlaceholder colour is given as a painter.
                val request = h9.c_2(context)
                request.c = data.imageUrl
                h9.g_2.a(request, true)
                coil3.compose.k.c(
                    request.a(),
                    n2_2.c,
                    androidx.compose.ui.graphics.painter.b(colorScheme.imagePlaceholder),
                    androidx.compose.ui.layout.g_2.b,
                    composer,
                    4528,
                    6,
                    31728
                )
                // This p(true) matches the box's h0, so the spacer and title below go into the
                // column, not the box.
                composerImpl.p(true)
                androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 8))
                val title = data.title
                // A null title is shown as an empty string.
                val text = title ?: ""
                val labelStyle = CustomFont.labelStyle
                val labelWeight = CustomFontWeight.labelWeight
                val textStyle = x2.u0_2.a(
                    labelStyle, colorScheme.textColor, 0L, labelWeight, null, null, 0L, null, null, 0, 0L, null, null,
                    16777210
                )
                // The text height is 1.6 times what D returns for the label style's size value;
                // e.g. a result of 20 gives 32.
                s4.b(
                    text,
                    n2_2.r(
                        n2_2.g(
                            modifierCompanion,
                            (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2).D(labelStyle.a.b) * 1.6f,
                            0.0f,
                            2
                        ),
                        androidx.compose.ui.b.j,
                        2
                    ),
                    0L, null, 0L, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, textStyle, composer, 0, 24960, 110588
                )
                // Matches the column's h0 call above.
                composerImpl.p(true)
                return Unit
            }

            else -> {
                // Captures are read in the order the secondary constructor stored them: stores,
                // model, pagerState, navigator.
                val stores = firstArg as List<*>
                val pagerState = thirdArg as h0_2
                val homePageModel = secondArg as MallHomePageModel
                val navigator = fourthArg as NavigatorController
                val page = p1 as Int
                val composer = p2 as Composer
                val changed = p3 as Int
                // An out-of-range page throws IndexOutOfBoundsException, and a non-Store element
                // throws ClassCastException.
                val store = stores[page] as Store
                val composerImpl = composer as ComposerImpl
                val modelChanged = composerImpl.h(homePageModel)
                var pageAction = composerImpl.R()
                val empty = androidx.compose.runtime.i_2.a
                // The page action, a HomeModelLambda with case 0, is rebuilt only when h reports
                // the model changed or R returns i_2.a.
                if (modelChanged || pageAction == empty) {
                    pageAction = HomeModelLambda(homePageModel, 0)
                    composerImpl.o0(pageAction)
                }
                val onPageAction = pageAction as () -> Unit
                // h(homePageModel) runs a second time here, once for each cached lambda's check.
                val inputsChanged = composerImpl.h(homePageModel) or composerImpl.h(navigator) or composerImpl.f(store)
                // pageFlags keeps bits 4 to 6 of changed; it feeds the page check and is passed on
                // as StorePagerItem's flags.
                val pageFlags = changed and 0x70
                // If pageFlags xor 0x30 exceeds 32, d(page) decides; otherwise bits 0x30 equal to
                // 32 count as changed. E.g. changed = 0 gives 48, so d(page) decides; changed =
                // 0x20 gives 16, then 32 == 32 is true; changed = 0x30 gives 0, then false.
                val anyChanged = (((pageFlags xor 0x30) > 32 && composerImpl.d(page)) || (changed and 0x30) == 32) or
                    inputsChanged
                var onStoreClick = composerImpl.R()
                if (anyChanged || onStoreClick == empty) {
                    // The store click lambda captures the model, navigator, page and store, so it
                    // is rebuilt whenever any of them is reported changed.
                    onStoreClick = StorePageClickLambda(homePageModel, navigator, page, store)
                    composerImpl.o0(onStoreClick)
                }
                StorePagerItem(store, page, pagerState, onPageAction, onStoreClick as () -> Unit, composer, pageFlags)
                return Unit
            }
        }
    }
}
