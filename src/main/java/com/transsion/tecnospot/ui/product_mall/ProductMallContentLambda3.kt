/*
 * Packs several Compose content bodies into one two-argument function object: branch chooses which
 * body invoke runs, and primary, secondary and tertiary hold that body's captured values. Each
 * constructor maps its arguments onto those three fields differently, so a branch only works with
 * a constructor that fills the slots in the order its body casts them. Branch 0 stores a picked
 * city and reports a province and city pair. Branches 2 and 4 forward to other page composables,
 * while branches 1 and 3 and any other value build an expand/collapse button, an edition container
 * and a store map.
 */
package com.transsion.tecnospot.ui.product_mall

import android.location.Location
import androidx.compose.material3.s4
import com.google.android.gms.maps.model.LatLng
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

class ProductMallContentLambda3 : xq.n_2<Any?, Any?, Any?> {
    /**
     * Selects the invoke body and is set once by whichever constructor ran.
     */
    @JvmField val branch: Int
    @JvmField val primary: Any?
    @JvmField val tertiary: Any?
    @JvmField val secondary: Any?

    constructor(modifier: androidx.compose.ui.o_2?, model: ProductDetailPageModel?, expanded: androidx.compose.runtime.z0_2<*>?) {
        // Fixes branch 1 and stores the model in tertiary and the expanded state in secondary, the
        // slots branch 1 casts them from.
        this.branch = 1
        this.primary = modifier
        this.tertiary = model
        this.secondary = expanded
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (this.branch) {
            0 -> {
                // o is not read here and o1 is the picked city; if onFilter is null the city is
                // still stored but nothing is reported.
                val onFilter = primary as xq.k<Any?, Any?>?
                val selectedCity = secondary as androidx.compose.runtime.z0_2<Any?>
                val selectedProvince = tertiary as androidx.compose.runtime.z0_2<Any?>
                // The city is written before either state is read back below, so the pair handed
                // to onFilter already carries the new city.
                selectedCity.setValue(o1 as CityOfStore?)
                val province = selectedProvince.getValue() as ProvinceOfStore?
                if (onFilter != null) {
                    val currentProvince = selectedProvince.getValue() as ProvinceOfStore?
                    val currentCity = selectedCity.getValue() as CityOfStore?
                    onFilter.invoke(Pair(currentProvince!!, currentCity))
                }
                return jq.v_2.a
            }
            1 -> {
                val modifier = primary as androidx.compose.ui.o_2
                val detail = tertiary as ProductDetailPageModel
                val expand = secondary as androidx.compose.runtime.z0_2<Any?>
                // Here o is the composer and o1 the changed flags; with changed = 2, (2 and 3) ==
                // 2, so U receives false as its second argument.
                val composer = o as androidx.compose.runtime.j_2
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Skips the body when the group can be reused unchanged
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val clipped = androidx.compose.ui.draw.g_2.b(modifier, k1.f_2.a(30))
                    val baseColor = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.d, 0.2f)
                    val background = androidx.compose.foundation.j_2.e(
                        clipped,
                        OsColorScheme.autoDarkModeGray_62_EMKw(baseColor, false, false, composer, 3078, 3),
                        androidx.compose.ui.graphics.e0.b_3
                    )
                    // A new ProductMallClickLambda is built only when h reports detail as changed
                    // or R returns the i_2.a marker; otherwise the object R returned is used as
                    // is.
                    val detailChanged = composerImpl.h(detail)
                    var onClick = composerImpl.R()
                    if (detailChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ProductMallClickLambda(10, detail, expand)
                        composerImpl.o0(onClick)
                    }
                    val clickable = androidx.compose.foundation.j_2.i(background, null, false, onClick as xq.a_2<Any?>, 15)
                    val spacing = 4f
                    val padded = androidx.compose.foundation.layout.d_2.A(clickable, 12f, spacing)
                    val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.e,
                        androidx.compose.ui.b.k,
                        composer,
                        54
                    )
                    val hashCode = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, padded)
                    val factory = androidx.compose.ui.node.f_2.b
                    // This h0 call pairs with the p(true) after the icon text, and both texts and
                    // the spacer between them are emitted between the two; S decides whether
                    // k(factory) or r0 runs.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val key: Int
                    val stringId: Int
                    // When expand is false the button shows view_all_button_text, and when it is
                    // true it shows retract_button_text; each case passes its own key to the l
                    // call below.
                    if (!(expand.getValue() as Boolean)) {
                        key = -116624438
                        stringId = R.string.view_all_button_text
                    } else {
                        key = -116526261
                        stringId = R.string.retract_button_text
                    }
                    val text = com.transsion.hubsdk.aosp.trandreamanimation.b.l(composerImpl, key, stringId, composer, false)
                    val fontSize = t.e_2.D(12)
                    val color = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).textColor
                    val textStyle = x2.u0_2(color, fontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212)
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    s4.b(
                        text, androidx.compose.foundation.layout.s1(1.0f, false), 0L, null, 0L, null, null, 0L,
                        null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110588
                    )
                    // The spacer reuses the 4f value also passed as the second padding argument
                    // above, so the gap between text and icon matches that padding.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(androidx.compose.ui.l_2.a, spacing))
                    // The glyph follows the same expand value as the text and is drawn in
                    // TranIconFont at size 8 in the scheme's text colour.
                    val icon = if (expand.getValue() as Boolean) "\ue906" else "\ue904"
                    val iconColor = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).textColor
                    val iconSize = t.e_2.D(8)
                    val iconFont = TranIconFont.fontFamily
                    s4.b(
                        icon, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2(iconColor, iconSize, null, null, iconFont, 0L, null, null, 0, 0, 0L, null, null, 16777180),
                        composer, 0, 0, 131070
                    )
                    composerImpl.p(true)
                } else {
                    // Reached only when U returns false, so none of the modifiers, texts or click
                    // handler above are built.
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            2 -> {
                // o1 is not read; this branch only forwards both lists and the pager state to
                // ProductReviewPageV3 with the composer from o.
                val firstItems = primary as List<Any?>
                val secondItems = secondary as List<Any?>
                val pagerState = tertiary as androidx.compose.foundation.pager.c_2
                val composer = o as androidx.compose.runtime.j_2
                ProductReviewPageV3(firstItems, secondItems, pagerState, composer, androidx.compose.runtime.p_2.K(1))
                return jq.v_2.a
            }
            3 -> {
                // These slots are filled by the last constructor, which puts options in secondary,
                // the edition in tertiary and onSelect in primary.
                val options = secondary as List<Any?>
                val selectedState = tertiary as ProductEdition
                val onSelect = primary as xq.k<Any?, Any?>
                val composer = o as androidx.compose.runtime.j_2
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val background = androidx.compose.foundation.j_2.e(
                        androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a, 1.0f),
                        (composerImpl.j(LocalOsColorScheme) as OsColorScheme).backgroundColor,
                        androidx.compose.ui.graphics.e0.b_3
                    )
                    // The same 10f gap is passed to both k.h and k.g, so both arrangements use one
                    // spacing.
                    val spacing = 10f
                    // The items come from EditionComposableLambda branch 2, wrapped by e2.b.d
                    // under a fixed key and holding the captured options, edition and callback.
                    androidx.compose.foundation.layout.d_2.c(
                        background,
                        androidx.compose.foundation.layout.k.h(spacing, androidx.compose.ui.b.n),
                        androidx.compose.foundation.layout.k.g(spacing), null, 0, 0,
                        e2.b.d(1319590039, true, EditionComposableLambda(options, selectedState, onSelect, 2), composer),
                        composer, 1573296, 56
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            4 -> {
                // Like branch 2, this only forwards its captured modifier and two actions to
                // StoreListPageContent; o1 is not read.
                val modifier = primary as androidx.compose.ui.o_2
                val firstAction = secondary as xq.a_2<Any?>
                val secondAction = tertiary as xq.a_2<Any?>
                val composer = o as androidx.compose.runtime.j_2
                StoreListPageContent(modifier, firstAction, secondAction, composer, androidx.compose.runtime.p_2.K(7))
                return jq.v_2.a
            }
            else -> {
                // Every branch value other than 0 to 4 lands here; the constructor taking z0_2 and
                // o2_2 parameters fills these three slots in this order.
                val location = primary as Location?
                val selectedIndex = secondary as androidx.compose.runtime.z0_2<Any?>
                val storeList = tertiary as androidx.compose.runtime.o2_2<Any?>
                val composer = o as androidx.compose.runtime.j_2
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    var store: Store? = null
                    // A null index leaves store null; a non-null index must lie inside the list,
                    // since get throws for any index outside it, for example index 2 on a two-item
                    // list.
                    val index = selectedIndex.getValue() as Int?
                    if (index != null) {
                        store = (storeList.getValue() as List<*>).get(index) as Store?
                    }
                    if (store == null) {
                        // The null and non-null cases open groups with keys that differ by one,
                        // and each case closes its own group with p(false).
                        composerImpl.d0(1623283467)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1623283468)
                        val coordinates = store.coordinates
                        // A store without coordinates still closes its group below, but nothing is
                        // emitted for the map.
                        if (coordinates != null) {
                            // coordinates is a pair of Numbers converted to doubles; the same
                            // LatLng is built again and set on center.a, so center.a holds this
                            // store's position each time this code runs.
                            val center = com.google.maps.android.compose.m_2.g(
                                LatLng((coordinates.first as Number).toDouble(), (coordinates.second as Number).toDouble()),
                                composer
                            )
                            val position = LatLng((coordinates.first as Number).toDouble(), (coordinates.second as Number).toDouble())
                            (center.a as androidx.compose.runtime.l2_2<Any?>).setValue(position)
                            val currentIndex = selectedIndex.getValue() as Int?
                            val keys = arrayOf<Any?>(
                                currentIndex ?: -1,
                                androidx.compose.foundation.j_2.o(composer)
                            )
                            var onClick = composerImpl.R()
                            // ProductMallCallbackLambda(8) depends on no input, so a new one is
                            // built only when R returns the i_2.a marker.
                            if (onClick === androidx.compose.runtime.i_2.a) {
                                onClick = ProductMallCallbackLambda(8)
                                composerImpl.o0(onClick)
                            }
                            com.google.maps.android.compose.m_2.e(
                                keys, center, null, 0.0f, 0L, 0L, null, false,
                                onClick as xq.k<Any?, Any?>, null, null, null,
                                e2.b.d(430423823, true, StoreComposableLambda(store, 2), composer),
                                composer, 0, 100687872, 245756
                            )
                        }
                        composerImpl.p(false)
                    }
                    // Location handling mirrors the store case with its own pair of keys; a null
                    // location only opens and closes its group.
                    if (location == null) {
                        composerImpl.d0(1625037354)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1625037355)
                        val latLng = LatLng(location.latitude, location.longitude)
                        // The position comes straight from the Location's latitude and longitude,
                        // with an empty key array, the fixed title Your position and content from
                        // ComposableSingletons$StoreListPageKt.a.
                        val markerState = com.google.maps.android.compose.r0_2(latLng)
                        com.google.maps.android.compose.m_2.e(
                            arrayOfNulls<Any>(0), markerState, null, 0.0f, 0L, 0L,
                            "Your position", false, null, null, null, null,
                            `ComposableSingletons$StoreListPageKt`.a, composer, 0, 0, 260092
                        )
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }

    /**
     * Stores branch i with o in primary, o1 in secondary and o2 in tertiary; the default branch
     * reads exactly these slots as location, selected index and store list.
     */
    constructor(o: Any?, o1: androidx.compose.runtime.z0_2<*>?, o2: androidx.compose.runtime.o2_2<*>?, i: Int) {
        this.branch = i
        this.primary = o
        this.secondary = o1
        this.tertiary = o2
    }

    /**
     * General form: any branch, with the three values stored in argument order; the first Int i is
     * not stored.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, i: Int, i2: Int) {
        this.branch = i2
        this.primary = o
        this.secondary = o1
        this.tertiary = o2
    }

    /**
     * Fixes branch 3 and fills the slots in the order branch 3 casts them, which is not the
     * argument order.
     */
    constructor(options: List<*>?, edition: ProductEdition?, onSelect: xq.k<*, *>?) {
        this.branch = 3
        this.secondary = options
        this.tertiary = edition
        this.primary = onSelect
    }
}
