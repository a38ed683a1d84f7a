package com.telnovel.tudcsdk;

/**
 * Thrown when the SDK is set up wrongly, e.g. a manifest value of the wrong type or a required
 * argument left null.
 */
public class TudcsdkException extends RuntimeException {
    public TudcsdkException(String message) {
        super(message);
    }
}
