/*
 * Requests an SMS code for a phone; TUDCSdkInnerManager sets tudctype from 1 to 4.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IGetVerifyCodeModel {
    void getSmsCode(String phone, String country_code, int tudctype, Object extraData, TudcInnerListener.GetTudcSMSCodeListener listener);
}
