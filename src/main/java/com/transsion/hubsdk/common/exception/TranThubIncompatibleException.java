package com.transsion.hubsdk.common.exception;

/**
 * Thrown by an SDK call that the device cannot serve: the feature needs the vendor's Thub core,
 * and the implementation in use has no way to give it.
 */
public class TranThubIncompatibleException extends Exception {
    public TranThubIncompatibleException(String message) {
        super(message);
    }
}
