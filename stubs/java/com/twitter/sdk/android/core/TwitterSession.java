/*
 * Stand-in for the Twitter Kit sign-in service (not served by the registry): the signed-in user
 * that an authorization returns. getAuthToken's text form reads "token=...,secret=...", the form
 * that the app's login model takes apart.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final String token;
    private final String secret;
    private final long userId;

    public TwitterSession(String token, String secret, long userId) {
        this.token = token;
        this.secret = secret;
        this.userId = userId;
    }

    public Object getAuthToken() {
        return "token=" + token + ",secret=" + secret;
    }

    public long getUserId() {
        return userId;
    }
}
