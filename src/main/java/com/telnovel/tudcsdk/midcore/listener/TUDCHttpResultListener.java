package com.telnovel.tudcsdk.midcore.listener;

/** Receives the result of one TUDC HTTP request, with the data the caller attached to it. */
public interface TUDCHttpResultListener {
    void TUDCOnResult(int httpHandle, int flag, int result_code, String message, int len, Object result, Object user_data);
}
