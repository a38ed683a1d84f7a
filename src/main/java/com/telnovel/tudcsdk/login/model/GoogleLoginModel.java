/*
 * Runs Google sign-in and then uses the signed-in account to log in to the TUDC service.
 * googleLogin starts the flow through a GoogleLogin helper, and the caller passes the resulting
 * intent to loginTudc. loginTudc pulls the GoogleSignInAccount out of that intent and reports
 * googleAuthSuccess or googleAuthFail. On success it sends the email, ID token and account ID
 * through LoginModel as a normal login. The TUDC login outcome and any Play services connection
 * failure are forwarded to the same GoogleLoginListener.
 */
package com.telnovel.tudcsdk.login.model;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.login.thirdpart.GoogleLogin;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import logging.Logger;

public class GoogleLoginModel implements IGoogleLoginModel, GoogleApiClient.OnConnectionFailedListener
{

    private final String TAG = "GoogleLoginModel";

    /**
     * Keeps the ID token of the last account that reached loginTudc.
     */
    private String mtoken;
    private GoogleLogin googleLogin;
    private Tudc3rdInnerListener.GoogleLoginListener mGoogleLoginListener;
    private LoginModel loginModel;

    /**
     * googleLogin is always null in a new instance, so the helper is always built here with this
     * object as its connection-failure listener.
     */
    public GoogleLoginModel(Context mContext, Tudc3rdInnerListener.GoogleLoginListener listener)
    {
        if (null == googleLogin)
        {
            googleLogin = new GoogleLogin(mContext, this);
        }
        mGoogleLoginListener = listener;
        loginModel = new LoginModel();
    }

    /**
     * Returns the signed-in account, or null when the intent is null or the result is missing or
     * unsuccessful; each of those cases calls googleAuthFail. A successful result with no account
     * returns null without any callback.
     */
    private GoogleSignInAccount getGoogleSignAccount(Intent data)
    {
        if (null != data)
        {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null || !result.isSuccess())
            {
                if (null != mGoogleLoginListener)
                {
                    if (null != result)
                    {
                        // The status is logged only when a listener is set, because the logging
                        // sits inside the listener check.
                        Logger.logTag("getGoogleSignAccount", result.getStatus().toString());
                    }
                    mGoogleLoginListener.googleAuthFail();
                }

                return null;
            }
            GoogleSignInAccount acct = result.getSignInAccount();
            if (null != acct)
            {
                if (null != mGoogleLoginListener)
                {
                    mGoogleLoginListener.googleAuthSuccess(acct.getEmail(), acct.getIdToken(), acct.getId());
                }
                Logger.log("google sign-in account received");
            }
            return acct;
        }
        else
        {
            if (null != mGoogleLoginListener)
            {
                mGoogleLoginListener.googleAuthFail();
            }
            return null;
        }

    }

    @Override
    public void googleLogin(FragmentActivity fragmentActivity)
    {
        // Starts the sign-in UI; its result intent must later be given to loginTudc.
        googleLogin.signIn(fragmentActivity);
    }

    @Override
    public void googleLogout()
    {
        googleLogin.signOut();
    }

    @Override
    public void loginTudc(Intent data)
    {
        // A null account means the failure has already been reported inside getGoogleSignAccount,
        // so only a log line follows.
        GoogleSignInAccount acct = getGoogleSignAccount(data);
        if (null != acct)
        {
            Logger.log("google auth success");
            mtoken = acct.getIdToken();
            // Login type 6 with email, ID token as the second credential, and the Google account
            // ID; the other fields are null.
            TUDCLoginParam param = new TUDCLoginParam(6, acct.getEmail(), acct.getIdToken(),
                    null, acct.getId(), null);
            // NORMAL_LOGIN makes LoginModel fetch the user session after the server login, with no
            // bind or phone check.
            loginModel.login(param, LoginModel.NORMAL_LOGIN, null, new TudcInnerListener.TudcLoginListener()
            {
                @Override
                public void onTudcLoginError(int err_code, String err_msg)
                {
                    Logger.logFail("google tudclogin fail");
                    if (null != mGoogleLoginListener)
                    {
                        mGoogleLoginListener.googleLoginTudcError(err_code, err_msg);
                    }
                }

                @Override
                public void onTudcLoginSuccess(String tuid, String token, String sid)
                {
                    Logger.log("google tudclogin success");
                    if (null != mGoogleLoginListener)
                    {
                        mGoogleLoginListener.googleLoginTudcSuccess(tuid, token, sid);
                    }
                }
            });
        }
        else
        {
            Logger.logFail("google auth fail");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        if (null != mGoogleLoginListener)
        {
            mGoogleLoginListener.onConnectionFailed(connectionResult);
        }
    }

    /**
     * Lets an existing instance be reused: the helper is kept if already built, and only the
     * listener is replaced.
     */
    public void setData(Context mContext, Tudc3rdInnerListener.GoogleLoginListener listener)
    {
        if (null == googleLogin)
        {
            googleLogin = new GoogleLogin(mContext, this);
        }
        mGoogleLoginListener = listener;
    }

}
