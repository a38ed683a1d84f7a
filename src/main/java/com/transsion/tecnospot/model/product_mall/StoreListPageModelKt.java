/*
 * Declares a static composition local for the store list model whose default factory is
 * ProductMallProvider index 5, called whenever no provider supplies a value.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public abstract class StoreListPageModelKt {

    @SuppressWarnings("unchecked")
    public static final ProvidableCompositionLocal<StoreListPageModel> storeListPageState =
            CompositionLocalKt.staticCompositionLocalOf((Function0<StoreListPageModel>) (Function0<?>) new ProductMallProvider(5));
}
