/*
 * Shows a login dialog with Facebook, Google and close buttons, runs whichever third-party sign-in
 * the user picks, and hands the result to LoginViewModel. A click is ignored with a toast when
 * there is no network, and ignored while loginInProgress is set. Starting a login sets that flag
 * and shows the progress bar. Google sign-in waits for a GoogleApiClient from the view model,
 * launches the sign-in screen with request code 1 and handles the result in onActivityResult.
 * Facebook results are forwarded from onActivityResult into the CallbackManager that the view
 * model's status LiveData was built with.
 */
package net.calnevio.store.login.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import net.calnevio.store.login.LayoutIds;
import net.calnevio.store.login.StringIds;
import net.calnevio.store.login.ViewIds;
import net.calnevio.store.login.viewmodel.LoginViewModel;
import game.center.core.network.NetworkUtil;
import game.center.core.ui.ToastUtil;

import java.util.Arrays;

import net.calnevio.store.ahacomponent.manager.AppManager;
import net.calnevio.store.ahacomponent.view.BaseActivity;
import net.calnevio.store.statistics.StatisticsReporter;

/**
 * @description: 1.启动登录流程
 * 2.管理登录流程,
 * 3.观察登录结果,状态并根据登录结果改变自己的状态.
 */
public class LoginDialogActivity extends BaseActivity implements View.OnClickListener {
    private ProgressBar progressBar;

    /**
     * Set when a login starts and checked by both button handlers, so a second click cannot start
     * another login while one is running.
     */
    private boolean loginInProgress;
    /**
     * Kept after the first Facebook click so onActivityResult can forward results into the same
     * instance the view model was given.
     */
    private CallbackManager callbackManager;
    private Observer<Integer> facebookStatusCallback;
    private Observer<GoogleApiClient> googleClientCallback;

    private void closeDialog() {
        finish();
    }

