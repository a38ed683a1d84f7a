/*
 * A PalmRemoteApiException subtype whose constructor takes a message but passes null for all three
 * superclass arguments.
 */
package com.transsion.tecnospot.model;

import kotlin.NotImplementedError;

public final class RefreshTokenExpiredException extends PalmRemoteApiException {
    public static final int $stable = 8;

    public RefreshTokenExpiredException(String message) {
        super(null, null, null);
        throw new NotImplementedError("An operation is not implemented.");
    }
}
