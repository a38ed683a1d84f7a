package com.transsion.palmsdk;

import android.os.Bundle;

import auth.AuthResponseStub;
import callback.UniqueIdCallback;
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
        AuthListenerForwarder listener = session.listener;
        Bundle reportParams = session.reportParams;
        // merge extras collected before the result arrived
        if (pendingExtras.size() > 0) {
            response.putAll(pendingExtras);
            pendingExtras.clear();
        }
        // token_info marks success. The unique id is filled in before the listener is called.
        if (response.containsKey("token_info")) {
            palmImpl.checkAndFillUniqueId(response, new UniqueIdCallback(this, listener, response, reportParams, 0));
            return;
        }
        // A missing error_code reads as 0.
        int errorCode = response.getInt("error_code", 0);
        String errorMessage = response.getString("error_message");
        // 49999 handled as an account switch is reported as a cancel, and the listener's onFailure
        // is not called.
        if (errorCode == 49999 && palmImpl.handleSwitchAccountCallback(errorMessage, listener)) {
            reportParams.putString("ti_s_result", "cancel");
            EventReporter reporter = new EventReporter("sdk_start_auth_callback", 7710);
            reporter.setParams(reportParams);
            reporter.send();
            return;
        }
        listener.onFailure(errorCode, errorMessage);
        reportParams.putString("ti_s_result", "failure");
        reportParams.putInt("errcode", errorCode);
        // The failure is reported after the listener has been called, with the error code.
        EventReporter reporter = new EventReporter("sdk_start_auth_callback", 7710);
        reporter.setParams(reportParams);
        reporter.send();
    }

    @Override
    public void onCancel() {
        AuthStarter current = session;
        current.listener.onCancel();
        Bundle reportParams = current.reportParams;
        reportParams.putString("ti_s_result", "cancel");
        EventReporter reporter = new EventReporter("sdk_start_auth_callback", 7710);
        reporter.setParams(reportParams);
        reporter.send();
    }
}
