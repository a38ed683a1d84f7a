/*
 * Turns a JSON string result into a LoginRecord via Gson before passing it on; failures are
 * forwarded unchanged.
 */
package com.transsion.palmsdk;

import android.text.TextUtils;

import com.google.gson.Gson;

public final class LoginRecordApiListener implements PalmID.IPalmApiListener {

    public final PalmID.IPalmApiListener delegate;

    public LoginRecordApiListener(PalmID.IPalmApiListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.delegate.onFailure(errorCode, message);
    }

    @Override
    public void onSuccess(Object result) {
        String json = (String) result;
        PalmID.IPalmApiListener delegate = this.delegate;
        try {
            // Empty or null JSON yields a null record, and a parse error becomes failure code
            // 40104 with the exception message. The delegate must be non-null.
            if (TextUtils.isEmpty(json)) {
                delegate.onSuccess(null);
            } else {
                delegate.onSuccess((PalmID.LoginRecord) new Gson().fromJson(json, PalmID.LoginRecord.class));
            }
        } catch (Exception e) {
            delegate.onFailure(40104, e.getMessage());
        }
    }
}
