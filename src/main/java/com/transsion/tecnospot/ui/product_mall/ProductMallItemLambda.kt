/*
 * Bundles three lazy-list item bodies into one four-argument function object, where branch selects
 * the body and four fields hold its captured values. Every invoke call takes o1 as the item index,
 * o2 as the composer and o3 as the changed flags, and o is never read. Branch 0 renders one
 * product series card and branch 1 renders a selectable series title with its click handler. Any
 * other branch renders one store row taken from a gallery state list.
 */
package com.transsion.tecnospot.ui.product_mall

import android.location.Location
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.ProductSeries
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController

class ProductMallItemLambda : xq.p_2<Any?, Any?, Any?, Any?, Any?> {
    @JvmField val branch: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val quaternary: Any?

    constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?, i: Int) {
        // General constructor: fields are filled in argument order, with branch given last.
        this.branch = i
        this.primary = o
        this.secondary = o1
        this.tertiary = o2
        this.quaternary = o3
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (this.branch) {
            0 -> {
                val seriesList = primary as List<*>
                val shape = secondary as AbsoluteDalvaVioShape
                val category = tertiary as ContentType.ProductCategory
                val exposureState = quaternary as DynamiteExposureFilteredStateV2
                val index = o1 as Int
                val composer = o2 as androidx.compose.runtime.j_2
                var changed = o3 as Int
                // When the index bits are unset they are filled from d(index), 32 if it returns
                // true and 16 if not; with changed = 0 and d false, changed becomes 16, (16 and
                // 0x91) = 16, not 144, so U gets true.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    // index is used directly on seriesList, so it must be below the list size;
                    // category.data and exposureState go unchanged to every card.
                    ProductSeriesViewV2(seriesList.get(index) as ProductSeries, shape, category.data, exposureState, composer, 0, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            1 -> {
                val productSeriesList = primary as List<*>
                val category = tertiary as ContentType.ProductCategory
                val scope = secondary as kotlinx.coroutines.b0_2
                val listState = quaternary as androidx.compose.foundation.lazy.d0
                val index = o1 as Int
                val composer = o2 as androidx.compose.runtime.j_2
                var changed = o3 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    val product = productSeriesList.get(index) as ProductSeries
                    val title = product.name
                    // A title counts as selected when its series equals the value held in
                    // category.selectedSeries; a null selection matches no product.
                    val isSelected: Boolean = product == ((category.selectedSeries as androidx.compose.runtime.l2_2<Any?>).getValue() as ProductSeries?)
                    // The index bits tell whether the item position changed
                    val invalid = composerImpl.h(category) or composerImpl.h(product) or composerImpl.h(scope) or
                        composerImpl.f(listState) or ((changed and 0x70) == 32)
                    var onClick = com.transsion.tecnospot.R()
                    // onClick is rebuilt from SeriesClickLambda whenever invalid is true,
                    // including when bit 32 was set from d(index), or when the marker is returned;
                    // the lambda captures category, product, scope, listState and index.
                    if (invalid || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = SeriesClickLambda(category, product, scope, listState, index)
                        composerImpl.o0(onClick)
                    }
                    // The title view comes from ComposableSingletons$ProductCategoryPage2Kt.i;
                    // only the title, selection flag and handler vary per item.
                    `ComposableSingletons$ProductCategoryPage2Kt`.i.invoke(
                        title, isSelected, androidx.compose.ui.l_2.a, onClick as xq.a_2<Any?>, composer, 24960
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            else -> {
                // The default branch invokes primary and secondary on each run, so the selected
                // store and location are read fresh; a null secondary leaves location null.
                val selectedStore = primary as xq.a_2<Any?>
                val currentLocation = secondary as xq.a_2<Any?>?
                val onStoreClick = tertiary as xq.k<Any?, Any?>
                val galleryState = quaternary as UpdatableState
                val index = o1 as Int
                val composer = o2 as androidx.compose.runtime.j_2
                var changed = o3 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    val navController = composerImpl.j(LocalNavigatorController) as NavigatorController
                    // The store is read from the list in galleryState.state at index and may be
                    // null; isCurrentStore is also true when both it and the selected store are
                    // null.
                    val store = ((galleryState.state as androidx.compose.runtime.l2_2<Any?>).getValue() as List<*>).get(index) as Store?
                    val currentStore = selectedStore.invoke() as Store?
                    val location = if (currentLocation != null) currentLocation.invoke() as Location? else null
                    val isCurrentStore = store == currentStore
                    // The handler is rebuilt when f or h report onStoreClick or store as changed,
                    // or on the marker; it is ProductMallClickLambda 16 holding the callback and
                    // this store.
                    val invalid = composerImpl.f(onStoreClick) or composerImpl.h(store)
                    var onClick = com.transsion.tecnospot.R()
                    if (invalid || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = ProductMallClickLambda(16, onStoreClick, store)
                        composerImpl.o0(onClick)
                    }
                    // Every row gets the same l_2.a modifier and false flag; only the store,
                    // location, isCurrentStore and onClick differ between rows.
                    StoreItemViewV3(
                        androidx.compose.ui.l_2.a,
                        store,
                        location,
                        false,
                        isCurrentStore,
                        onClick as xq.a_2<Any?>,
                        composer,
                        6,
                        8
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }

    /**
     * Fixes branch 1; arguments arrive as list, category, scope and list state but land in
     * primary, tertiary, secondary and quaternary, matching the casts in branch 1.
     */
    constructor(b: List<*>?, c: ContentType.ProductCategory?, d: kotlinx.coroutines.b0_2?, e: androidx.compose.foundation.lazy.d0?) {
        this.branch = 1
        this.primary = b
        this.tertiary = c
        this.secondary = d
        this.quaternary = e
    }
}
