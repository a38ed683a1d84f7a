/*
 * A RemoteApiException subtype that passes its int code, boxed, to the superclass and keeps a
 * copy, so getCode never returns null.
 */
package com.transsion.tecnospot.model;

public final class TooFrequentException extends RemoteApiException {
    public static final int $stable = 8;

    private final int code;

    public TooFrequentException(int code, String message) {
        super(Integer.valueOf(code), message, null);
        this.code = code;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }
}
