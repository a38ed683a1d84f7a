/*
 * The constructor registers the callback on the shared LoginManager before any login, so login
 * only has to start the permission request. The host activity must pass its result to
 * getCallbackManager().onActivityResult, or onSuccess, onCancel and onError never run.
 */
package com.telnovel.tudcsdk.login.thirdpart;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telnovel.tudcsdk.login.model.IFaceBookModel;
import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;

import java.util.Arrays;

/**
 * Facebook sign-in through the Facebook SDK's LoginManager: a granted token goes to the model's
 * TUDC login; a cancel or an error goes to the listener. The sign-in's activity result reaches
 * the SDK through getCallbackManager().
 */
public class FaceBookLogin {
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private final Tudc3rdInnerListener.FaceBookLoginListener listener;

    public FaceBookLogin(Context context, Tudc3rdInnerListener.FaceBookLoginListener listener,
                         final IFaceBookModel model) {
        this.listener = listener;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                // Only the user id and token string go on, and the listener hears nothing on
                // success here, because the model takes over the TUDC login.
                model.tudcLogin(token.getUserId(), token.getToken());
            }

            @Override
            public void onCancel() {
                FaceBookLogin.this.listener.facebookLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                // Facebook errors carry no code here, so each one is reported as -1 with its
                // message.
                FaceBookLogin.this.listener.facebookLoginFail(-1, error.getMessage());
            }
        });
    }

    public void login(Activity activity, boolean isAutoLogin) {
        // Asks for the public_profile and email read permissions; the outcome arrives through the
        // callback registered in the constructor.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void logOutBeforeLogin() {
        // Clears LoginManager's current Facebook login before a new one is started.
        LoginManager.getInstance().logOut();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
