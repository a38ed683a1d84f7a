/*
 * Holds one static p2_2, built once at class load around ProductMallProvider index 4.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.p2_2;

public abstract class ProductSeriesPageModelKt {

    public static final p2_2 productSeriesPageState = new p2_2(new ProductMallProvider(4));
}
