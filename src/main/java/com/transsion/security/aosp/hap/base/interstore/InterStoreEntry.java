/*
 * Holds an integer code with a byte array payload, both set once at construction.
 */
package com.transsion.security.aosp.hap.base.interstore;

public final class InterStoreEntry {
    public final int code;
    public final byte[] data;

    public InterStoreEntry(int code, byte[] args, byte[] keyBytes) {
        this.code = code;
        this.data = args;
    }
}
