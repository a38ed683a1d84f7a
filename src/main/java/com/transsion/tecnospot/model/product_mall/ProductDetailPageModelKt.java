/*
 * Holds one static p2_2, built once at class load around ProductMallProvider index 2.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.p2_2;

public abstract class ProductDetailPageModelKt {

    public static final p2_2 productDetailPageState = new p2_2(new ProductMallProvider(2));
}
