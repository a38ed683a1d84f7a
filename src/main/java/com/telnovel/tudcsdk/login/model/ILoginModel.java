/*
 * Starts a login whose flow logintype picks, such as NORMAL_LOGIN; TUDCSdkInnerManager ignores the
 * int returned.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

public interface ILoginModel {
    int login(TUDCLoginParam param, int logintype, Object user_datas, TudcInnerListener.TudcLoginListener listener);
}
