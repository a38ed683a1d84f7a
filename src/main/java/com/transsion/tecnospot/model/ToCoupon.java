package com.transsion.tecnospot.model;

/**
 * Package-private. Builds a Coupon from the given id.
 */
interface ToCoupon {
    Coupon create(long id);
}
