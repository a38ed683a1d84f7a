/*
 * Uses the bind call's name and login param, but reports to ChangeOrBindPhoneListener, whose
 * success carries no data.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

public interface IChangePhoneModel {
    void TUDCBindPhoneToUid(TUDCLoginParam param, Object extra, TudcInnerListener.ChangeOrBindPhoneListener mChangeBinderPhoneListener);
}
