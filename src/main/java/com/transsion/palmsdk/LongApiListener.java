/*
 * Adapts a string API result to a Long for the wrapped listener, forwarding failures as they are.
 */
package com.transsion.palmsdk;

import android.text.TextUtils;

public final class LongApiListener implements PalmID.IPalmApiListener {

    public final PalmID.IPalmApiListener delegate;

    public LongApiListener(PalmID.IPalmApiListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.delegate.onFailure(errorCode, message);
    }

    @Override
    public void onSuccess(Object result) {
        String str = (String) result;
        PalmID.IPalmApiListener delegate = this.delegate;
        try {
            // Empty input gives 0L and "42" gives 42L, while "4.2" throws NumberFormatException
            // and becomes failure 40104.
            if (TextUtils.isEmpty(str)) {
                delegate.onSuccess(0L);
            } else {
                delegate.onSuccess(Long.valueOf(str));
            }
        } catch (Exception e) {
            delegate.onFailure(40104, e.getMessage());
        }
    }
}
