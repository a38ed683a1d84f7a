/*
 * Wraps a caller's API listener so that every success or failure is first forwarded to it, when
 * one was given, and then logged as an sdk_openapi_callback analytics event built from the shared
 * bundle.
 */
package com.transsion.palmsdk;


import analytics.EventReporter;

public final class ApiListenerWrapper implements PalmID.IPalmApiListener {

    public final PalmID.IPalmApiListener delegate;
    /**
     * Holds the analytics parameters and is never null-checked, so both callbacks throw if it is
     * null; each callback adds its result keys to this same bundle.
     */
    public final android.os.Bundle bundle;
    // Set once a 40055 has started a token refresh, so the replayed call does not refresh again.
    public boolean retried;

    public ApiListenerWrapper(PalmID.IPalmApiListener delegate, android.os.Bundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        PalmID.IPalmApiListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onFailure(errorCode, message);
        }
        android.os.Bundle bundle = this.bundle;
        bundle.putString("ti_s_result", "failure");
        bundle.putInt("errcode", errorCode);
        new EventReporter("sdk_openapi_callback", 7710).putParams(bundle).report();
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException before the
        // delegate is called.
        String successResult = (String) result;
        PalmID.IPalmApiListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onSuccess(successResult);
        }
        android.os.Bundle bundle = this.bundle;
        bundle.putString("ti_s_result", "success");
        EventReporter eventReporter = new EventReporter("sdk_openapi_callback", 7710);
        eventReporter.putParams(bundle);
        eventReporter.report();
    }
}
