package com.transsion.tecnospot.model;

/**
 * startTime is fixed once per instance, when it is constructed.
 */
public final class DynamiteExposureDuration {

    public final long startTime = fr.k.b();

    public DynamiteExposureDuration() {
        System.currentTimeMillis();
    }
}
