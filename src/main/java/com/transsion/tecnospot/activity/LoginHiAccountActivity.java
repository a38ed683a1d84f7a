/*
 * Tries to sign in with the Hi account held by LoginWithHiAccount, with no UI of its own beyond a
 * waiting dialog. With no account present it opens LoginActivity and finishes. With an account
 * that is not logged in, it starts account selection and finishes. With a logged-in account, it
 * sets the authenticator's login status and logs in with the account's token and user id plus the
 * device's GMT offset; every authenticator callback then closes the dialog and finishes. On API 26
 * it also works around orientation limits for translucent or floating windows.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.UserInfo;
import com.transsion.tecnospot.utils.LoginWithHiAccount;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.TimeZoneUtil;
import com.transsion.tecnospot.utils.UserAccountUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.TimeZone;

public class LoginHiAccountActivity extends Activity {
    private static final String TAG = "LoginHiAccountActivity";
    public IAuthenticator.AuthenticatorListener authenticatorListener;
    public UserInfo mUserInfo;
    private CustomDialog loginDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because on API 26 the platform rejects a fixed
        // orientation for translucent or floating activities during creation. The orientation is
        // reset to unspecified first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Log.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        loginDialog = new CustomDialog(this);
        chooseLoginAccount();
    }

    private void loginInHiAccount() {
        ServicesManager.getAuthenticator().setAccountLoginStatus(LoginWithHiAccount.mAccountInfo);
        refreshHiAccountInfo();
    }

    private void toLogin() {
        Intent intent = new Intent(LoginHiAccountActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void chooseLoginAccount() {
        if (LoginWithHiAccount.IsAccountExist()) {
            if (LoginWithHiAccount.isHiAccountLogin()) {
                loginDialog.ShowWaitingDialogNoSoftKey(R.string.sign_in_with_hi_account);
                loginInHiAccount();
            } else {
                // The account chooser is started and this activity finishes immediately.
                LoginWithHiAccount.chooseHiAccount(this);
                finish();
            }
        } else {
            toLogin();
        }
    }

    /**
     * loginDialog is created in onCreate before chooseLoginAccount, so it is set whenever this
     * runs.
     */
    private void disMissDialog() {
        if (loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    public IAuthenticator.AuthenticatorListener createAuthenticatorListener() {
        return new IAuthenticator.AuthenticatorListener() {
            @Override
            public void onCanceled() {
                disMissDialog();
                LoginHiAccountActivity.this.finish();
            }

            @Override
            public void onError(AppError error) {
                disMissDialog();
                if (!error.getCode().contains(ErrorCodes.BADLOGIN_FACEBOOK_ERROR_CODE)) {
                    if (error.getCode().contains(ErrorCodes.BADLOGIN_STRIKES_ERROR_CODE) || error.getCode().contains(ErrorCodes.BADLOGIN_ERROR_CODE)) {
                        ShowToastUtil.showToast(R.string.invalid_username_password);
                    } else {
                        ShowToastUtil.showToast(error.getUserMessage());
                    }
                }
                LoginHiAccountActivity.this.finish();
            }

            @Override
            public void onSuccess() {
                disMissDialog();
                LoginHiAccountActivity.this.finish();
            }


        };
    }

    public void refreshHiAccountInfo() {
        // Both the token and the user id are required; if either is null, the dialog closes and
        // the screen finishes without contacting the authenticator.
        if (LoginWithHiAccount.mAccountInfo.getmUserId() != null && LoginWithHiAccount.mAccountInfo
                .getmToken() != null) {
            authenticatorListener = createAuthenticatorListener();
            mUserInfo = UserAccountUtil.getUserInfo();
            // Uses the default time zone's raw offset, so daylight saving is not included.
            String gmtOffset = TimeZoneUtil.createGmtOffsetString(false, false, TimeZone.getDefault().getRawOffset());
            ServicesManager.getAuthenticator()
                    .login(authenticatorListener, mUserInfo.getName(), "", LoginWithHiAccount.mAccountInfo
                            .getmToken(), LoginWithHiAccount.mAccountInfo.getmUserId(), gmtOffset);
        } else {
            disMissDialog();
            finish();
        }
    }

    /**
     * Uses reflection to set the Activity's private mActivityInfo orientation to unspecified.
     * Returns false if the field cannot be reached.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the internal Window styleable attributes and calls
     * ActivityInfo.isTranslucentOrFloating through reflection. Any failure leaves the result
     * false, so the workarounds are skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField
                    ("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same condition as onCreate, later orientation requests are dropped so the
        // reset orientation is kept.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i(TAG, "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
