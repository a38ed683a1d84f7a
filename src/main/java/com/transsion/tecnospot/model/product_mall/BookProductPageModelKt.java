/*
 * Holds one static p2_2, built once around ProductMallProvider index 0.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.p2_2;

public abstract class BookProductPageModelKt {

    public static final p2_2 bookProductPageState = new p2_2(new ProductMallProvider(0));
}
