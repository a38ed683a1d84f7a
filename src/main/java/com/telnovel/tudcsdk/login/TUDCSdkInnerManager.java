/*
 * Every public call but isExistTgt and logOut first runs ready(), which fails until the SDK is
 * initialized and, on its first success, builds all the models at once. The call then fills the
 * model's arguments, with null for the extra data in each case, and hands over the listener, which
 * the model calls back. The login calls build a TUDCLoginParam whose type picks the credential,
 * and the phone calls take the number and its country code as separate strings. One instance
 * serves the process, reached through getManager().
 */
package com.telnovel.tudcsdk.login;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.internal.bean.TudcBindParam;
import com.telnovel.tudcsdk.login.model.BindPhoneToUidModel;
import com.telnovel.tudcsdk.login.model.CheckAccountIsExistModel;
import com.telnovel.tudcsdk.login.model.EditprofileModel;
import com.telnovel.tudcsdk.login.model.FileUpLoadModel;
import com.telnovel.tudcsdk.login.model.FindPwModel;
import com.telnovel.tudcsdk.login.model.GetVerifyCodeModel;
import com.telnovel.tudcsdk.login.model.LoginModel;
import com.telnovel.tudcsdk.login.model.PasswordVerifyModel;
import com.telnovel.tudcsdk.login.model.ProfileModel;
import com.telnovel.tudcsdk.login.model.RegisterModel;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import tudcsdk.engine.core.api.request.TudcRequest;

/**
 * The TUDC account calls of the app's own login screens (phone, SMS code, email or user name;
 * registration and password reset by phone), and those of the TUDC UI kit (profile, password change,
 * phone binding, logout), each on the SDK's model for it. A call made before Tudcsdk.sdkInitialize
 * reports error 4100 to its listener.
 */
public class TUDCSdkInnerManager {
    /** The SMS code's purpose, as the account server names it: login, registration, reset. */
    private static final int SMS_LOGIN = 1;
    private static final int SMS_REGISTER = 2;
    private static final int SMS_RESET_PASSWORD = 3;
    /**
     * Purpose 4 asks for a code that binds a phone; only getSmscodeForBind sends it.
     */
    private static final int SMS_BIND = 4;

    /**
     * volatile lets the unlocked first check in getManager see a fully built instance, never a
     * partly constructed one.
     */
    private static volatile TUDCSdkInnerManager instance;

    /**
     * All ten models stay null until ready() first succeeds, and then they are built together, so
     * loginModel being null stands for the whole set.
     */
    private LoginModel loginModel;
    private GetVerifyCodeModel verifyCodeModel;
    private CheckAccountIsExistModel checkAccountModel;
    private RegisterModel registerModel;
    private FindPwModel findPwModel;
    private ProfileModel profileModel;
    private EditprofileModel editprofileModel;
    private PasswordVerifyModel passwordVerifyModel;
    private FileUpLoadModel fileUpLoadModel;
    private BindPhoneToUidModel bindPhoneModel;

    /**
     * Package-private, so code outside this package goes through getManager().
     */
    TUDCSdkInnerManager() {
    }

