/*
 * Holds one static p2_2, built once at class load around ProductMallProvider index 3.
 */
package com.transsion.tecnospot.model.product_mall;

import androidx.compose.runtime.p2_2;

public abstract class ProductReservationListPageModelKt {

    public static final p2_2 productReservationListPageState = new p2_2(new ProductMallProvider(3));
}
