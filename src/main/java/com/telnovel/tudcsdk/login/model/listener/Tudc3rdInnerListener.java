/*
 * Declares the callback interfaces for Facebook, Google and Twitter sign-in. Each provider reports
 * its own authorization step separately from the later login to the Tudc backend, which yields a
 * user id, token and eMailSent value, or an error code and message.
 */
package com.telnovel.tudcsdk.login.model.listener;

import com.google.android.gms.common.ConnectionResult;

/** 
 * description:facebook,google or twitter Listener
 */
public class Tudc3rdInnerListener {

    public interface FaceBookLoginListener {

        /**
         * Reports only the provider-side authorization; the Tudc login outcome arrives through the
         * next two callbacks.
         */
        public void facebookAuthSuccess(String userId , String accessToken );

        public void facebookLoginTudcSuccess(String userId, String token, String eMailSent);

        public void facebookLoginTudcError(int code, String errorMsg);
        public void facebookLoginFail(int resCode ,String errorMsg);

        public void facebookLoginCancel();
    }

    public interface GoogleLoginListener {

        public void googleAuthSuccess(String userId,String eMail,String photoUri);

        public void googleLoginTudcSuccess(String userId, String token, String eMailSent);

        public void googleLoginTudcError(int code, String errorMsg);


        public void googleAuthFail();

        /**
         * Receives the Play services ConnectionResult unchanged, so the listener can inspect or
         * resolve the connection problem itself.
         */
        public void onConnectionFailed(ConnectionResult mconnectionResult);

    }

    public interface TwitterLoginListner {

        public void twitterAuthSuccess(String userId, String token, String secret);

        public void TwitterLoginSuccess(String userId, String token, String eMailSent);

        public void TwitterLoginFail(int code, String errorMsg);

    }

}
