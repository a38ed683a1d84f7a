/*
 * Bundles six two-argument function bodies into one class: the constructor stores two captured
 * values and a case number, and invoke casts those captures and its own two parameters to the
 * types the chosen case needs before running it. Most cases read p0 as a Composer and p1 as an Int
 * of flags, while case 2 reads p0 as a Boolean and ignores p1. Cases 0, 3, 5 and the fallback test
 * the flags before drawing and call X otherwise; cases 1 and 4 draw with no such test. Any
 * caseIndex outside 0 to 5 runs the product-selector layout.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.p_2
import com.transsion.tecnospot.model.indep.HomePageSection
import com.transsion.tecnospot.model.indep.HomePageSectionParentConfig
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.model.indep.Store
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.TspotWebView

class HomeSectionContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Reorders its arguments into the primary constructor so caseIndex comes first, followed by
     * the two captures.
     */
    constructor(firstArg: Any?, secondArg: Any?, flags: Int, caseIndex: Int) : this(caseIndex, firstArg, secondArg)

    /**
     * Runs the composable content selected by [caseIndex].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Each case casts firstArg and secondArg by position, so pairing a caseIndex with captures
        // of other types fails with ClassCastException at the cast.
        when (caseIndex) {
            0 -> {
                val section = firstArg as HomePageSection.RecommendList
                val homePageModel = secondArg as MallHomePageModel
                val composer = p0 as Composer
                val changed = p1 as Int
                val composerImpl = composer as ComposerImpl
                // Bit 0 of changed is the first argument, and the second is false only when the
                // low two bits are exactly 2; e.g. changed = 2 gives (0, false) and changed = 3
                // gives (1, true).
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // The !! throws NullPointerException when the site model yields null, so this
                    // case needs site info present before it runs.
                    val siteInfo = homePageModel.siteModel.a()!!
                    RecommendedProductsSection(
                        section.config,
                        siteInfo,
                        homePageModel.dynamiteState,
                        composer,
                        0
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            1 -> {
                val config = firstArg as HomePageSectionParentConfig
                val dynamiteState = secondArg as MallHomeDynamiteState
                val composer = p0 as Composer
                // No flag test guards this call, and its flags come from p_2.K(1) rather than from
                // p1, which this case never reads.
                ProductCategorySection(
                    config,
                    dynamiteState,
                    composer,
                    p_2.K(1)
                )
            }

            2 -> {
                val onCancel = firstArg as () -> Unit
                val isVisible = secondArg as MutableState<Boolean>
                val visible = p0 as Boolean
                // The new visibility is written to the shared state before onCancel runs, so
                // onCancel already sees the updated value.
                isVisible.value = visible
                onCancel()
            }

            3 -> {
                val uriAuthority = firstArg as String
                val store = secondArg as Store
                val composer = p0 as Composer
                val changed = p1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // The shop page address joins the captured authority with the store's id; e.g.
                    // a storeId of 12 yields the path
                    // /h5/pages/shop/shop?store_id=12&referrer=homepage after the authority.
                    TspotWebView(
                        "$uriAuthority/h5/pages/shop/shop?store_id=${store.storeId}&referrer=homepage",
                        false,
                        composer,
                        0,
                        2
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            4 -> {
                // The generic cast is unchecked, so element types of the list are not verified
                // here.
                val categories = firstArg as List<Nothing>
                val tabSelectModel = secondArg as ProductCategoryPage3Model
                val composer = p0 as Composer
                SeriesTabRow(categories, tabSelectModel, composer, p_2.K(519))
            }

            5 -> {
                val uriAuthority = firstArg as String
                val product = secondArg as Product
                val composer = p0 as Composer
                val changed = p1 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Same pattern as case 3, but the address points at the product detail page
                    // keyed by firstEditionId.
                    TspotWebView(
                        "$uriAuthority/h5/pagesub/product/detail?pid=${product.firstEditionId}",
                        false,
                        composer,
                        0,
                        2
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                // Builds two nested column nodes, the inner one painted with the scheme's page
                // background, holding the selector top, the optional item list and the bottom bar.
                val colorScheme = firstArg as OsColorScheme
                val selectorModel = secondArg as ProductSelectorPageModel
                val composer = p0 as Composer
                val changed = p1 as Int
                val composerImpl = composer as ComposerImpl
                val applier = composerImpl.a
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val arrangement = androidx.compose.foundation.layout.k.c
                    val alignment = androidx.compose.ui.b.n
                    // Outer column node
                    val outerPolicy = androidx.compose.foundation.layout.z_2.a(arrangement, alignment, composer, 0)
                    val outerKeyHash = composerImpl.T.hashCode()
                    val outerLocals = composerImpl.l()
                    val modifierCompanion = androidx.compose.ui.l_2.a
                    val outerModifier = androidx.compose.ui.a_2.c(composer, modifierCompanion)
                    val createNode = androidx.compose.ui.node.f_2.b
                    // If S is set the node factory goes to k, otherwise r0 runs; the policy,
                    // locals, key hash and modifier are then applied in that order through p_2.H
                    // and p_2.D with the f_2 setters.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    p_2.H(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.f_2.e
                    p_2.H(composer, outerLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    p_2.H(composer, outerKeyHash, setKeyHash)
                    val updateKeyHash = androidx.compose.ui.node.f_2.h
                    p_2.D(composer, updateKeyHash)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    p_2.H(composer, outerModifier, setModifier)
                    // Inner column node with the scheme's background
                    val innerModifier = androidx.compose.animation.q_2.a(
                        androidx.compose.foundation.j_2.e(
                            modifierCompanion,
                            colorScheme.pageBackground,
                            androidx.compose.ui.graphics.e0.b_3
                        ),
                        null,
                        3
                    )
                    val innerPolicy = androidx.compose.foundation.layout.z_2.a(arrangement, alignment, composer, 0)
                    val innerKeyHash = composerImpl.T.hashCode()
                    val innerLocals = composerImpl.l()
                    val innerMaterialized = androidx.compose.ui.a_2.c(composer, innerModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    p_2.H(composer, innerPolicy, setMeasurePolicy)
                    p_2.H(composer, innerLocals, setLocals)
                    // The inner node applies its key hash through this helper, where the outer
                    // node used a separate H and D pair.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(innerKeyHash, composer, setKeyHash, composer, updateKeyHash)
                    p_2.H(composer, innerMaterialized, setModifier)
                    ProductSelectorTop(selectorModel, composer, 0)
                    // Items render only when the selected-products state holds a non-empty
                    // collection; each branch pairs its own d0 constant with p(false), so both
                    // paths make the same number of calls.
                    if (!((selectorModel.selection.selectedProducts as l2_2<*>).value as Collection<*>).isEmpty()) {
                        composerImpl.d0(1866606246)
                        ProductSelectorItems(selectorModel, composer, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1866675438)
                        composerImpl.p(false)
                    }
                    // The two p(true) calls match the two h0 calls above; ProductSelectorBottom
                    // runs between them, so it follows the inner column's content.
                    composerImpl.p(true)
                    ProductSelectorBottom(selectorModel, composer, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
        return Unit
    }
}
