/*
 * The interfaces are nested so callers name them as TudcInnerListener.X, and the outer class has
 * no fields or methods. Most pair one success method with an error method that takes an int code
 * and a message. Two add a third outcome (upload progress, sign-in cancel), and two declare
 * nothing.
 */
package com.telnovel.tudcsdk.login.model.listener;

import com.telnovel.tudcsdk.internal.bean.BindInfo;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;

/**
 * The callbacks of the TUDC account calls, one interface a call. Each reports success or an
 * error code with its message.
 */
public class TudcInnerListener {

    /**
     * Shared by TUDCSdkInnerManager's four credential logins and its third-party phone check;
     * success brings sessionId, userInfo and tudcId.
     */
    public interface TudcLoginListener {
        void onTudcLoginSuccess(String sessionId, String userInfo, String tudcId);
        void onTudcLoginError(int errorCode, String error);
    }

    /**
     * Every registration failure arrives through onTudcRegisterCodeError, including 4100 before
     * init, whatever the failure has to do with codes.
     */
    public interface TudcRegisterListener {
        void onTudcRegisterSuccess(String s, String s1, String s2);
        void onTudcRegisterCodeError(int i, String s);
    }

    public interface TudcGetUserStListener {
        void onTudcGetUserStSuccess(String tuid, String token, String sid);
        void onTudcGetUserStError(int code, String msg);
    }

    /**
     * Success carries no data, since the code itself is never passed back to the caller.
     */
    public interface GetTudcSMSCodeListener {
        void onGetTudcSMSCodeSuccess();
        void onGetTudcSMSCodeError(int i, String s);
    }

    public interface GetTudcEmaiCodeListener {
        void onGetTudcEmaiCodeCompleled();
        void onGetTudcEmaiCodeError(int code, String msg);
    }

    public interface TudcCheckVerifyCodeListener {
        void onCheckVerifyCodeSuccess();
        void onCheckVerifyCodeError(int code, String msg);
    }

    public interface TudcCheckVerifyEmailCodeListener {
        void onCheckVerifyEmailCodeSuccess();
        void onCheckVerifyEmailCodeError(int code, String msg);
    }

    /**
     * registered is the answer to the check, while a failed check goes to the error method
     * instead.
     */
    public interface TudcCheckPhoneNumberIsRegistedListener {
        void onTudcCheckPhoneNumberIsRegistedCompleled(boolean registered);
        void onTudcCheckPhoneNumberIsRegistedError(int code, String msg);
    }

    public interface TudcCheckEmailIsRegistedListener {
        void onTudcCheckEmailIsRegistedCompleled(boolean registered);
        void onTudcCheckEmailIsRegistedError(int code, String msg);
    }

    public interface TudcCheckPhoneNumberVerifyListener {
        void onTudcCheckPhoneNumberVerifyCodeSuccess();
        void onTudcCheckPhoneNumberVerifyCodeError(int code, String msg);
    }

    public interface TudcPasswordModifyListener {
        void onPasswordModifySuccess();
        void onPasswordModifyError(int code, String message);
    }

    /**
     * The result of a phone password reset; success is reported through the Compleled method.
     */
    public interface TudcPasswordResetListener {
        void onPasswordResetCompleled();
        void onPasswordResetError(int errorCode, String errorInfo);
    }

    public interface TudcPasswordVerifyListener {
        void onPasswordVerifySuccess();
        void onPasswordVerifyError(int code, String message);
    }

    /**
     * Success hands over the profile as an object, though the update call sends changes as a JSON
     * string.
     */
    public interface GetProfileListener {
        void onGetProfileSuccess(TUDCUserProfiles tudcUserProfiles);
        void onGetProfileError(int statusCode, String msg);
    }

    public interface UpdateProfileListener {
        void onUpdateProfileSuccess();
        void onUpdateProfileError(int i, String msg);
    }

    public interface GetTudcBindInfoListener {
        void onGetTudcBindInfoCompleled(BindInfo bindInfo);
        void onGetTudcBindInfoError(int code, String msg);
    }

    public interface ChangeOrBindPhoneListener {
        void onChangeOrBindPhoneSuccess();
        void onChangeOrBindPhoneError(int code, String msg);
    }

    /**
     * Besides the two end methods, a URL on success or a code and message on failure, onProgress
     * reports a percent with an opaque object.
     */
    public interface OnFileUpLoadListener {
        void onFileUpLoadCompleled(String url);
        void onFileUpLoadError(int code, String message);
        void onProgress(Object o, int percent);
    }

    /**
     * TUDCSdkInnerManager.logOut calls only onLogoutSuccess, as soon as the core logout returns.
     */
    public interface OnLogoutTudcListener {
        void onLogoutSuccess();
        void onLogoutFail(int errorCode, String msg);
    }

    /**
     * Success names the user, the phone number and the cuid of the bound account.
     */
    public interface OnThirdAccountBindToPhoneListener {
        void onThirdAccountBindToPhoneSuccess(String userName, String phoneNumber, String cuid);
        void onThirdAccountBindToPhoneError(int code, String errorMsg);
    }

    /**
     * is_bind_phone says whether a phone is bound, and its number and country code come with it.
     */
    public interface ThirdPartyRelatedPhoneNumberListener {
        void onThirdPartyRelatedPhoneNumberCompleled(boolean is_bind_phone, String phone_number, String country_code);
        void onThirdPartyRelatedPhoneNumberError(int errCode, String errMsg);
    }

    public interface ThirdPartyRelatedTudcListener {
        void onThirdPartyRelatedTudcCompleled(boolean bind_success);
        void onThirdPartyRelatedTudcdError(int errCode, String errMsg);
    }

    public interface ThirdpartyGetStByTokenTudcListener {
        void onTudcGetStByTokenSuccess(String st);
        void onTudcGetStByTokenError(int code, String message);
    }

    /**
     * Three outcomes: an openId and st on success, a code and message on failure, or a cancel with
     * no data.
     */
    public interface HiAccountLoginListener {
        void hiAccountLoginSuccess(String openId, String st);
        void hiAccountLoginFail(int errCode, String errMsg);
        void hiAccountLoginCancel();
    }

    /** Kept per request by the SDK; nothing calls back through it. */
    public interface ThirdPartyAuthTudcListener {
    }

    /** Held by the login by shared ticket; nothing calls back through it. */
    public interface OnLoginBySharedTgtListener {
    }
}
