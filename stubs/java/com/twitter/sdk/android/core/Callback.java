/*
 * Stand-in for the Twitter Kit sign-in service (not served by the registry): the callback that an
 * authorization reports to. Only the members the app calls.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
