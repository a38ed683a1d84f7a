/*
 * Passes AbstractDataCallback events on to a BPDataCallback: success gives the result text, data
 * failure the code and message, request failure the throwable. With no callback set, every event
 * is dropped.
 */
package com.brarinex.base.net.scaffold.callback;

import com.brarinex.base.net.ex.callback.AbstractDataCallback;
import com.brarinex.base.request.BPDataCallback;

public class CoreJsonObjectCallback extends AbstractDataCallback {

    private BPDataCallback callback;

    public CoreJsonObjectCallback() {

    }

    public CoreJsonObjectCallback(BPDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataSuccess(String result) {
        if (callback != null){
            // A null result reaches the callback as an empty string.
            callback.onDataSuccess(result == null ? "" : result);
        }
    }

    @Override
    public void onDataFailed(int dataCode, String msg, String result) {
        if (callback != null){
            callback.onDataError(dataCode,msg);
        }
    }

    @Override
    public void onRequestFailed(Throwable t, String msg) {
        if (callback != null) {
            callback.onNetError(t);
        }
    }
}
