package com.brarinex.base.request;

/** Receives the answer of a music-service request: its data, an error code, or a network failure. */
public interface BPDataCallback {
    void onDataSuccess(String response);

    void onDataError(int code, String msg);

    void onNetError(Throwable t);
}
