/*
 * Password recovery and change: request email codes, check SMS or email codes, verify or modify a
 * password, and set a new one by account and code. Each call takes an opaque extra and reports to
 * its own listener in TudcInnerListener.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IFindPwModel {
    void getEmailCode(String email, String type, int vcodemode, String from, Object extra, TudcInnerListener.GetTudcEmaiCodeListener listener);
    /**
     * Takes account before cc, while ICheckVerifyCodeModel.checkVerifySmsCode takes cc first.
     */
    void onCheckVerifyCode(String account, String cc, String token, String type, int vcodemode, Object extra, TudcInnerListener.TudcCheckVerifyCodeListener listener);
    void onCheckVerifyEmailCode(String account, String check_key, String type, int vcodemode, Object extra, TudcInnerListener.TudcCheckVerifyEmailCodeListener listener);
    void onPasswordModify(String old_password, String new_password, String verify_data, Object extra, TudcInnerListener.TudcPasswordModifyListener listener);
    void onPasswordVerify(String account, String cc, Object extra, TudcInnerListener.TudcPasswordVerifyListener listener);
    /**
     * TUDCSdkInnerManager passes vcodemode 1 and check_account_type "phone" for a reset by phone.
     */
    void onSetupPassword(String account, String new_pwd, String verify_code, String type, int vcodemode, String check_account_type,Object extra, TudcInnerListener.TudcPasswordResetListener listener);
}
