/*
 * Exception for a canceled login, with a null error code, a fixed message and a null third
 * argument.
 */
package com.transsion.tecnospot.model;

public final class CanceledLoginException extends ExceptionWithErrCode {
    public static final int $stable = 8;

    public CanceledLoginException() {
        super(null, "User canceled login", null);
    }
}
