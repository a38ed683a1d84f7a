package com.transsion.palmsdk;

import analytics.EventReporter;

/**
 * Delivers a successful result after the uniqueId check. The event is reported even when the
 * listener is null.
 */
public final class AuthSuccessRunnable implements java.lang.Runnable {

    public final com.transsion.palmsdk.StartAuthCallback task;
    public final android.os.Bundle result;

    public AuthSuccessRunnable(com.transsion.palmsdk.StartAuthCallback task, android.os.Bundle result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        com.transsion.palmsdk.LoginCheckAuthTask state = this.task.state;
        com.transsion.palmsdk.PalmID.IPalmAuthListener listener = state.listener;
        if (listener != null) {
            listener.onSuccess(new com.transsion.palmsdk.data.PalmAuthResult(this.result));
        }
        state.bundle.putString("ti_s_result", "success");
        EventReporter eventReporter = new EventReporter("sdk_start_auth_callback", 7710);
        eventReporter.setParams(state.bundle);
        eventReporter.report();
    }
}