    /**
     * Built once and reused, so every Facebook click hands LiveData the same observer object
     * instead of a new one.
     */
    private Observer<Integer> getFacebookStatusCallback() {
        if (facebookStatusCallback == null) {
            facebookStatusCallback = new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    progressBar.setVisibility(View.GONE);
                    // A null status closes the dialog and returns before loginInProgress is
                    // cleared.
                    if (integer == null) {
                        closeDialog();
                        return;
                    }
                    // 500 shows a failure toast but keeps the dialog open, so the user can retry
                    // once the flag is cleared below. 400 closes with a cancel toast and report,
                    // and 200 closes silently. Any other value only hides the bar and clears the
                    // flag.
                    if (integer == 500) {
                        ToastUtil.show(getApplicationContext(),
                                AppManager.getContext().getString(StringIds.login_failed),
                                android.widget.Toast.LENGTH_SHORT);
                    } else if (integer == 400) {
                        closeDialog();
                        ToastUtil.show(getApplicationContext(),
                                AppManager.getContext().getString(StringIds.login_isCanceled),
                                android.widget.Toast.LENGTH_SHORT);
                        StatisticsReporter.report(LoginDialogActivity.this, "Facebook", "Cancel");
                    } else if (integer == 200) {
                        closeDialog();
                    }
                    loginInProgress = false;
                }
            };
        }
        return facebookStatusCallback;
    }

    private void observeFacebookLogin(CallbackManager callbackManager, LoginManager manager) {
        ViewModelProviders.of(this)
                .get(LoginViewModel.class)
                .facebookLogin(callbackManager, manager)
                .observe(this, getFacebookStatusCallback());
    }

    /**
     * The observer is created once. A null client means sign-in cannot start, so it toasts and
     * resets. A non-null client launches the Google sign-in screen with request code 1, the code
     * onActivityResult matches.
     */
    private void startGoogleLogin() {
        if (googleClientCallback == null) {
            googleClientCallback =
                    new Observer<GoogleApiClient>() {
                        @Override
                        public void onChanged(GoogleApiClient googleApiClient) {
                            if (googleApiClient == null) {
                                ToastUtil.showResource(getApplicationContext(),
                                        StringIds.check_network_retry,
                                        android.widget.Toast.LENGTH_SHORT);
                                progressBar.setVisibility(View.GONE);
                                loginInProgress = false;
                            } else {
                                Intent signInIntent = Auth.GoogleSignInApi
                                        .getSignInIntent(googleApiClient);
                                startActivityForResult(signInIntent, 1);
                            }
                        }
                    };
        }

        ViewModelProviders.of(this)
                .get(LoginViewModel.class)
                .getGoogleApiClient()
                .observe(this, googleClientCallback);
    }

    /**
     * Acts only for request code 1. It passes the ID token to the view model and closes at once,
     * so this dialog never observes the outcome of googleLogin.
     */
    private void loginWithToken(int requestCode, String token) {
        if (requestCode == 1) {
            LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
            loginViewModel.googleLogin(token);
            closeDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //谷歌登录流程
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result resets the bar and the flag without a toast and leaves the dialog
            // open.
            if (result == null) {
                progressBar.setVisibility(View.GONE);
                loginInProgress = false;
                return;
            }

            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    loginWithToken(requestCode, account.getIdToken());
                } else {
                    // Success without an account keeps the dialog open with a retry toast; the
                    // shared line after the branches clears the flag.
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.showResource(getApplicationContext(),
                            StringIds.check_network_retry,
                            android.widget.Toast.LENGTH_SHORT);
                }
            } else {
                // On failure the dialog closes first. A code equal to the cancelled status code
                // reports a cancel and shows the cancel toast; any other code shows the failure
                // toast.
                int statusCode = result.getStatus().getStatusCode();
                closeDialog();
                if (Status.RESULT_CANCELED.getStatusCode() == statusCode) {
                    StatisticsReporter.report(this, "Google", "Cancel");
                    ToastUtil.show(getApplicationContext(),
                            AppManager.getContext().getString(StringIds.login_isCanceled),
                            android.widget.Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(getApplicationContext(),
                            AppManager.getContext().getString(StringIds.login_failed),
                            android.widget.Toast.LENGTH_SHORT);
                }
            }
            // Shared by the success and failure branches, so both leave the flag cleared.
            loginInProgress = false;
        } else {
            //facebook登录流程.
            if (callbackManager != null) {
                //通过 LoginManager 的 callbackManager，将处理结果返回.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.login_close) {
            StatisticsReporter.report(this, "Null", "Cancel");
            closeDialog();
        } else if (id == ViewIds.login_google) {
            // The network check runs before the in-progress check, so the no-network toast appears
            // even while a login is running.
            int netWorkType = NetworkUtil.getNetworkType();
            if (netWorkType == -1) {
                ToastUtil.showResource(getApplicationContext(),
                        StringIds.appcenter_no_network,
                        android.widget.Toast.LENGTH_SHORT);
                return;
            }
            if (loginInProgress) {
                return;
            }
            GoogleApiAvailability googleApiAvailability =
                    GoogleApiAvailability.getInstance();
            int googlePlayServicesAvailable =
                    googleApiAvailability.isGooglePlayServicesAvailable(this);
            // Only full availability starts sign-in. An update-required result shows an update
            // toast, and any other result shows nothing.
            if (googlePlayServicesAvailable == ConnectionResult.SUCCESS) {
                //如果谷歌可以正常完成启动动作.
                loginInProgress = true;
                progressBar.setVisibility(View.VISIBLE);
                startGoogleLogin();
            } else if (googlePlayServicesAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                ToastUtil.showResource(getApplicationContext(),
                        StringIds.update_google_service,
                        android.widget.Toast.LENGTH_SHORT);
            }
            // Reported for every click that got past the network and in-progress checks, whether
            // or not sign-in started.
            StatisticsReporter.report(this, "Google", "Button");

        } else if (id == ViewIds.login_fb) {
            int netWorkType = NetworkUtil.getNetworkType();
            if (netWorkType == -1) {
                ToastUtil.showResource(getApplicationContext(),
                        StringIds.appcenter_no_network,
                        android.widget.Toast.LENGTH_SHORT);
                return;
            }
            if (loginInProgress) {
                return;
            }
            // Facebook has no Play services check, so the flag and the progress bar are set right
            // after the two guards.
            loginInProgress = true;
            progressBar.setVisibility(View.VISIBLE);
            if (callbackManager == null) {
                //当前只负责调用 Facebook，并接收回调.
                callbackManager = CallbackManager.Factory.create();
            }
            LoginManager loginManager = LoginManager.getInstance();
            // Starts login with the email and public profile read permissions, then observes the
            // status LiveData built from the same CallbackManager and LoginManager.
            loginManager.logInWithReadPermissions(this,
                    Arrays.asList("email", "public_profile"));
            observeFacebookLogin(callbackManager, loginManager);

            StatisticsReporter.report(this, "Facebook", "Button");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate on every API level except O, where this code
        // requests no orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_third_login);
        TextView facebook_view = findViewById(ViewIds.login_fb);
        TextView google_view = findViewById(ViewIds.login_google);
        ImageView close_view = findViewById(ViewIds.login_close);
        facebook_view.setOnClickListener(this);
        google_view.setOnClickListener(this);
        close_view.setOnClickListener(this);

        progressBar = findViewById(ViewIds.loading_progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the bar and drops the references to the view, the observers and the
        // CallbackManager when the activity is destroyed.
        progressBar.setVisibility(View.GONE);
        progressBar = null;
        googleClientCallback = null;
        callbackManager = null;
        facebookStatusCallback = null;
    }
}
