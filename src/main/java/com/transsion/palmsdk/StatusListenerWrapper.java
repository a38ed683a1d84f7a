package com.transsion.palmsdk;


import analytics.EventReporter;

/**
 * Forwards to the delegate, then reports a sdk_listen_callback event. The event is sent even when
 * the delegate is null.
 */
public final class StatusListenerWrapper implements com.transsion.palmsdk.PalmID.IPalmStatusListener {

    public final com.transsion.palmsdk.PalmID.IPalmStatusListener delegate;
    public final android.os.Bundle bundle;

    public StatusListenerWrapper(com.transsion.palmsdk.PalmID.IPalmStatusListener delegate, android.os.Bundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }

    @Override
    public void onSignIn(int errorCode, String message) {
        com.transsion.palmsdk.PalmID.IPalmStatusListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onSignIn(errorCode, message);
        }
        // The same bundle is reused across calls, so a "status" key set by an earlier onSignOut is
        // still present in later sign-in reports.
        this.bundle.putString("ti_s_result", "in");
        EventReporter eventReporter = new EventReporter("sdk_listen_callback", 7710);
        eventReporter.setParams(this.bundle);
        eventReporter.report();
    }

    @Override
    public void onSignOut(int statusCode) {
        com.transsion.palmsdk.PalmID.IPalmStatusListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onSignOut(statusCode);
        }
        android.os.Bundle bundle = this.bundle;
        bundle.putString("ti_s_result", "out");
        bundle.putInt("status", statusCode);
        new EventReporter("sdk_listen_callback", 7710).putParams(bundle).report();
    }
}
