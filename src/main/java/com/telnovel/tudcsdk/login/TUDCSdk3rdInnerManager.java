/*
 * A lazily created singleton that sends Facebook, Google and Twitter login requests to one model
 * object per provider and routes activity results back to them. Each login method does nothing
 * while Tudcsdk.isInitialized is false; otherwise it builds the provider's model on first use and
 * reuses it afterwards, refreshing its listener. The hosting activity must forward
 * onActivityResult here so that the model that started a flow receives its result, picked by
 * request code. The cancel methods drop a model, so the next login of that provider builds a fresh
 * one.
 */
package com.telnovel.tudcsdk.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.login.model.FaceBookModel;
import com.telnovel.tudcsdk.login.model.GoogleLoginModel;
import com.telnovel.tudcsdk.login.model.IFaceBookModel;
import com.telnovel.tudcsdk.login.model.TwitterLoginModel;
import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.facebook.internal.CallbackManagerImpl;

import logging.Logger;

public class TUDCSdk3rdInnerManager {

    /**
     * volatile is what makes the double-checked locking in getManager work: without it another
     * thread could see a non-null reference to a manager whose construction is not yet visible.
     */
    private static volatile TUDCSdk3rdInnerManager instance = null;

    /**
     * Package-private, so code in this package can still create instances that bypass getManager.
     */
    TUDCSdk3rdInnerManager() {

    }

    public static TUDCSdk3rdInnerManager getManager() {

        if (null == instance) {
            synchronized (TUDCSdk3rdInnerManager.class) {
                if (null == instance) {
                    instance = new TUDCSdk3rdInnerManager();
                }
            }
        }
        return instance;
    }

    private IFaceBookModel mFaceBookModel;
    private GoogleLoginModel googleLoginModel;
    private TwitterLoginModel twitterLoginModel;

    public void loginByFaceBook(Activity activity, Tudc3rdInnerListener.FaceBookLoginListener listener) {

        if (!Tudcsdk.isInitialized()) {
            Logger.w("facebook 三方登录初始化异常");
            return;
        }

        // First call builds the model with the application context; later calls give the existing
        // model the new listener and log out before logging in again. Either way the login itself
        // starts from the passed activity.
        if (null == mFaceBookModel) {
            mFaceBookModel = new FaceBookModel(activity.getApplicationContext(), listener);
        } else {
            mFaceBookModel.setFaceBookLoginListener(listener);
            mFaceBookModel.getFaceBookLoginInstance().logOutBeforeLogin();
        }
        mFaceBookModel.facebookLogin(activity, false);

    }

    public void loginByGoogle(FragmentActivity activity, Tudc3rdInnerListener.GoogleLoginListener listener) {

        if(!Tudcsdk.isInitialized()){
            return;
        }
        // On reuse setData replaces both the stored context and the listener, so a stale listener
        // from an earlier login is not called.
        if (null == googleLoginModel) {
            googleLoginModel = new GoogleLoginModel(activity.getApplicationContext(), listener);
        } else {
            googleLoginModel.setData(activity.getApplicationContext(), listener);
        }

        googleLoginModel.googleLogin(activity);
    }

    public void loginByTwitter(Activity activity, Tudc3rdInnerListener.TwitterLoginListner listner) {
        Logger.d("TUDC","-----------------------------------------------version 1.1.11");
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        // Unlike the other providers, the existing model is reused untouched and the listener is
        // passed to twitterLogin on every call instead.
        if (null == twitterLoginModel) {
            twitterLoginModel = new TwitterLoginModel(activity.getApplicationContext(), listner);
        }
        twitterLoginModel.twitterLogin(activity, listner);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch also needs its model to be non-null, so results arriving before any login
        // or after a cancel call are dropped. Facebook's code comes from the Facebook SDK's login
        // request code, Google and Twitter use the literal codes 10 and 140, and the first match
        // wins; the Google model receives only the Intent, not resultCode.
        if (mFaceBookModel != null && requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            mFaceBookModel.getFaceBookLoginInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        } else if (googleLoginModel != null && requestCode == 10) {
            googleLoginModel.loginTudc(data);
        }else if(twitterLoginModel != null && requestCode == 140){
            twitterLoginModel.onActivityResult(requestCode,resultCode,data);
        }
    }

    private TudcInnerListener.OnLoginBySharedTgtListener mOnLoginBySharedTgtListener;

    /**
     * Besides freeing the model, this makes onActivityResult ignore that provider's results, and
     * the next login constructs a new model rather than logging out the old one.
     */
    public void cancelLoginByFacebookListener() {
        if (mFaceBookModel != null) {
            mFaceBookModel = null;
        }
    }

    public void cancelLoginByGoogleListener() {
        if(googleLoginModel != null ){
            googleLoginModel = null;
        }
    }

    public void cancelLoginByTwitterListener(){
        if(twitterLoginModel != null ){
            twitterLoginModel = null;
        }
    }

}
