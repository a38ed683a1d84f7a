/*
 * A PalmRemoteApiException subtype that always reports code 401, the HTTP Unauthorized status,
 * with the given message.
 */
package com.transsion.tecnospot.model;

public final class SrcTokenExpiredException extends PalmRemoteApiException {
    public static final int $stable = 8;

    public SrcTokenExpiredException(String message) {
        super(401, message, null);
    }
}
