/*
 * Callback for the progress of a TUDC HTTP request, identified by its handle.
 */
package com.telnovel.tudcsdk.midcore.listener;

public interface TUDCHttpProgressListener {
    void TUDCOnProgress(int httpHandle, int flag, int progress, Object user_data);
}
