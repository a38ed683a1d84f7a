/*
 * Holds one static p2_2, built once at class load around ProductMallProvider index 1.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.p2_2;

public abstract class ProductCategoryPageModelKt {

    public static final p2_2 productCategoryPageState = new p2_2(new ProductMallProvider(1));
}
