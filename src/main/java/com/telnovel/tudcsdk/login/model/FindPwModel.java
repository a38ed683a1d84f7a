/*
 * Sends account-verification and password requests through TUDCCenter and delivers their results
 * to per-call listeners. Each request method makes a random UUID and passes it as user_data. If
 * TUDCCenter returns 0, the listener gets error 4100 at once; otherwise the listener is stored in
 * mListenerMap under that UUID. TUDCOnResult later picks the listener type from flag, calls its
 * success or error method for code 0 or non-zero, and removes the entry. Three of the methods also
 * share the mHttpHandle guard, which allows one of them in flight at a time.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class FindPwModel implements IFindPwModel, TUDCHttpResultListener {
    private final String TAG = FindPwModel.class.getSimpleName();
    /**
     * Non-zero while a getEmailCode, onCheckVerifyCode or onSetupPassword request is pending.
     * Those three methods do nothing, and call no listener, until TUDCOnResult resets it to 0.
     */
    private int mHttpHandle = 0;
    private TUDCCenter tudcCenter;
    /**
     * Holds listeners of different types keyed by request UUID. TUDCOnResult casts each one
     * according to the result's flag.
     */
    private HashMap<String, Object> mListenerMap = new HashMap<>();

    public FindPwModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
    }

    @Override
    public void getEmailCode(String email, String type, int vcodemode, String from, Object extra, TudcInnerListener.GetTudcEmaiCodeListener listener) {
        String uuid = (UUID.randomUUID()).toString();
        // When a guarded request is already pending, this call is dropped silently. Otherwise the
        // handle from TUDCGetEMailCode is kept, which blocks the other guarded calls.
        if (mHttpHandle == 0) {
            mHttpHandle = tudcCenter.TUDCGetEMailCode(email, vcodemode, uuid, this);
            // A 0 handle means the request was not sent. The handle stays 0, so the next guarded
            // call can proceed, and the listener is told with code 4100 and an empty message.
            if (mHttpHandle == 0) {
                if (listener != null) {
                    listener.onGetTudcEmaiCodeError(4100, "");
                }
            } else {
                mListenerMap.put(uuid, listener);
            }
        }
    }

    @Override
    public void onCheckVerifyCode(String account, String cc, String token, String type, int vcodemode, Object extra, TudcInnerListener.TudcCheckVerifyCodeListener listener) {
        String uuid = (UUID.randomUUID()).toString();
        // Uses the same mHttpHandle guard as getEmailCode, so a pending email-code request also
        // blocks this check.
        if (mHttpHandle == 0) {
            mHttpHandle = tudcCenter.TUDCCheckVerifyCode(account, cc, token, vcodemode, uuid, this);
            if (mHttpHandle == 0) {
                if (listener != null) {
                    listener.onCheckVerifyCodeError(4100, "");
                }
            } else {
                mListenerMap.put(uuid, listener);
            }
        }
    }

    @Override
    public void onCheckVerifyEmailCode(String account, String check_key, String type, int vcodemode, Object extra, TudcInnerListener.TudcCheckVerifyEmailCodeListener listener) {
        String uuid = (UUID.randomUUID()).toString();
        // Unguarded: this runs even while mHttpHandle is set. Its own result still resets
        // mHttpHandle to 0 in TUDCOnResult, which can unblock a pending guarded request early.
        int ret = tudcCenter.TUDCCheckVerifyEmailCode(account, check_key, vcodemode, uuid, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onCheckVerifyEmailCodeError(4100, "");
            }
        } else {
            mListenerMap.put(uuid, listener);
        }
    }

    @Override
    public void onPasswordModify(String old_password, String new_password, String verify_data, Object extra, TudcInnerListener.TudcPasswordModifyListener listener) {
        String uuid = (UUID.randomUUID()).toString();
        // Only the two passwords go to TUDCCenter. verify_data and extra are not sent.
        int ret = tudcCenter.TUDCPasswordModify(old_password, new_password, uuid, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onPasswordModifyError(4100, "");
            }
        } else {
            mListenerMap.put(uuid, listener);
        }
    }

    @Override
    public void onPasswordVerify(String account, String cc, Object extra, TudcInnerListener.TudcPasswordVerifyListener listener) {
        String uuid = (UUID.randomUUID()).toString();
        // Only the account goes to TUDCCenter here; cc is not sent.
        int ret =tudcCenter.TUDCPasswordVerify(account, uuid, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onPasswordVerifyError(4100, "");
            }
        } else {
            mListenerMap.put(uuid, listener);
        }
    }

    @Override
    public void onSetupPassword(String account, String new_pwd, String verify_code, String type, int vcodemode,  String check_account_type,Object extra, TudcInnerListener.TudcPasswordResetListener listener) {
        // The UUID is created only after the guard passes. A dropped call leaves no map entry and
        // never reaches the listener.
        if (mHttpHandle == 0) {
            String uuid = (UUID.randomUUID()).toString();
            mHttpHandle = tudcCenter.TUDCPasswordReset(type, account, new_pwd, verify_code, vcodemode, uuid, this);
            if (mHttpHandle == 0) {
                if (listener != null) {
                    listener.onPasswordResetError(4100, "");
                }
            } else {
                mListenerMap.put(uuid, listener);
            }
        }
    }

    @Override
    public void TUDCOnResult(int cmd, int flag, int code, String errStr, int arg2, Object result, Object user_data) {
        // Cleared first, for every result of any flag. Any response reopens the guard, even one
        // for an unguarded request.
        mHttpHandle = 0;
        Logger.d(TAG,"FindPwModel: TUDCOnResult httpHandle =" + cmd + " flag=" + flag + " code=" + code + " msg=" + errStr + " result:" + result
                + " user_data:" + user_data);
        String uuid = null;
        if (user_data != null && user_data instanceof String) {
            uuid = (String) user_data;
        }
        // A UUID with no listener is treated like no UUID. This covers a request registered with a
        // null listener or an entry already removed. The switch then skips every callback instead
        // of calling a method on null.
        if (uuid != null && mListenerMap.get(uuid) == null) {
            mListenerMap.remove(uuid);
            uuid = null;
        }
        switch (flag) {
            case 30:
                // Code 0 is success. Any other code is passed on as an error with errStr. The
                // entry is removed in both paths so each request is answered once.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.GetTudcEmaiCodeListener) mListenerMap.get(uuid)).onGetTudcEmaiCodeCompleled();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        // For code 4098, the server message is replaced by the localized
                        // R.string.pushUnsuccess text. This happens only when Tudcsdk has an
                        // application context; otherwise errStr passes through.
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.GetTudcEmaiCodeListener) mListenerMap.get(uuid)).onGetTudcEmaiCodeError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            case 31:
                // The listener is cast to TudcCheckVerifyCodeListener, the type stored by
                // onCheckVerifyCode.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.TudcCheckVerifyCodeListener) mListenerMap.get(uuid)).onCheckVerifyCodeSuccess();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.TudcCheckVerifyCodeListener) mListenerMap.get(uuid)).onCheckVerifyCodeError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            case 32:
                // The listener is cast to TudcCheckVerifyEmailCodeListener, the type stored by
                // onCheckVerifyEmailCode.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.TudcCheckVerifyEmailCodeListener) mListenerMap.get(uuid)).onCheckVerifyEmailCodeSuccess();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.TudcCheckVerifyEmailCodeListener) mListenerMap.get(uuid)).onCheckVerifyEmailCodeError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            case 25:
                // The listener is cast to TudcPasswordModifyListener, the type stored by
                // onPasswordModify.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.TudcPasswordModifyListener) mListenerMap.get(uuid)).onPasswordModifySuccess();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.TudcPasswordModifyListener) mListenerMap.get(uuid)).onPasswordModifyError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            case 24:
                // The listener is cast to TudcPasswordVerifyListener, the type stored by
                // onPasswordVerify.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.TudcPasswordVerifyListener) mListenerMap.get(uuid)).onPasswordVerifySuccess();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.TudcPasswordVerifyListener) mListenerMap.get(uuid)).onPasswordVerifyError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            case 26:
                // The listener is cast to TudcPasswordResetListener, the type stored by
                // onSetupPassword.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.TudcPasswordResetListener) mListenerMap.get(uuid)).onPasswordResetCompleled();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.TudcPasswordResetListener) mListenerMap.get(uuid)).onPasswordResetError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            case 29: //获取短信验证码
                // The listener is cast to GetTudcSMSCodeListener. If the stored object is of
                // another type, the cast throws ClassCastException.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuid)) {
                        ((TudcInnerListener.GetTudcSMSCodeListener) mListenerMap.get(uuid)).onGetTudcSMSCodeSuccess();
                        mListenerMap.remove(uuid);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
                            errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
                        }
                        ((TudcInnerListener.GetTudcSMSCodeListener) mListenerMap.get(uuid)).onGetTudcSMSCodeError(code, errStr);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            // Results with any other flag only reset mHttpHandle. Their map entries stay.
            default:
                break;
        }
    }
}
