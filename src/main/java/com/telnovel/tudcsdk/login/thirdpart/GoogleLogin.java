/*
 * Wraps Google Sign-In through the Play services GoogleApiClient. The constructor builds the
 * sign-in options and client, signIn launches the sign-in screen from an activity, and the caller
 * must pass the returned GoogleSignInResult to handleSignInResult. That method and signOut report
 * outcomes through a GoogleSignListener, which must be set with setGoogleSignListener before the
 * results arrive or they are silently dropped.
 */
package com.telnovel.tudcsdk.login.thirdpart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telnovel.tudcsdk.Tudcsdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Description:google登录
 */
public class GoogleLogin {
    private GoogleSignListener googleSignListener;
    public GoogleApiClient mGoogleApiClient;
    public GoogleSignInOptions gso;
    public GoogleApiClient.OnConnectionFailedListener listener;
    /**
     * The sign-in result comes back in the activity's onActivityResult under this request code,
     * where it can be turned into a GoogleSignInResult for handleSignInResult.
     */
    public static final int GOOGLE_LEGIN_REQUEST_CODE = 10;


    public GoogleLogin(Context context, GoogleApiClient.OnConnectionFailedListener listener) {
        this.listener = listener;
        // Options are built only when the SDK supplies a non-empty server client id; that one id
        // is used for both the ID token and the server auth code.
        if (gso == null && !TextUtils.isEmpty(Tudcsdk.getGoogleServerClientId())) {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestId()
                    .requestIdToken(Tudcsdk.getGoogleServerClientId())
                    .requestProfile()
                    .requestServerAuthCode(Tudcsdk.getGoogleServerClientId())
                    .build();
        }


        if (mGoogleApiClient == null) {
            // The application context keeps the client from holding a reference to a short-lived
            // activity.
            mGoogleApiClient = new GoogleApiClient.Builder(context.getApplicationContext())
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }
    }

    /**
     * Returns a readable summary of the account on success, or the string "-1" on failure, and
     * notifies the listener either way.
     */
    public String handleSignInResult(GoogleSignInResult result) {
        String res ;
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String personName = acct.getDisplayName();
            String personEmail = acct.getEmail();
            String personid = acct.getIdToken();
            // Concatenating with an empty string turns a missing photo URL into the text "null"
            // instead of throwing.
            String iconUrl = acct.getPhotoUrl() + "";
            String uuid = acct.getId();
            String GrantedScopes = acct.getGrantedScopes() + "";
            res = "登录成功用户名为：" + personName + "  邮箱为：" + personEmail + " token为：" + personid + " 头像地址为：" + iconUrl + " Id为：" + uuid + " GrantedScopes为：" + GrantedScopes;

            String prefixedRes = "res:" + res;
            if(googleSignListener!= null){
                googleSignListener.googleLoginSuccess(acct);
            }

        } else {
            res = "-1";

            if(googleSignListener!= null){
                googleSignListener.googleLoginFail();
            }
        }


        return res;
    }


    public interface GoogleSignListener {

        public void googleLoginSuccess(GoogleSignInAccount acct);

        public void googleLoginFail();

        public void googleLogoutSuccess();

        public void googleLogoutFail();
    }

    public void setGoogleSignListener(GoogleSignListener googleSignListener) {
        this.googleSignListener = googleSignListener;
    }

    public void signIn(FragmentActivity activity) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        activity.startActivityForResult(signInIntent, GOOGLE_LEGIN_REQUEST_CODE);
    }

    public void signOut() {
        // Sign-out completes asynchronously; the listener hears success or failure only once the
        // callback runs, not when this method returns.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {

                            if (googleSignListener != null) {
                                googleSignListener.googleLogoutSuccess();
                            }
                            return;
                        }
                        if (googleSignListener != null) {
                            googleSignListener.googleLogoutFail();
                        }
                    }
                }
        );
    }
}
