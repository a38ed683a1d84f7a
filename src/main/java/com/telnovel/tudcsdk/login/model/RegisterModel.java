/*
 * Drives phone registration against the shared TUDCCenter. For registrations that also bind an
 * external account, it chains a bind call and a user-token fetch before reporting back.
 * tudcRegisterByPhone stores the caller's listener under a fresh UUID. It wraps that UUID, the
 * registration type and the third-party parameters in a ThirdPartParamUserData and starts the
 * request. TUDCOnResult unpacks that wrapper, dispatches on code and flag, and removes listeners
 * from their UUID-keyed maps. mHttpHandle works as a busy flag: a registration starts only while
 * it is zero, and the result handling sets it back to zero when a registration finishes or fails.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.internal.bean.ThirdPartParamUserData;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.midcore.param.TUDCRegisterParam;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class RegisterModel implements IRegisterModel, TUDCHttpResultListener {
    private final String TAG ="RegisterModel";
    private TUDCCenter tudcCenter;
    /**
     * Handle of the registration request in flight, or 0 when none is. While it is non-zero,
     * tudcRegisterByPhone returns without doing anything, so a second registration during a
     * pending one gets no callback.
     */
    private int mHttpHandle;
    /**
     * Reassigned from the map on every lookup, including inside the asynchronous callbacks below;
     * the value carries nothing between results.
     */
    TudcInnerListener.TudcRegisterListener mTudcRegisterByPhoneListener;
    TudcInnerListener.GetTudcSMSCodeListener mTudcSMSCodeListener;
    TudcInnerListener.TudcCheckPhoneNumberVerifyListener mTudcCheckPhoneNumberVerifyListener;

    private HashMap<String, TudcInnerListener.GetTudcSMSCodeListener> mTudcSMSCodeListenerMap;
    /**
     * Listener maps keyed by the UUID carried in ThirdPartParamUserData; each is read and cleared
     * for results with flag 31 or 29.
     */
    private HashMap<String,  TudcInnerListener.TudcCheckPhoneNumberVerifyListener> mTudcCheckPhoneNumberVerifyListenerMap;

    /**
     * Registration listeners keyed by the UUID created in tudcRegisterByPhone. For a successful
     * result the entry stays until the chained callbacks report success or error.
     */
    private HashMap<String,  TudcInnerListener.TudcRegisterListener> mTudcRegisterByPhoneListenerMap;
    private String mUUID;
    /**
     * Registration types carried in ThirdPartParamUserData.mType: REGISTER_NOMAL is a plain phone
     * registration, and any other value also binds the external account described by
     * ThirdPartParam.
     */
    public static final int REGISTER_NOMAL = 0;//NoRMAL
    public static final int REGISTER_BIND = 1;//绑定
    /**
     * After a successful registration, getUserSt is called to obtain the uid, tuid and token
     * reported to the caller.
     */
    IUserSt userSt;
    //Thirdpart
    private ThirdPartLoginModel thirdPartLoginModel;

    public RegisterModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
        // Starts idle so the first tudcRegisterByPhone call is let through.
        mHttpHandle = 0;
        mTudcSMSCodeListenerMap =new HashMap<>();
        mTudcCheckPhoneNumberVerifyListenerMap =new HashMap<>();
        mTudcRegisterByPhoneListenerMap =new HashMap<>();
        this.userSt =new UserSt();

        // Performs the bind step for registrations of a non-normal type.
        thirdPartLoginModel = new ThirdPartLoginModel();
    }


    @Override
    public void TUDCOnResult(int httpHandle, int flag,
                             int code, String msg, int http_code, Object result, Object user_data) {
        Logger.info(TAG, "TUDCOnResult---httpHandle:" + httpHandle + "---flag:" + flag + "-----code:" + code + "-------msg:"
                + msg + "------http_code------result:" + result + "-------user_data:" + user_data);
        String uuid =null;

        // These defaults hold when user_data is not a ThirdPartParamUserData. uuid then stays
        // null, so no listener is found; a flag-3 success only clears mHttpHandle, and a failure
        // clears it at the top of the error branch.
        int type = REGISTER_NOMAL;
        ThirdPartParam thirdPartparam  =null;
        if(user_data instanceof ThirdPartParamUserData){
            ThirdPartParamUserData data = (ThirdPartParamUserData) user_data;
            type = data.mType;
            uuid =  data.mUuid;
            thirdPartparam = data.mParam;
        }

        // Success results branch on flag; flags other than 31, 29 and 3 are ignored and leave
        // mHttpHandle untouched.
        if (code==0) {
            switch (flag) {
                case 31:
                    if(!TextUtils.isEmpty(uuid)) {
                        // On a flag-31 success the matching verification listener is notified, and
                        // its entry is removed whether or not one was found.
                        mTudcCheckPhoneNumberVerifyListener=mTudcCheckPhoneNumberVerifyListenerMap.get(uuid);
                        if(mTudcCheckPhoneNumberVerifyListener!=null) {
                            mTudcCheckPhoneNumberVerifyListener.onTudcCheckPhoneNumberVerifyCodeSuccess();
                        }
                        mTudcCheckPhoneNumberVerifyListenerMap.remove(uuid);
                    }
                    break;
                case 29:
                    if(!TextUtils.isEmpty(uuid)) {
                        // Flag 29 follows the same pattern for the SMS code listener map.
                        mTudcSMSCodeListener =mTudcSMSCodeListenerMap.get(uuid);
                        if(mTudcSMSCodeListener!=null) {
                            mTudcSMSCodeListener.onGetTudcSMSCodeSuccess();
                        }
                        mTudcSMSCodeListenerMap.remove(uuid);
                    }
                    break;
                case 3:
                    //注册成功后，去掉
                    if(!TextUtils.isEmpty(uuid)) {
                        mTudcRegisterByPhoneListener=mTudcRegisterByPhoneListenerMap.get(uuid);
                        if(mTudcRegisterByPhoneListener!=null) {
                            //注册
                            if(type==REGISTER_NOMAL) {
                                if(this.userSt!=null){
                                    // Copied into a final local so the anonymous callbacks can
                                    // capture it.
                                    final String mUUid =uuid;
                                    this.userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                        @Override
                                        public void onTudcGetUserStError(int code, String msg) {
                                            if(!TextUtils.isEmpty(mUUid)) {
                                                // The listener is looked up again inside the
                                                // callback because the field is shared and may have
                                                // been reassigned by another result in the meantime.
                                                mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(mUUid);
                                                if (mTudcRegisterByPhoneListener != null) {
                                                    mTudcRegisterByPhoneListener.onTudcRegisterCodeError(code, msg);
                                                    mTudcRegisterByPhoneListenerMap.remove(mUUid);
                                                }
                                            }
                                            // Clearing the handle only when the token fetch ends
                                            // keeps new registrations blocked for the whole chain.
                                            mHttpHandle =0;
                                        }

                                        @Override
                                        public void onTudcGetUserStSuccess(String uid, String tuid, String token) {
                                            if(!TextUtils.isEmpty(mUUid)) {
                                                mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(mUUid);
                                                if (mTudcRegisterByPhoneListener != null) {
                                                    mTudcRegisterByPhoneListener.onTudcRegisterSuccess(uid, tuid, token);
                                                    mTudcRegisterByPhoneListenerMap.remove(mUUid);
                                                }
                                            }
                                            mHttpHandle =0;
                                        }
                                    });
                                }
                            }else { //注册人同时是绑定动作
                                int loginWay = 0;
                                String tudcID = null;
                                String tudcPassword = null;
                                // The bind branch dereferences thirdPartparam, so a non-normal
                                // registration needs a non-null ThirdPartParam passed to
                                // tudcRegisterByPhone.
                                String openid = thirdPartparam.open_id;
                                String token = thirdPartparam.token;
                                String tokenSecret = thirdPartparam.token_secret;
                                String apiKey = thirdPartparam.api_key;
                                String apiSecret = thirdPartparam.api_secret;
                                //facebook,google,twitter
                                switch (thirdPartparam.type) {
                                    case 1:
                                        loginWay = 1003;
                                        break;
                                    case 2:
                                        loginWay = 1002;
                                        tudcID = thirdPartparam.gmail;
                                        tudcPassword = thirdPartparam.gmail;
                                        break;
                                    case 3:
                                        loginWay = 1004;
                                        break;
                                }
                                // Only the login way, the credentials from param and the token and
                                // key fields are filled in; the remaining arguments are null.
                                TUDCLoginParam param = new TUDCLoginParam(loginWay, tudcID, tudcPassword, null,
                                        token, tokenSecret,
                                        openid,
                                        apiKey,
                                        apiSecret,
                                        null);

                                final String mUUid =uuid;
                                // The bind runs first, and the user token is fetched only when it
                                // completes successfully. The caller sees success only after both
                                // steps, and every error path reports through
                                // onTudcRegisterCodeError.
                                this.thirdPartLoginModel.TUDCBind(param, null, new TudcInnerListener.ThirdPartyRelatedTudcListener() {
                                    @Override
                                    public void onThirdPartyRelatedTudcdError(final int code, final String msg) {
                                        if(!TextUtils.isEmpty(mUUid)) {
                                            mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(mUUid);
                                            if (mTudcRegisterByPhoneListener != null) {
                                                mTudcRegisterByPhoneListener.onTudcRegisterCodeError(code, msg);
                                                mTudcRegisterByPhoneListenerMap.remove(mUUid);
                                            }
                                        }
                                        mHttpHandle =0;
                                    }

                                    @Override
                                    public void onThirdPartyRelatedTudcCompleled(boolean isSuccess) {
                                        // A bind that completes without success is reported as
                                        // code 4100 with an empty message.
                                        if(isSuccess){
                                            UserSt userSt = new UserSt();
                                            userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                                @Override
                                                public void onTudcGetUserStError(int code, String msg) {
                                                    if(!TextUtils.isEmpty(mUUid)) {
                                                        mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(mUUid);
                                                        if (mTudcRegisterByPhoneListener != null) {
                                                            mTudcRegisterByPhoneListener.onTudcRegisterCodeError(code, msg);
                                                            mTudcRegisterByPhoneListenerMap.remove(mUUid);
                                                        }
                                                    }
                                                    mHttpHandle =0;
                                                }

                                                @Override
                                                public void onTudcGetUserStSuccess(String uid, String tuid, String token) {
                                                    if(!TextUtils.isEmpty(mUUid)) {
                                                        mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(mUUid);
                                                        if (mTudcRegisterByPhoneListener != null) {
                                                            mTudcRegisterByPhoneListener.onTudcRegisterSuccess(uid, tuid, token);
                                                            mTudcRegisterByPhoneListenerMap.remove(mUUid);
                                                        }
                                                    }
                                                    mHttpHandle =0;
                                                }
                                            });
                                        } else {
                                            if(!TextUtils.isEmpty(mUUid)) {
                                                mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(mUUid);
                                                if (mTudcRegisterByPhoneListener != null) {
                                                    mTudcRegisterByPhoneListener.onTudcRegisterCodeError(4100, "");
                                                    mTudcRegisterByPhoneListenerMap.remove(mUUid);
                                                }
                                            }
                                            mHttpHandle =0;
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // With no UUID, or with no listener left, no chained callback will clear the
                    // busy flag, so it is cleared here. When a listener is still present, the
                    // callbacks clear it instead.
                    if(TextUtils.isEmpty(uuid) || mTudcRegisterByPhoneListenerMap.get(uuid) == null) {
                        mHttpHandle = 0;
                    }
                    break;
            }
        } else {
            // Any failed result clears the busy flag first, whatever its flag, so a new
            // registration can start.
            mHttpHandle = 0;

            // For code 4098 the server message is replaced by the app's errorMessage string when
            // an application context is available.
            if (4098 == code) {
                if (Tudcsdk.getApplicationContext()!=null) {
                    msg = Tudcsdk.getApplicationContext().getResources()
                            .getString(R.string.errorMessage);
                }
            }
            switch (flag) {
                case 31:
                    if(!TextUtils.isEmpty(uuid)) {
                        mTudcCheckPhoneNumberVerifyListener=mTudcCheckPhoneNumberVerifyListenerMap.get(uuid);
                        if(mTudcCheckPhoneNumberVerifyListener!=null) {
                            mTudcCheckPhoneNumberVerifyListener.onTudcCheckPhoneNumberVerifyCodeError(code, msg);
                        }
                        mTudcCheckPhoneNumberVerifyListenerMap.remove(uuid);
                    }
                    break;
                case 29:
                    if(!TextUtils.isEmpty(uuid)) {
                        mTudcSMSCodeListener =mTudcSMSCodeListenerMap.get(uuid);
                        if(mTudcSMSCodeListener!=null) {
                            mTudcSMSCodeListener.onGetTudcSMSCodeError(code, msg);
                        }
                        mTudcSMSCodeListenerMap.remove(uuid);
                    }
                    break;
                case 3:
                    // A flag-3 failure is reported straight away with the server code and message,
                    // and the entry is dropped even if no listener was stored.
                    if(!TextUtils.isEmpty(uuid)) {
                        mTudcRegisterByPhoneListener=mTudcRegisterByPhoneListenerMap.get(uuid);
                        if(mTudcRegisterByPhoneListener!=null) {
                            mTudcRegisterByPhoneListener.onTudcRegisterCodeError(code, msg);
                        }
                        mTudcRegisterByPhoneListenerMap.remove(uuid);
                    }
                    break;
            }

        }
    }



    @Override
    public void tudcRegisterByPhone(int type, String phone, String pwd, String code, String lt, String ds, String cc, String channel,   ThirdPartParam param,Object user_data, TudcInnerListener.TudcRegisterListener tudcRegisterListener) {

        Logger.warn(TAG,"---phone=="+phone+"----cc===="+cc);

        // While a registration is pending, the call returns without notifying or storing the
        // listener.
        if (mHttpHandle == 0) {

            // The listener is stored before the request starts, so a callback that arrives at once
            // can still find it. mUUID is overwritten by each new registration.
            mUUID = UUID.randomUUID().toString();
            mTudcRegisterByPhoneListenerMap.put(mUUID, tudcRegisterListener);
            // This wrapper is what TUDCOnResult receives as user_data, letting it recover the
            // UUID, the registration type and the third-party parameters.
            ThirdPartParamUserData userData = new ThirdPartParamUserData(param,mUUID,type);
            TUDCRegisterParam account = new TUDCRegisterParam();
            account.phone = phone;
            account.password = pwd;
            account.captcha = code;
            account.lt =lt;
            account.ds =ds;
            account.cc = cc;
            account.channel = channel;
            // Registrations from this path carry an empty invite code.
            account.invite_code = "";

            Logger.info(TAG,"Type:"+type);
            // For a non-normal type, regorigin is set from param.type: 1, 2 and 3 each map to a
            // fixed origin name. Other types, or a null param, leave it unset.
            if(type != REGISTER_NOMAL){//如果注册，简单绑定
                if(param!=null) {
                    switch (param.type) {
                        case 1:
                            account.regorigin = "facebook";
                            Logger.info(TAG,"regorigin:facebook");
                            break;
                        case 2:
                            account.regorigin = "google";
                            Logger.info(TAG,"regorigin:google");
                            break;
                        case 3:
                            account.regorigin = "twitter";
                            Logger.info(TAG,"regorigin:twitter");
                            break;
                    }
                }
            }
            // A zero handle means the request was not started. The listener gets code 4100 at
            // once, and because mHttpHandle stays 0 the next call may try again.
            mHttpHandle = tudcCenter.TUDCRegisterByPhone(account, userData, this);
            if (mHttpHandle == 0) {
                if(tudcRegisterListener!=null) {
                    tudcRegisterListener.onTudcRegisterCodeError(4100, "");
                }
            }
        }
    }

}
