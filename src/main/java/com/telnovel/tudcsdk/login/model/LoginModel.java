/*
 * Sends TUDC login requests and then runs a follow-up step before it reports success. login stores
 * the listener under a random UUID and sends TUDCLogin. The param, UUID and login type travel as
 * UserData and come back in TUDCOnResult. After a successful result, the login type picks the
 * follow-up step. NORMAL_LOGIN fetches the user session. VERIFY_IDENTIDY first binds the
 * third-party account. CHECK_BIND_PHONE requires a bound phone number. mHttpHandle blocks new
 * logins until the whole chain reports back to the listener.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import com.transsion.tecnospot.R;
import logging.Logger;

import java.util.HashMap;
import java.util.UUID;

public class LoginModel implements ILoginModel, TUDCHttpResultListener
{
    /**
     * These values travel in UserData.mLogintype and pick the follow-up step after a successful
     * login.
     */
    public static int VERIFY_IDENTIDY = 1;
    public static int CHECK_BIND_PHONE = 2;
    public static int NORMAL_LOGIN = 0;

    /**
     * Non-zero while a login is in flight. On failure it is cleared as soon as the result arrives;
     * on success it is cleared only when the follow-up step calls back.
     */
    private int mHttpHandle = 0;

    TudcInnerListener.TudcLoginListener mTudcLoginListener;
    /**
     * Request UUID to TudcLoginListener; each follow-up removes its entry once it reports.
     */
    private HashMap<String, Object> mListenerMap = new HashMap<String, Object>();

    ThirdPartLoginModel thirdPartLoginModel = new ThirdPartLoginModel();

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String msg, int http_code, Object result, Object user_data)
    {
        String msgTemp = msg;
        Logger.logTag("LoginModel", "LoginModel: TUDCOnResult " + "httpHandle =" + httpHandle + " flag=" + flag + " code=" + code +
                " msg=" + msg + " result:" + result + " user_data:" + user_data);
        // Used unchanged when user_data is not a UserData; then uuid stays null and no listener is
        // called.
        TUDCLoginParam param = new TUDCLoginParam();
        String uuid = null;
        int logintype = 0;
        if (null != user_data && user_data instanceof UserData)
        {
            UserData userData = (UserData) user_data;
            param = userData.mParam;
            uuid = userData.mUuid;
            logintype = userData.mLogintype;
        }

        if (code == 0)  //登录成功
        {
            switch (flag)
            {
                // Success flags 6 to 10 and 13 take the follow-up path; any other success flag
                // does nothing, and the handle stays set.
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 13:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        // Final copy so the anonymous callbacks below can look up and remove the
                        // caller's entry.
                        final String temp_uuid = uuid;


                        // A separate UUID used only as user data for the extra phone-bind query
                        // below; it is never added to mListenerMap.
                        String temp = UUID.randomUUID().toString();
                        if (NORMAL_LOGIN == logintype)
                        {
                            new UserSt().getUserSt(null, new TudcInnerListener.TudcGetUserStListener()
                            {
                                @Override
                                public void onTudcGetUserStError(int code, String msg)
                                {
                                    ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(code, msg);
                                    mListenerMap.remove(temp_uuid);
                                    mHttpHandle = 0;
                                }

                                @Override
                                public void onTudcGetUserStSuccess(String tuid, String token, String sid)
                                {
                                    ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginSuccess(tuid, token, sid);
                                    mListenerMap.remove(temp_uuid);
                                    mHttpHandle = 0;
                                }
                            });
                        }
                        else if(VERIFY_IDENTIDY == logintype)
                        {
                            // Converts the third-party type into the bind type: 1 gives 1003, 2
                            // gives 1002, 3 gives 1004, and any other value gives 0.
                            int loginType = param.third_loginType;
                            switch (loginType)
                            {
                                case 1:
                                {
                                    loginType = 1003;
                                }
                                break;
                                case 2:
                                {
                                    loginType = 1002;
                                }
                                break;
                                case 3:
                                {
                                    loginType = 1004;
                                }
                                break;
                                default:
                                {
                                    loginType = 0;
                                }
                                break;
                            }
                            // param.email is passed in two positions, and the token, secret, open
                            // ID and API key and secret come from the original login param.
                            TUDCLoginParam param1 = new TUDCLoginParam(loginType, param.email, param.email,
                                    null, param.token, param.token_secret, param.open_id, param.api_key, param.api_secret, null);
                            thirdPartLoginModel.TUDCBind(param1, null, new TudcInnerListener.ThirdPartyRelatedTudcListener()
                            {
                                @Override
                                public void onThirdPartyRelatedTudcCompleled(boolean bind_success)
                                {
                                    // Only a successful bind goes on to fetch the session; a
                                    // failed bind is reported as error 4100 with an empty message.
                                    if (bind_success)
                                    {
                                        new UserSt().getUserSt(null, new TudcInnerListener.TudcGetUserStListener()
                                        {
                                            @Override
                                            public void onTudcGetUserStError(int code, String msg)
                                            {
                                                ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(code, msg);
                                                mListenerMap.remove(temp_uuid);
                                                mHttpHandle = 0;
                                            }

                                            @Override
                                            public void onTudcGetUserStSuccess(String tuid, String token, String sid)
                                            {
                                                ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginSuccess(tuid, token, sid);
                                                mListenerMap.remove(temp_uuid);
                                                mHttpHandle = 0;
                                            }
                                        });
                                    }
                                    else
                                    {
                                        ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(4100, "");
                                        mListenerMap.remove(temp_uuid);
                                        mHttpHandle = 0;
                                    }
                                }

                                @Override
                                public void onThirdPartyRelatedTudcdError(int errCode, String errMsg)
                                {
                                    ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(errCode, errMsg);
                                    mListenerMap.remove(temp_uuid);
                                    mHttpHandle = 0;
                                }
                            });
                        }
                        else if(CHECK_BIND_PHONE == logintype)
                        {
                            thirdPartLoginModel.TUDCCheckIsBindPhone(new TudcInnerListener.ThirdPartyRelatedPhoneNumberListener()
                            {
                                @Override
                                public void onThirdPartyRelatedPhoneNumberCompleled(boolean is_bind_phone, String phone_number, String country_code)
                                {
                                    // With no phone bound the login is reported as error 110008,
                                    // even though the server login succeeded.
                                    if (is_bind_phone)
                                    {
                                        new UserSt().getUserSt(null, new TudcInnerListener.TudcGetUserStListener()
                                        {
                                            @Override
                                            public void onTudcGetUserStError(int code, String msg)
                                            {
                                                ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(code, msg);
                                                mListenerMap.remove(temp_uuid);
                                                mHttpHandle = 0;
                                            }

                                            @Override
                                            public void onTudcGetUserStSuccess(String tuid, String token, String sid)
                                            {
                                                ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginSuccess(tuid, token, sid);
                                                mListenerMap.remove(temp_uuid);
                                                mHttpHandle = 0;
                                            }
                                        });
                                    }
                                    else
                                    {
                                        ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(110008, "");
                                        mListenerMap.remove(temp_uuid);
                                        mHttpHandle = 0;
                                    }
                                }

                                @Override
                                public void onThirdPartyRelatedPhoneNumberError(int errCode, String errMsg)
                                {
                                    ((TudcInnerListener.TudcLoginListener)mListenerMap.get(temp_uuid)).onTudcLoginError(errCode, errMsg);
                                    mListenerMap.remove(temp_uuid);
                                    mHttpHandle = 0;
                                }
                            });
                        }

                        // This runs for every login type once the follow-up has started, with no
                        // listener and its own temp UUID, so its result never reaches this model's
                        // callers.
                        MidCoreWrapper.getTUDCInstance().TUDCCheckIsBindPhone(temp, null); //同时获取手机绑定情况

                    }
                }
                break;
                default:
                    break;
            }
        }
        else         //登录失败
        {
            // A failed login clears the handle at once, because no follow-up step runs.
            mHttpHandle = 0;
            switch (flag)
            {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                // Flag 11 appears only in the failure list, so a successful result with flag 11 is
                // ignored.
                case 11:
                case 13:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        // Code 4098 is turned into the localized request-failed message only for
                        // these flags; the default branch keeps the server's msg.
                        if(4098 == code && null != Tudcsdk.getApplicationContext())
                        {
                            msgTemp = Tudcsdk.getApplicationContext().getResources().getString(R.string.requestFailedMessage);
                        }
                        ((TudcInnerListener.TudcLoginListener)mListenerMap.get(uuid)).onTudcLoginError(code, msgTemp);
                        mListenerMap.remove(uuid);
                    }
                }break;
                default:
                {
                    if (!TextUtils.isEmpty(uuid))
                    {
                        ((TudcInnerListener.TudcLoginListener)mListenerMap.get(uuid)).onTudcLoginError(code, msg);
                        mListenerMap.remove(uuid);
                    }
                }
                break;
            }

        }
    }

    /**
     * Returns the handle of the request. If a login is already pending, nothing is sent, the
     * listener is not called, and the existing non-zero handle is returned.
     */
    @Override
    public int login(TUDCLoginParam param, int logintype, Object user_datas, TudcInnerListener.TudcLoginListener listener)
    {
        if (0 == mHttpHandle)
        {
            String uuid = UUID.randomUUID().toString();
            mTudcLoginListener = listener;
            mListenerMap.put(uuid, listener);

            // Carries the param, key and login type through the request, so TUDCOnResult can pick
            // the follow-up step and the listener.
            UserData user_data = new UserData(param, uuid, logintype);
            mHttpHandle = MidCoreWrapper.getTUDCInstance().TUDCLogin(param, user_data, this);
            // A zero handle means TUDCLogin did not start: the entry is dropped and the caller
            // gets 4100 with an empty message, and 0 is returned.
            if (mHttpHandle == 0)
            {
                mListenerMap.remove(uuid);
            }
            if (mHttpHandle == 0 && listener != null)
            {
                listener.onTudcLoginError(4100, "");
            }
        }
        return mHttpHandle;
    }

    /**
     * Inner class holding one login's context between the request and its result.
     */
    class UserData
    {
        UserData(TUDCLoginParam param, String uuid, int logintype)
        {
            this.mParam = param;
            this.mUuid = uuid;
            this.mLogintype = logintype;
        }
        public TUDCLoginParam mParam;
        public String mUuid;
        public int mLogintype;
    }
}
