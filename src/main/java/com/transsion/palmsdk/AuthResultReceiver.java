/*
 * Receives the raw auth response Bundle, turns it into a success, switch-account, failure or
 * cancel outcome, and passes that to the session's forwarding listener. After each outcome it
 * reports one sdk_start_auth_callback event, numbered 7710, with a ti_s_result value. It writes
 * those values into the session's own extras Bundle, so they stay in that shared Bundle after the
 * report. On success, the listener and the report run only inside the callback given to
 * checkAndFillUniqueId.
 */
package com.transsion.palmsdk;

import com.transsion.palmsdk.data.PalmAuthResult;

import android.os.Bundle;

import auth.AuthResponseStub;
import analytics.EventReporter;

public final class AuthResultReceiver extends AuthResponseStub {

    public final AuthStarter session;
    public final Bundle pendingExtras;

    public AuthResultReceiver(AuthStarter session, Bundle pendingExtras) {
        this.session = session;
        this.pendingExtras = pendingExtras;
    }

    @Override
    public void onResult(Bundle response) {
        PalmDefaultImpl palmImpl = session.palmImpl;
        AuthListenerForwarder listener = session.callback;
        Bundle reportParams = session.extras;
        // merge extras collected before the result arrived
        if (pendingExtras.size() > 0) {
            response.putAll(pendingExtras);
            pendingExtras.clear();
        }
        // The presence of token_info alone marks success, whatever error fields the Bundle also
        // holds.
        if (response.containsKey("token_info")) {
            palmImpl.checkAndFillUniqueId(response, () -> {
                listener.onSuccess(new PalmAuthResult(response));
                reportParams.putString("ti_s_result", "success");
                new EventReporter("sdk_start_auth_callback", 7710).putParams(reportParams).report();
            });
            return;
        }
        // A missing error_code reads as 0 and is reported as a failure with errcode 0.
        int errorCode = response.getInt("error_code", 0);
        String errorMessage = response.getString("error_message");
        // Code 49999 is reported as a cancel only when the switch-account handler returns true;
        // otherwise it falls through to the normal failure path.
        if (errorCode == 49999 && palmImpl.handleSwitchAccountCallback(errorMessage, listener)) {
            reportParams.putString("ti_s_result", "cancel");
            EventReporter reporter = new EventReporter("sdk_start_auth_callback", 7710);
            reporter.putParams(reportParams);
            reporter.report();
            return;
        }
        listener.onFailure(errorCode, errorMessage);
        reportParams.putString("ti_s_result", "failure");
        reportParams.putInt("errcode", errorCode);
        EventReporter reporter = new EventReporter("sdk_start_auth_callback", 7710);
        reporter.putParams(reportParams);
        reporter.report();
    }

    @Override
    public void onCancel() {
        AuthStarter current = session;
        current.callback.onCancel();
        Bundle reportParams = current.extras;
        reportParams.putString("ti_s_result", "cancel");
        EventReporter reporter = new EventReporter("sdk_start_auth_callback", 7710);
        reporter.putParams(reportParams);
        reporter.report();
    }
}
