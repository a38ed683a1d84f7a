/*
 * Registers by phone, with type picking the flow; TUDCSdkInnerManager passes REGISTER_NOMAL and
 * null for lt, ds, the ThirdPartParam and user_data.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IRegisterModel {
    void tudcRegisterByPhone(int type, String phone, String pwd, String code, String lt, String ds, String cc, String channel, ThirdPartParam param,Object user_data, TudcInnerListener.TudcRegisterListener tudcRegisterListener);
}
