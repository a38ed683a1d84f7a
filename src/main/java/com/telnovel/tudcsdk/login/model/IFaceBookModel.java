/*
 * Declares the Facebook login model: starting Facebook login from an activity, exposing the
 * FaceBookLogin helper, two TUDC login calls taking a username and password, and setting the
 * listener for results.
 */
package com.telnovel.tudcsdk.login.model;

import android.app.Activity;

import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.thirdpart.FaceBookLogin;

public interface IFaceBookModel
{

    void facebookLogin(Activity context, boolean flag);

    FaceBookLogin getFaceBookLoginInstance();

    /**
     * Callback for the Facebook authorization step, giving a user ID and token on success.
     */
    interface FaceBookAuthListner
    {
        void AuthListnerSuccess(String userId, String Token);

        void AuthListnerError();
    }

    void tudcLoginForSdk(String username, String password);

    void tudcLogin(String username, String password);

    void setFaceBookLoginListener(Tudc3rdInnerListener.FaceBookLoginListener listener);
}