    public static TUDCSdkInnerManager getManager() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (TUDCSdkInnerManager.class) {
                if (instance == null) {
                    instance = new TUDCSdkInnerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Before init it returns false and builds nothing. For example, a call before sdkInitialize
     * gets false and leaves the models null; the same call after init builds all ten, and every
     * later call just returns true.
     */
    private boolean ready() {
        if (!Tudcsdk.isInitialized()) {
            return false;
        }
        if (loginModel == null) {
            loginModel = new LoginModel();
            verifyCodeModel = new GetVerifyCodeModel();
            checkAccountModel = new CheckAccountIsExistModel();
            registerModel = new RegisterModel();
            findPwModel = new FindPwModel();
            profileModel = new ProfileModel();
            editprofileModel = new EditprofileModel();
            passwordVerifyModel = new PasswordVerifyModel();
            fileUpLoadModel = new FileUpLoadModel();
            bindPhoneModel = new BindPhoneToUidModel();
        }
        return true;
    }

    /**
     * Shared by the four credential logins; NORMAL_LOGIN picks the ordinary flow, unlike
     * VERIFY_IDENTIDY in the third-party phone check.
     */
    private void login(TUDCLoginParam param, TudcInnerListener.TudcLoginListener listener) {
        if (!ready()) {
            // The empty message goes with 4100, and the login model is never reached, so the
            // listener hears back even though no request was made.
            listener.onTudcLoginError(4100, "");
            return;
        }
        loginModel.login(param, LoginModel.NORMAL_LOGIN, null, listener);
    }

    public void loginByPhoneAndPassword(String phone, String cc, String password,
                                        TudcInnerListener.TudcLoginListener listener) {
        TUDCLoginParam param = new TUDCLoginParam();
        // Type 3 is phone plus password; the other logins here use 5 for phone plus SMS code, 2
        // for email and 1 for user name.
        param.type = 3;
        param.cc = cc;
        param.phone = phone;
        param.password = password;
        login(param, listener);
    }

    public void loginByPhoneAndSmscode(String phone, String cc, String smsCode,
                                       TudcInnerListener.TudcLoginListener listener) {
        TUDCLoginParam param = new TUDCLoginParam();
        param.type = 5;
        param.cc = cc;
        param.phone = phone;
        // The SMS code travels in captcha, while password stays null.
        param.captcha = smsCode;
        login(param, listener);
    }

    public void loginByEmailAndPassword(String email, String password,
                                        TudcInnerListener.TudcLoginListener listener) {
        TUDCLoginParam param = new TUDCLoginParam();
        param.type = 2;
        param.email = email;
        param.password = password;
        login(param, listener);
    }

    public void loginByUsernameAndPassword(String userName, String password,
                                           TudcInnerListener.TudcLoginListener listener) {
        TUDCLoginParam param = new TUDCLoginParam();
        param.type = 1;
        param.user_name = userName;
        param.password = password;
        login(param, listener);
    }

    /**
     * purpose is one of the SMS_ constants, and the four public SMS calls differ only in which one
     * they pass.
     */
    private void getSmscode(String phone, String cc, int purpose, TudcInnerListener.GetTudcSMSCodeListener listener) {
        if (!ready()) {
            listener.onGetTudcSMSCodeError(4100, "");
            return;
        }
        verifyCodeModel.getSmsCode(phone, cc, purpose, null, listener);
    }

    public void getSmscodeForLogin(String phone, String cc, TudcInnerListener.GetTudcSMSCodeListener listener) {
        getSmscode(phone, cc, SMS_LOGIN, listener);
    }

    public void getSmscodeForRegister(String phone, String cc, TudcInnerListener.GetTudcSMSCodeListener listener) {
        getSmscode(phone, cc, SMS_REGISTER, listener);
    }

    public void getSmscodeforForgotPassword(String phone, String cc, TudcInnerListener.GetTudcSMSCodeListener listener) {
        getSmscode(phone, cc, SMS_RESET_PASSWORD, listener);
    }

    public void checkPhoneNumberIsRegisted(String phone, String cc,
                                           TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener listener) {
        if (!ready()) {
            listener.onTudcCheckPhoneNumberIsRegistedError(4100, "");
            return;
        }
        checkAccountModel.tudcCheckPhoneNumberIsRegisted(phone, cc, null, listener);
    }

    public void registerByPhone(String phone, String cc, String password, String smsCode, String channel,
                                TudcInnerListener.TudcRegisterListener listener) {
        if (!ready()) {
            listener.onTudcRegisterCodeError(4100, "");
            return;
        }
        // REGISTER_NOMAL, with null lt, ds, third-party param and user data, is the plain phone
        // registration. A channel of "x" is sent as "x", while null falls back to
        // Tudcsdk.getChannelId().
        registerModel.tudcRegisterByPhone(RegisterModel.REGISTER_NOMAL, phone, password, smsCode, null, null, cc,
                channel == null ? Tudcsdk.getChannelId() : channel, null, null, listener);
    }

    /** The phone's country code goes as the reset's type, which the core sends as the code. */
    public void resetPassWordByPhone(String phone, String cc, String password, String smsCode,
                                     TudcInnerListener.TudcPasswordResetListener listener) {
        if (!ready()) {
            listener.onPasswordResetError(4100, "");
            return;
        }
        // The arguments follow IFindPwModel's order: account, new password, code, type (the cc),
        // vcodemode 1, check_account_type "phone", extra.
        findPwModel.onSetupPassword(phone, password, smsCode, cc, 1, "phone", null, listener);
    }

    public void getSmscodeForBind(String phone, String cc, TudcInnerListener.GetTudcSMSCodeListener listener) {
        getSmscode(phone, cc, SMS_BIND, listener);
    }

    /** Whether an account is signed in on this device. */
    public boolean isExistTgt() {
        // No ready() gate: it reads the request layer's ticket state directly.
        return TudcRequest.hasTicket();
    }

    /** Signs the account out on this device; later calls carry no ticket. */
    public void logOut(TudcInnerListener.OnLogoutTudcListener listener) {
        // No ready() gate here either; success is reported as soon as TUDCLogout returns, and this
        // method never calls onLogoutFail.
        MidCoreWrapper.getTUDCInstance().TUDCLogout();
        listener.onLogoutSuccess();
    }

    public void getProfile(String openId, TudcInnerListener.GetProfileListener listener) {
        if (!ready()) {
            listener.onGetProfileError(4100, "");
            return;
        }
        // "all" asks for every profile field; openId goes in as the uid.
        profileModel.getProfile(openId, "all", null, listener);
    }

    /** profileJson: the changed fields, as JSON. */
    public void updateProfile(String openId, String profileJson, TudcInnerListener.UpdateProfileListener listener) {
        if (!ready()) {
            listener.onUpdateProfileError(4100, "");
            return;
        }
        // The JSON overload of updateProfile: openId fills its first argument, and the user st and
        // extra are null.
        editprofileModel.updateProfile(openId, profileJson, null, null, listener);
    }

    /** Checks the signed-in account's password (before it is changed). */
    public void passwordVerifyForResetPassword(String password, TudcInnerListener.TudcPasswordVerifyListener listener) {
        if (!ready()) {
            listener.onPasswordVerifyError(4100, "");
            return;
        }
        // The password goes in unchanged, into the parameter named encodePassword.
        passwordVerifyModel.passwordVerify(password, null, listener);
    }

    public void modifyPassword(String oldPassword, String newPassword, TudcInnerListener.TudcPasswordModifyListener listener) {
        if (!ready()) {
            listener.onPasswordModifyError(4100, "");
            return;
        }
        // verify_data and extra are null, so only the old and new passwords go with the change.
        findPwModel.onPasswordModify(oldPassword, newPassword, null, null, listener);
    }

    public void upLoadProfilePicture(String fileName, String path, int width, int height,
                                     TudcInnerListener.OnFileUpLoadListener listener) {
        if (!ready()) {
            listener.onFileUpLoadError(4100, "");
            return;
        }
        // Upload type 1 and file type 0 are used for a profile picture; width and height set the
        // thumbnail size.
        fileUpLoadModel.upLoadFile(fileName, path, 1, 0, null, width, height, listener);
    }

    /** A third-party sign-in that the server holds for a phone check: the phone's SMS code signs it in. */
    public void ThirdPardloginVerifyPhoneBySmscode(TUDCLoginParam param, TudcInnerListener.TudcLoginListener listener) {
        if (!ready()) {
            listener.onTudcLoginError(4100, "");
            return;
        }
        // The same model as the normal logins, but with VERIFY_IDENTIDY; the caller builds param
        // itself.
        loginModel.login(param, LoginModel.VERIFY_IDENTIDY, null, listener);
    }

    /**
     * ready() runs before bind is read, so before init even a null bind gets 4100 rather than an
     * exception.
     */
    public void thirdAccountbindPhoneToTUDC(TudcBindParam bind, TudcInnerListener.OnThirdAccountBindToPhoneListener listener) {
        if (!ready()) {
            listener.onThirdAccountBindToPhoneError(4100, "");
            return;
        }
        // Copies the bind fields into a login param: the SMS code becomes captcha, and the bind
        // type becomes type.
        TUDCLoginParam param = new TUDCLoginParam();
        param.type = bind.type;
        param.phone = bind.phone;
        param.cc = bind.cc;
        param.captcha = bind.code;
        bindPhoneModel.TUDCBindPhoneToUid(param, null, listener);
    }
}
