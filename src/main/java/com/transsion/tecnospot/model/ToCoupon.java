package com.transsion.tecnospot.model;

/**
 * Builds a Coupon from the given id.
 */
public interface ToCoupon {
    Coupon create(long id);
}
