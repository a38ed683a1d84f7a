/*
 * Stand-in for the Twitter Kit sign-in service (not served by the registry): the error a failed
 * call hands to its Callback.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
