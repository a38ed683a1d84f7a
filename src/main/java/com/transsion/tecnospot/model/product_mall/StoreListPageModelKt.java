package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.p2_2;

public abstract class StoreListPageModelKt {

    /**
     * Each page model passes its own provider kind, 5 here.
     */
    public static final p2_2 storeListPageState = new p2_2(new ProductMallProvider(5));
}
