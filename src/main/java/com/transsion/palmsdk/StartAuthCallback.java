package com.transsion.palmsdk;

import auth.AuthResponseStub;
import analytics.EventReporter;

/**
 * Routes the auth response to the task's listener. Each outcome reports one
 * sdk_start_auth_callback event into the task's bundle.
 */
public final class StartAuthCallback extends AuthResponseStub {

    public final com.transsion.palmsdk.LoginCheckAuthTask state;

    public StartAuthCallback(com.transsion.palmsdk.LoginCheckAuthTask state) {
        this.state = state;
    }

    @Override
    public void onCancel() {
        com.transsion.palmsdk.LoginCheckAuthTask state = this.state;
        android.os.Bundle bundle = state.bundle;
        com.transsion.palmsdk.PalmID.IPalmAuthListener listener = state.listener;
        if (listener != null) {
            listener.onCancel();
        }
        bundle.putString("ti_s_result", "cancel");
        EventReporter eventReporter = new EventReporter("sdk_start_auth_callback", 7710);
        eventReporter.setParams(bundle);
        eventReporter.report();
    }

    @Override
    public void onResult(android.os.Bundle result) {
        com.transsion.palmsdk.LoginCheckAuthTask state = this.state;
        android.os.Bundle bundle = state.bundle;
        // The presence of token_info means success. Reporting moves to AuthSuccessRunnable after
        // checkAndFillUniqueId, and the return keeps the failure event from firing as well.
        if (result.containsKey("token_info")) {
            state.palmImpl.checkAndFillUniqueId(result, new AuthSuccessRunnable(this, result));
            return;
        }
        // A missing error_code becomes 0, and the message may be null.
        int errorCode = result.getInt("error_code", 0);
        String errorMessage = result.getString("error_message");
        com.transsion.palmsdk.PalmID.IPalmAuthListener listener = state.listener;
        if (listener != null) {
            listener.onFailure(errorCode, errorMessage);
        }
        bundle.putString("ti_s_result", "failure");
        bundle.putInt("errcode", errorCode);
        EventReporter eventReporter = new EventReporter("sdk_start_auth_callback", 7710);
        eventReporter.setParams(bundle);
        eventReporter.report();
    }
}
