/*
 * Third-party account calls: auth by phone and code, bind with a login param, ask whether a phone
 * is bound, and exchange a token for an st. The phone check takes no extra and reports whether a
 * phone is bound, with its number and country code. ThirdPartyAuthTudcListener declares no
 * methods.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

public interface IThirdPartLoginModel {
    void TUDCAuthByPhone(String phone, String countryCode, String code, Object extra, TudcInnerListener.ThirdPartyAuthTudcListener thirdPartyAuthTudcListener);
    void TUDCBind(TUDCLoginParam param, Object extra, TudcInnerListener.ThirdPartyRelatedTudcListener thirdPartyRelatedTudcListener);
    void TUDCCheckIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener thirdPartyRelatedPhoneNumberListener);
    void TUDCGetStByToken(String token, Object extra, TudcInnerListener.ThirdpartyGetStByTokenTudcListener thirdpartyGetStByTokenTudcListener);
}
