/*
 * Fetches bind info; the listener gets a BindInfo or a code and message.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IGetBindInfoModel {
    void getBindInfo(Object extra, TudcInnerListener.GetTudcBindInfoListener listener);
}
