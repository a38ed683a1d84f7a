/*
 * Drives the account login screen, where a user signs in with an SMS code, with a password or
 * through a third-party button; the screen can also answer an authorization request passed in
 * through PalmAuthManager. onCreate reads the XNLoginUI style into uiConfig and builds a
 * LoginPresenter that holds the mode, captcha state and limit timers. It then logs an entry event
 * and either finishes at once when the prefs say the user is logged in, or builds the views
 * through application(). updateLoginEnable, updateGetCodeEnable and updateErrorViews recompute the
 * buttons and error views from the inputs and the presenter's state, and the methods here call
 * them after a mode switch or a limit change. Child screens report back through onActivityResult
 * by request code, and finishLogin hands the result to a pending auth request, if there is one,
 * before closing.
 */
package com.transsion.xuanniao.account.login.view;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.foundation.layout.LimitCountdown;
import com.google.gson.Gson;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;
import com.transsion.xuanniao.account.model.data.Config;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.LoginRes;
import com.transsion.xuanniao.account.model.data.LoginThird;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;

import app.login.DeveloperPolicyClickListener;
import app.login.LoginTextWatcher;
import app.login.LoginUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import ui2.CheckedChangeListener;
import ui2.LoginActivityCallback;
import ui2.LoginActivityHolder;
import ui2.ThirdPartyLoginClickListener;
import ui2.PrivacyCenterClickListener;
import ui2.PrivacyPolicyClickListener;
import ui2.LoginClickListener;
import ui2.UserAgreementClickListener;

import account2.ConfigCallback;
import account2.LoginTarget;
import account2.LoginPresenter;
import account2.PrefillCallback;

import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;

import analytics.AnalyticsTracker;

import account.AccountApi;
import account.InputCallback;
import app.helper.AppHelper;
import app.share.AvatarCache;
import avatar.AvatarCallback;
import com.transsion.widgetslib.widget.SwitchRunnable;
import store.StoreClient;
import stats.AuthStats;
import app.login.LoginScreenClickListener;
import app.notify.PalmIdNotifier;
import app.text.StringBuilderHelper;
import app.ui.common.LinkHighlightMovementMethod;
import app.ui.common.ThrottledClickableSpan;
import app.util4.AppUtils;
import app.verify.VerificationModel;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import mask.CloudDataQuery;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import validation.PhoneValidator;

/**
 * Screen side of the login flow: it keeps the views, while LoginPresenter keeps the login state.
 * The two point at each other through presenter and presenter.b_3 from onCreate until onDestroy.
 */
public class LoginActivity extends BaseActivity implements LoginTarget {
    public static final int DEFAULT_STATE = 0;
    /** Read by the SDK outside the main process to find the account screens (PalmDefaultImpl.palmInitialize). */
    public static int probeCode;
    /**
     * Set by showCodeError and cleared by showFrequentLimit(false); while it is set,
     * updateErrorViews keeps the code error visible in code mode.
     */
    public boolean codeErrorShown;
    /**
     * Third-party type and token are carried across recreation by onSaveInstanceState and
     * onRestoreInstanceState, and handleAuthIntent needs a non-null token before it starts a
     * third-party login.
     */
    public String thirdPartyToken;
    public int thirdPartyType;
    public TextView forgotPwdView;
    public Button loginButton;
    public Button switchModeButton;
    /**
     * Built in onCreate from the XNLoginUI style, or from defaults if reading the style throws;
     * application(), showLoadingDialog and dismissDialog read it, so it must be set before they
     * run.
     */
    public LoginUiConfig uiConfig;
    /**
     * Non-null while the screen serves an authorization request. It switches the header to the
     * authorize block, takes precedence in getAuthParam and isOnlyPhoneNum, and is set to null
     * once finishLogin has delivered its result.
     */
    public PalmAuthRequest authRequest;
    public ViewGroup privacyLayout;
    public ViewGroup privacyLayout2;
    public ScrollView scrollView;
    /**
     * Created lazily, and only when uiConfig.loadingRes is non-zero; after that the same dialog is
     * reused.
     */
    public AlertDialog loadingDialog;
    public LoginPresenter presenter;
    public AccountInput accountInput;
    public PasswordInput passwordInput;
    public CaptchaCodeInput captchaInput;
    public SmsCodeInput smsCodeInput;
    public CheckBox agreementCheck;
    public CheckBox agreementCheck2;
    public ErrorView loginByCodeError;
    public ErrorView loginByPwdError;
    public TextView pwdHelpTips;
    public TextView codeHelpTips;
    /**
     * Request codes passed to startActivityForResult. onActivityResult dispatches on them, and it
     * also handles 60001 as a literal.
     */
    public final int requestCodeCountry = 1101;
    public final int requestCodeLoginSuccess = 1102;
    public final int requestCodeFindPwd = 1103;
    public final int requestCodeClose = 1104;
    public final int requestCodeReload = 1105;
    /**
     * True from application() until finishLogin. onResume, onSaveInstanceState and
     * onRestoreInstanceState touch the input views only while it is set, because finishLogin can
     * run from onCreate before any view exists.
     */
    public boolean viewsInitialized = false;
    /**
     * Set once showPwdLimit has filled pwdHelpTips through setHelpText; in password mode,
     * updateErrorViews shows the password help only while this is true.
     */
    public boolean pwdHelpShown = false;
    public boolean codeHelpShown = false;
    /**
     * Holds 7 or 8. application() picks 8 when LoginThird.isVKSupport is true and 7 otherwise, and
     * the same numbers choose the title in showThirdPartyNote.
     */
    public int otherLoginType = 7;
    /**
     * Set in onStop when the account popup was showing and got dismissed; onResume shows the popup
     * again once and clears the flag.
     */
    public boolean reshowPopup = false;

    /**
     * Confirms a third-party login with a dialog whose title is the login note. The service name
     * comes from type (1, 2, 7 or 8) and is placed into xn_need_open, which is parsed as HTML.
     * Confirm hands the name and type to ThirdPartyLoginClickListener. Cancel only logs
     * login_by_tp_button_cl with button=cancel and the account name.
     */
    public static void showThirdPartyNote(LoginActivity loginActivity, int type) {
        int titleRes;
        if (type == 1) {
            titleRes = R.string.xn_facebook_title;
        } else if (type == 2) {
            titleRes = R.string.xn_google_title;
        } else if (type == 7) {
            titleRes = R.string.xn_line_app_title;
        } else if (type == 8) {
            titleRes = R.string.xn_vk_app_title;
        } else {
            titleRes = 0;
        }
        String string = loginActivity.getString(titleRes);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(loginActivity, R.style.dialog_soft_input);
        String note = loginActivity.getString(R.string.xn_login_note);
        DialogParams params = alertDialogBuilder.params;
        params.title = note;
        params.message = Html.fromHtml(loginActivity.getFormattedString(R.string.xn_need_open, loginActivity.getString(titleRes)), Html.FROM_HTML_MODE_LEGACY);
        alertDialogBuilder.setPositiveButton(loginActivity.getString(R.string.xn_confirm), new ThirdPartyLoginClickListener(loginActivity, string, type));
        alertDialogBuilder.setNegativeButton(loginActivity.getString(R.string.xn_cancel), (dialog, which) -> {
            Bundle bundle = new Bundle();
            bundle.putString("button", "cancel");
            bundle.putString("account", string);
            AnalyticsTracker.getInstance(loginActivity).logEvent(bundle, "login_by_tp_button_cl");
        });
        alertDialogBuilder.show();
    }

    /**
     * Only the first agreement box is checked here. When it is unticked, a toast asks the user to
     * read the agreement and false is returned.
     */
    public static boolean checkAgreement(LoginActivity loginActivity) {
        if (!loginActivity.agreementCheck.isChecked()) {
            loginActivity.showToast(loginActivity.getString(R.string.xn_read_agreement));
            return false;
        }
        return true;
    }

    /**
     * codeLogin true selects SMS code login; false selects password login. Code mode hides the password
     * field (INVISIBLE, so its space is kept) and drops user names. The account field then accepts
     * a phone number only when the auth param allows it, and email only otherwise. Password mode
     * brings back user names and the forgot link. setSecureFlag gets true only in password mode.
     */
    public final void switchLoginMode(boolean codeLogin) {
        // loginTimeout only adds a relogin_* show event in front of the normal click event for the
        // chosen mode.
        boolean loginTimeout = this.presenter.loginTimeout;
        if (codeLogin) {
            if (loginTimeout) {
                AnalyticsTracker.get(this).track(null, "relogin_by_sms_show");
            }
            AnalyticsTracker.get(this).track(null, "login_by_sms_cl");
            this.passwordInput.setVisibility(View.INVISIBLE);
            this.smsCodeInput.setVisibility(View.VISIBLE);
            if (isOnlyPhoneNum()) {
                this.accountInput.setOnlyPhoneNum();
            } else {
                this.accountInput.setSupportUserName(false);
                if (!isOnlyPhoneNum()) {
                    PalmAuthParam palmAuthParam = getAuthParam();
                    if (palmAuthParam != null && palmAuthParam.isCodeLoginSupportPhone()) {
                        this.accountInput.setCodeLoginEmailOnly(false);
                        this.accountInput.setHint(getString(R.string.xn_email_phone_hint));
                    } else {
                        this.accountInput.setCodeLoginEmailOnly(true);
                    }
                } else {
                    this.accountInput.setCodeLoginEmailOnly(true);
                }
            }
            // forgotPwdView, loginButton and switchModeButton are null-checked because
            // findViewById returns null when the layout has no view with that id.
            View view = this.forgotPwdView;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            Button button = this.loginButton;
            if (button != null) {
                button.setText(getString(R.string.xn_login_or_register));
            }
            Button button2 = this.switchModeButton;
            if (button2 != null) {
                button2.setText(getString(R.string.xn_login_by_pwd));
            }
            AppUtils.setSecureFlag(this, false);
        } else {
            if (loginTimeout) {
                AnalyticsTracker.get(this).track(null, "relogin_by_password_show");
            }
            AnalyticsTracker.get(this).track(null, "login_by_password_cl");
            this.passwordInput.setVisibility(View.VISIBLE);
            this.smsCodeInput.setVisibility(View.INVISIBLE);
            this.accountInput.setCodeLoginEmailOnly(false);
            this.accountInput.setSupportUserName(true);
            this.accountInput.setHint(getString(R.string.xn_account_hint));
            View view2 = this.forgotPwdView;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            Button button3 = this.loginButton;
            if (button3 != null) {
                button3.setText(getString(R.string.xn_login));
            }
            Button button4 = this.switchModeButton;
            if (button4 != null) {
                button4.setText(getString(R.string.xn_login_by_code));
            }
            AppUtils.setSecureFlag(this, true);
        }
        // The logo colour is reset and the three update methods run again, so that the login
        // button, error views and get-code button match the new mode before the user types.
        this.accountInput.setLogoColor(false);
        updateLoginEnable();
        updateErrorViews();
        updateGetCodeEnable();
    }

    /**
     * Acts only in password mode. The tag stores password then account as one string: password
     * "abc" and account "bob" give "abcbob". updateErrorViews keeps the error visible while the
     * fields still join to that string, so editing either field lets it hide.
     */
    public final void showPwdError() {
        if (!this.presenter.codeLogin) {
            ErrorView errorView = this.loginByPwdError;
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                this.loginByPwdError.setErrorText(getString(R.string.xn_account_pwd_error));
                this.loginByPwdError.setTag(R.id.passwordInput, this.passwordInput.getText() + this.accountInput.getText());
            }
        }
    }

    public final void updateGetCodeEnable() {
        boolean counting = this.smsCodeInput.counting;
        boolean enable = false;
        if (!counting && !this.presenter.isLimited()) {
            boolean valid;
            if (this.accountInput.getType() == 3) {
                valid = PhoneValidator.isValid(this.accountInput.getText());
            } else {
                valid = this.accountInput.getText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$");
            }
            if (this.captchaInput.getVisibility() == View.VISIBLE) {
                if (this.captchaInput.getText().length() >= 4 && valid) {
                    enable = true;
                }
            } else {
                enable = valid;
            }
            this.smsCodeInput.setGetCodeEnable(enable);
            return;
        }
        this.smsCodeInput.setGetCodeEnable(false);
    }

    /**
     * Prefers the parameters of the pending auth request. Without one it falls back to the PalmID
     * instance, and returns null when that instance or its parameters are absent.
     */
    public final PalmAuthParam getAuthParam() {
        if (this.authRequest != null) {
            return this.authRequest.getAuthParam();
        }
        PalmID instance = PalmID.instance(this);
        PalmAuthParam palmAuthParam = null;
        if (instance != null) {
            palmAuthParam = instance.getAuthParam();
        }
        return palmAuthParam;
    }

    /**
     * Returns the source extra, or "ExternalCall" when the extra is null or empty; onCreate puts
     * the value into the palmid_enter event.
     */
    public final String getSource() {
        String stringExtra;
        String intentString = getIntentString("source");
        if (TextUtils.isEmpty(intentString)) {
            stringExtra = "ExternalCall";
        } else {
            stringExtra = intentString;
        }
        return stringExtra;
    }

    /**
     * In code mode, the account must pass the check for its type and the SMS code must have at
     * least 4 characters; the button also stays off while captchaCode is null and a limit applies.
     * In password mode, a phone (type 3) or email (type 2) must validate and other types need more
     * than 3 characters; the password must also be non-empty and pwdTimer must not be running.
     */
    public final void updateLoginEnable() {
        boolean codeLogin = this.presenter.codeLogin;
        boolean enable = true;
        boolean loginEnable = false;
        if (codeLogin) {
            if (this.accountInput.getType() == 3
                    ? !PhoneValidator.isValid(this.accountInput.getText()) || this.smsCodeInput.getText().length() < 4
                    : !this.accountInput.getText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$")
                    || this.smsCodeInput.getText().length() < 4) {
                enable = false;
            }
            LoginPresenter loginPresenter = this.presenter;
            if (loginPresenter.captchaCode == null && loginPresenter.isLimited()) {
                enable = false;
            }
        } else {
            boolean inputValid;
            if (this.accountInput.getType() == 3) {
                if (!PhoneValidator.isValid(this.accountInput.getText()) || this.passwordInput.getText().length() <= 0) {
                    inputValid = false;
                } else {
                    // When pwdTimer.running is set, the button stays disabled even with valid
                    // input. A missing timer counts as unset.
                    LimitCountdown pwdTimer = this.presenter.pwdTimer;
                    inputValid = !(pwdTimer != null ? pwdTimer.running : false);
                }
            } else if (this.accountInput.getType() == 2) {
                if (!this.accountInput.getText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$")
                        || this.passwordInput.getText().length() <= 0) {
                    inputValid = false;
                } else {
                    LimitCountdown pwdTimer = this.presenter.pwdTimer;
                    inputValid = !(pwdTimer != null ? pwdTimer.running : false);
                }
            } else if (this.accountInput.getText().length() <= 3 || this.passwordInput.getText().length() <= 0) {
                inputValid = false;
            } else {
                LimitCountdown pwdTimer = this.presenter.pwdTimer;
                inputValid = !(pwdTimer != null ? pwdTimer.running : false);
            }
            // The net effect of the next steps: with captchaCode set, enable becomes false,
            // !enable is true, and the result is inputValid. With captchaCode null, the result is
            // false under a limit and inputValid otherwise.
            LoginPresenter loginPresenter = this.presenter;
            if (loginPresenter.captchaCode != null) {
                enable = false;
            }
            if (!enable || !loginPresenter.isLimited()) {
                enable = inputValid;
            } else {
                enable = false;
            }
        }
        // A visible captcha with fewer than 4 characters overrides both modes: "ab1" keeps the
        // button off even when everything else is valid.
        if (this.captchaInput.getVisibility() != View.VISIBLE || this.captchaInput.getText().length() >= 4) {
            loginEnable = enable;
        }
        View view = this.loginButton;
        if (view != null) {
            view.setEnabled(loginEnable);
        }
    }

    /**
     * Inflates the login layout and wires it up: action bar, authorize or login header,
     * third-party buttons, agreement text with its links, the four inputs and their listeners, and
     * restored limit timers. onActivityResult on requestCodeReload runs it again, which sets fresh
     * content and attaches new listeners. It ends with switchLoginMode so that the inputs start in
     * the presenter's mode.
     */
    public final void application()
    {
        setContentView(R.layout.xn_activity_login);
        viewsInitialized = true;
        // With the dialog style, no action bar is set up. Otherwise a custom bar shows the title
        // (titleRes, or the app name parsed as HTML when it is 0) and a help icon that either
        // opens the privacy centre or stays INVISIBLE.
        if(!uiConfig.dialogStyle)
        {
            ActionBar actionBar = getActionBar();
            // The mask covers custom, home and title, and only the custom-view option is set, so
            // the default home and title display are switched off.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setCustomView(R.layout.xn_action_bar);
            if(uiConfig.showBack)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            
            TextView titleView = actionBar.getCustomView().findViewById(R.id.title);
            int titleRes = uiConfig.titleRes;
            if(titleRes != 0)
            {
                titleView.setText(titleRes);
            }else
            {
                titleView.setText(Html.fromHtml(getString(R.string.xn_app_name), Html.FROM_HTML_MODE_LEGACY));
            }

            View helpImg = actionBar.getCustomView().findViewById(R.id.questionImage);
            if(uiConfig.showFaq)
            {
                helpImg.setOnClickListener(new PrivacyCenterClickListener(this));
            }else
            {
                helpImg.setVisibility(View.INVISIBLE);
            }

        }
        TextView mTitle = findViewById(R.id.noteTitle);
        mTitle.setText(Html.fromHtml(getString(R.string.xn_login_app), Html.FROM_HTML_MODE_LEGACY));
        boolean loginTimeout = presenter.loginTimeout;
        View rlAuthorize = findViewById(R.id.rlAuthorize);
        if(rlAuthorize != null)
        {
            // With an auth request, the login block is hidden and the authorize block shows the
            // calling package's label and icon. If the package cannot be found, the exception is
            // logged and the header stays unfilled.
            if(authRequest != null)
            {
                findViewById(R.id.rlLogin).setVisibility(View.INVISIBLE);
                rlAuthorize.setVisibility(View.VISIBLE);
                String pkg = authRequest.getAuthParam().getPkgName();
                PackageManager pm = getPackageManager();
                try
                {
                    ApplicationInfo appInfo = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                    ((TextView)findViewById(R.id.tvAppName)).setText(Html.fromHtml(getString(R.string.sdk_text_login, new Object[]{pm.getApplicationLabel(appInfo)}), Html.FROM_HTML_MODE_LEGACY));
                    loadAppIcon((ImageView)findViewById(R.id.ivAppIcon), authRequest.getAuthParam(), appInfo, pm);

                }catch(Exception e)
                {
                    Log.d("com.palm.id.log", e.getMessage() + e);
                }
            }else {
                findViewById(R.id.rlLogin).setVisibility(View.VISIBLE);
                rlAuthorize.setVisibility(View.INVISIBLE);
               PackageManager pm = getPackageManager();
               try
                {
                    ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    loadAppIcon((ImageView)findViewById(R.id.logo), PalmID.instance(this).getAuthParam(), appInfo, pm);
                }catch(Exception e)
                {
                    Log.d("com.palm.id.log", e.getMessage() + e);
                }
            }

        }
        View closeView = findViewById(R.id.ivClose);
        if(closeView!= null)
        {
            closeView.setOnClickListener(new LoginClickListener(this));
        }
        scrollView = findViewById(R.id.scrollView);



        loginButton = findViewById(R.id.loginOrRegister);
        if(loginButton!= null)
        {
            loginButton.setOnClickListener(new LoginScreenClickListener(this));
        }

        switchModeButton = findViewById(R.id.switchLoginMode);
        if(switchModeButton!= null)
        {
            switchModeButton.setOnClickListener(new LoginScreenClickListener(this));
        }

        View googleLogin = findViewById(R.id.googleLogin);
        View facebookLogin = findViewById(R.id.facebookLogin);

        // A null auth param counts as "show" for each flag, while isShowTPLogin false hides all
        // three third-party buttons at once.
        PalmAuthParam palmAuthParam = getAuthParam();
        boolean showTpThird = palmAuthParam == null || palmAuthParam.isShowTPLogin();
        boolean showGoogle;
        if (showTpThird) {
            PalmAuthParam googleAuthParam = getAuthParam();
            showGoogle = googleAuthParam == null || googleAuthParam.isShowGoogleLogin();
        } else {
            showGoogle = false;
        }
        boolean showFacebook;
        if (showTpThird) {
            PalmAuthParam facebookAuthParam = getAuthParam();
            showFacebook = facebookAuthParam == null || facebookAuthParam.isShowFacebookLogin();
        } else {
            showFacebook = false;
        }
        // Facebook is also hidden when the device reports that system feature or
        // LoginThird.isFbSupport returns false, whatever the auth param says.
        if (getApplicationContext().getPackageManager().hasSystemFeature("com.google.android.feature.RU") || !LoginThird.isFbSupport(this)) {
            showFacebook = false;
        }
        if (googleLogin != null) {
            googleLogin.setVisibility(showGoogle ? View.VISIBLE : View.GONE);
            if (showGoogle) {
                googleLogin.setOnClickListener(new LoginScreenClickListener(this));
            }
        }
        if (facebookLogin != null) {
            facebookLogin.setVisibility(showFacebook ? View.VISIBLE : View.GONE);
            if (showFacebook) {
                facebookLogin.setOnClickListener(new LoginScreenClickListener(this));
            }
        }

        // The third slot holds one service: 8 when LoginThird.isVKSupport is true, else 7, and
        // each has its own show flag and icon.
        if (LoginThird.isVKSupport(this)) {
            otherLoginType = 8;
        } else {
            otherLoginType = 7;
        }
        ImageView otherLogin = findViewById(R.id.otherLogin);
        boolean showOther;
        if (otherLoginType == 7) {
            if (!showTpThird) {
                showOther = false;
            } else {
                PalmAuthParam lineAuthParam = getAuthParam();
                showOther = lineAuthParam == null || lineAuthParam.isShowLineLogin();
            }
        } else if (otherLoginType != 8 || !showTpThird) {
            showOther = false;
        } else {
            PalmAuthParam vkAuthParam = getAuthParam();
            showOther = vkAuthParam == null || vkAuthParam.isShowVKLogin();
        }
        if (otherLogin != null) {
            otherLogin.setVisibility(showOther ? View.VISIBLE : View.GONE);
            if (showOther) {
                otherLogin.setOnClickListener(new LoginScreenClickListener(this));
                if (otherLoginType == 7) {
                    otherLogin.setImageResource(R.drawable.login_wrod_ic_line);
                } else if (otherLoginType == 8) {
                    otherLogin.setImageResource(R.drawable.vk_login_icon);
                }
            }
        }
        View partyLoginDivision = findViewById(R.id.partyLoginDivision);
        View partyLoginL = findViewById(R.id.partyLoginL);
        // The divider and its label are shown only when at least one third-party button is shown.
        boolean showParty = showGoogle || showFacebook || showOther;
        if (showParty) {
            if (partyLoginDivision != null) {
                partyLoginDivision.setVisibility(View.VISIBLE);
            }
            if (partyLoginL != null) {
                partyLoginL.setVisibility(View.VISIBLE);
            }
        } else {
            if (partyLoginDivision != null) {
                partyLoginDivision.setVisibility(View.GONE);
            }
            if (partyLoginL != null) {
                partyLoginL.setVisibility(View.GONE);
            }
        }
        if (showParty) {
            // Chain the visible third-party buttons one after another
            View[] thirdPartyViews = {findViewById(R.id.googleLogin), findViewById(R.id.facebookLogin), findViewById(R.id.otherLogin)};
            int phonePadding = getResources().getDimensionPixelSize(R.dimen.dimen_48);
            int lastVisibleId = -1;
            // Example: Google is hidden, and Facebook and the third button are visible. Facebook
            // is the first visible button, so it loses rule 17 and gets margin 0. The third button
            // then gets rule 17 against Facebook's id and a dimen_48 start margin. Buttons without
            // RelativeLayout params keep their layout and do not become the anchor.
            for (int index = 0; index < thirdPartyViews.length; index++) {
                View view = thirdPartyViews[index];
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams;
                        relativeLayout.removeRule(17);
                        if (lastVisibleId != -1) {
                            relativeLayout.addRule(17, lastVisibleId);
                            relativeLayout.setMarginStart(phonePadding);
                            relativeLayout.leftMargin = phonePadding;
                        } else {
                            relativeLayout.setMarginStart(0);
                            relativeLayout.leftMargin = 0;
                        }
                        view.setLayoutParams(relativeLayout);
                        lastVisibleId = view.getId();
                    }
                }
            }
            // The googleH, facebookH and otherH views are then moved onto their buttons, whose
            // positions have just changed.
            alignToView(R.id.googleH, R.id.googleLogin);
            alignToView(R.id.facebookH, R.id.facebookLogin);
            alignToView(R.id.otherH, R.id.otherLogin);
        }

        forgotPwdView = findViewById(R.id.forgotPwd);
        // In phone-only mode the mode switch is GONE and the forgot link is INVISIBLE; otherwise
        // the forgot link gets its click listener.
        if(isOnlyPhoneNum())
        {
            switchModeButton.setVisibility(View.GONE);
            forgotPwdView.setVisibility(View.INVISIBLE);
        }else
        {
            if(forgotPwdView != null)
            {
                forgotPwdView.setOnClickListener(new LoginScreenClickListener(this));

            }
        }

        pwdHelpTips = findViewById(R.id.pwdHelpTips);
        codeHelpTips = findViewById(R.id.codeHelpTips);
        agreementCheck = findViewById(R.id.agreementCheck);
        agreementCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        agreementCheck2 = findViewById(R.id.agreementCheck2);
        if(agreementCheck2 != null)
        {
            agreementCheck2.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        }
        privacyLayout = findViewById(R.id.privacyL);
        privacyLayout2 = findViewById(R.id.privacyL2);
        TextView agreementView = findViewById(R.id.agreement);
        TextView agreementView2 = findViewById(R.id.agreement2);
        String userAgree = getString(R.string.xn_user_agreement);
        String privacy = getString(R.string.xn_privacy_policy);
        String and = getString(R.string.xn_and);
        // The base text names the user agreement and the privacy policy. Extra documents are
        // appended only when uiConfig has all four ext agreement and privacy ids set, giving
        // "<base>, ExtA and ExtP", plus " and ExtD" when a developer text id is set. A failing
        // getString is logged, and the names after it stay unset.
        String agreementText = getFormattedString(R.string.xn_agreement_privacy, new Object[]{userAgree, privacy});
        String extAgreement = null;
        String extDeveloper = null;
        String extPrivacy = null;
        if(uiConfig.extAgreementRes != 0 && uiConfig.extAgreementUrl != 0 && uiConfig.extPrivacyRes != 0 && uiConfig.extPrivacyUrl != 0)
        {
            try
            {
                extAgreement = getString(uiConfig.extAgreementRes);
                extPrivacy = getString(uiConfig.extPrivacyRes);
                agreementText = agreementText + ", " + extAgreement + " " + and + " " + extPrivacy;
                int devRes = uiConfig.extDeveloperRes;
                if(devRes != 0)
                {
                    extDeveloper = getString(devRes);
                    agreementText = agreementText + " " + and + " " + extDeveloper;
                }
            }catch (Exception e)
            {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
        }
        // The text goes through HTML parsing and back to a plain string, so the indexOf searches
        // below run on the shown characters without markup.
        agreementText = Html.fromHtml(agreementText, Html.FROM_HTML_MODE_LEGACY).toString();
        SpannableString content = new SpannableString(agreementText + " ");
        // Each term is found case-insensitively in agreementText. If a term is missing, the index
        // is -1, setSpan throws, and the exception is logged with that link left out.
        int index = agreementText.toLowerCase().indexOf(userAgree.toLowerCase());
        try
        {
            content.setSpan(new ThrottledClickableSpan(this, new UserAgreementClickListener(this)), index, index + userAgree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // indexOf returns the first occurrence, so each link covers the first place its name
            // appears in the lower-cased text.
            index = agreementText.toLowerCase().indexOf(privacy.toLowerCase());
            content.setSpan(new ThrottledClickableSpan(this, new PrivacyPolicyClickListener(this)), index, index + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }catch (Exception e)
        {
            Log.d("com.palm.id.log",Log.getStackTraceString(e));
        }
        // The extra links use the app.login listeners and are added only when both extra names
        // were read.
        if (extAgreement != null && extPrivacy != null) {
            try {
                int index2 = agreementText.toLowerCase().indexOf(extAgreement.toLowerCase());
                content.setSpan(new ThrottledClickableSpan(this, new app.login.UserAgreementClickListener(this)), index2, extAgreement.length() + index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int index3 = agreementText.toLowerCase().indexOf(extPrivacy.toLowerCase());
                content.setSpan(new ThrottledClickableSpan(this, new app.login.PrivacyPolicyClickListener(this)), index3, extPrivacy.length() + index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e3) {
                Log.d("com.palm.id.log",Log.getStackTraceString(e3));
            }
            if (extDeveloper != null) {
                int index4 = agreementText.toLowerCase().indexOf(extDeveloper.toLowerCase());
                content.setSpan(new ThrottledClickableSpan(this, new DeveloperPolicyClickListener(this)), index4, extDeveloper.length() + index4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Where they exist, both agreement views get the same SpannableString and movement method.
        if (agreementView != null) {
            agreementView.setText(content);
            agreementView.setMovementMethod(LinkHighlightMovementMethod.getInstance());
        }
        if (agreementView2 != null) {
            agreementView2.setText(content);
            agreementView2.setMovementMethod(LinkHighlightMovementMethod.getInstance());
        }
        accountInput = findViewById(R.id.accountInput);
        passwordInput = findViewById(R.id.passwordInput);
        captchaInput = findViewById(R.id.captchaInput);
        smsCodeInput = findViewById(R.id.codeInput);
        loginByCodeError = findViewById(R.id.loginByCodeError);
        loginByPwdError = findViewById(R.id.loginByPwdError);
        // Phone-only mode is applied to the account field here as well as in switchLoginMode.
        if (isOnlyPhoneNum()) {
            accountInput.setOnlyPhoneNum();
        }
        AccountInput accountInput = this.accountInput;
        LoginTextWatcher textWatcher = new LoginTextWatcher(this, 0);
        accountInput.edit.addTextChangedListener(textWatcher);
        CaptchaCodeInput captchaCodeInput = this.captchaInput;
        LoginTextWatcher textWatcher2 = new LoginTextWatcher(this, 0);
        captchaCodeInput.edit.addTextChangedListener(textWatcher2);
        PasswordInput passwordInput = this.passwordInput;
        LoginTextWatcher textWatcher3 = new LoginTextWatcher(this, 0);
        passwordInput.passwordView.addTextChangedListener(textWatcher3);
        SmsCodeInput smsCodeInput = this.smsCodeInput;
        LoginTextWatcher textWatcher4 = new LoginTextWatcher(this, 1);
        smsCodeInput.smsEdit.addTextChangedListener(textWatcher4);
        SmsCodeInput smsCodeInput2 = this.smsCodeInput;
        LoginTextWatcher textWatcher5 = new LoginTextWatcher(this, 0);
        smsCodeInput2.smsEdit.addTextChangedListener(textWatcher5);
        this.smsCodeInput.setSmsCodeListener(new InputCallback() {
            @Override
            public void perform() {
                updateGetCodeEnable();
            }

            // The get-code tap: the code is asked for (a captcha first when the server wants one).
            @Override
            public void onCancel() {
                presenter.sendSmsCode();
            }
        });
        this.smsCodeInput.setEditFocus(new LoginActivityHolder(this));
        // The country code tap opens the country picker, whose choice comes back in onActivityResult.
        this.accountInput.setInputListener(() -> {
            Intent intent = new Intent(this, CountrySelectActivity.class);
            intent.putExtra("countryCode", presenter.loadCountryCode());
            startActivityForResult(intent, requestCodeCountry);
        });
        // A tap on the captcha picture fetches a new one.
        this.captchaInput.setCaptchaListener(() -> {
            showLoadingDialog(getString(R.string.xn_loading));
            presenter.fetchCaptcha(null);
        });
        this.accountInput.setEditFocus(new LoginActivityCallback(this));
        // The key_login_count value stored in AccountPrefs, 0 when absent, is handed to the SMS
        // field's restoreCountDown.
        long prefLoginCount = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_login_count", 0L);
        this.smsCodeInput.restoreCountDown(prefLoginCount);
        // The RSA key is requested only when none has been applied yet and the active network has
        // Wi-Fi, cellular, VPN or Ethernet transport. Exceptions from the connectivity calls are
        // printed and the request is skipped.
        if (!AccountApi.instance.hasAppliedKey(this)) {
            Context app = getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    Network activeNetwork = cm.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
                        if (caps != null) {
                            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                this.presenter.applyRsaKey("");
                            }
                        }
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
            }
        }
        // Limits saved in AccountPrefs restart their presenter timers; 0, the default for an
        // absent key, starts nothing.
        long timerLimit = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_login_pwd_limit", 0L);
        if (timerLimit > 0) {
            this.presenter.startPwdLimitTimer(timerLimit);
        }
        long limitTimer = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_captcha_limit_login", 0L);
        if (limitTimer > 0) {
            this.presenter.startCaptchaLimitTimer(limitTimer);
        }
        if (this.presenter.loginTimeout) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
        }
        // Country data is built on a new thread and handed to PrefillCallback; the activity
        // reference is taken before the thread starts.
        LoginPresenter loginPresenter = this.presenter;
        LoginActivity activity = loginPresenter.getActivity();
        PrefillCallback prefillTarget = new PrefillCallback(loginPresenter, loginPresenter.getActivity());
        new Thread(() -> prefillTarget.postSuccess(CountryData.makeCountryData(activity))).start();
        // Applies presenter.codeLogin to the freshly built views. onCreate sets it to true, and a
        // reload keeps whatever mode was active.
        switchLoginMode(this.presenter.codeLogin);
    }

    /**
     * Shows the error and help views of the current mode and hides those of the other mode. In
     * code mode, the code error stays visible if the captcha text still equals its tag, if
     * codeErrorShown is set, or if captchaCode is null and a limit applies; otherwise it is GONE.
     * The help tips follow codeHelpShown and pwdHelpShown.
     */
    public final void updateErrorViews() {
        boolean codeLogin = this.presenter.codeLogin;
        boolean show = true;
        if (codeLogin) {
            if (this.loginByCodeError != null) {
                if (!this.captchaInput.getText().equals(this.loginByCodeError.getTag(R.id.captchaInput)) && !this.codeErrorShown) {
                    LoginPresenter loginPresenter = this.presenter;
                    if (loginPresenter.captchaCode != null || !loginPresenter.isLimited()) {
                        show = false;
                    }
                }
                this.loginByCodeError.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            View codeHelp = this.codeHelpTips;
            if (codeHelp != null) {
                codeHelp.setVisibility(!this.codeHelpShown ? View.GONE : View.VISIBLE);
            }
            View pwdError = this.loginByPwdError;
            if (pwdError != null) {
                pwdError.setVisibility(View.GONE);
            }
            View pwdHelp = this.pwdHelpTips;
            if (pwdHelp != null) {
                pwdHelp.setVisibility(View.GONE);
            }
        } else {
            if (this.loginByPwdError != null) {
                // The password error stays visible in four cases: the captcha text still equals
                // its tag, the password-plus-account pair still equals its tag, pwdTimer.running is
                // set, or a limit applies while captchaCode is null. In every other case it is set
                // to GONE.
                if (!this.captchaInput.getText().equals(this.loginByPwdError.getTag(R.id.captchaInput))
                        && !(this.passwordInput.getText() + this.accountInput.getText()).equals(this.loginByPwdError.getTag(R.id.passwordInput))) {
                    LoginPresenter loginPresenter = this.presenter;
                    LimitCountdown pwdTimer = loginPresenter.pwdTimer;
                    if ((pwdTimer != null ? !pwdTimer.running : true) && (loginPresenter.captchaCode != null || !loginPresenter.isLimited())) {
                        show = false;
                    }
                }
                this.loginByPwdError.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            View pwdHelp = this.pwdHelpTips;
            if (pwdHelp != null) {
                pwdHelp.setVisibility(!this.pwdHelpShown ? View.GONE : View.VISIBLE);
            }
            View codeError = this.loginByCodeError;
            if (codeError != null) {
                codeError.setVisibility(View.GONE);
            }
            View codeHelp = this.codeHelpTips;
            if (codeHelp != null) {
                codeHelp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the screen after a login, or at once when the user is already logged in.
     * viewsInitialized is cleared first, so lifecycle callbacks that follow do not read the
     * inputs. With isFinish, the activity returns RESULT_OK and sends user and token data to a
     * pending auth request. Without it, the user centre opens when enabled, and a settings event
     * is logged when the source is Settings. finish() runs in both cases.
     */
    public final void finishLogin() {
        this.viewsInitialized = false;
        if (this.presenter.isFinish) {
            setResult(RESULT_OK);
            if (this.authRequest != null) {
                AccountApi accountStore = AccountApi.instance;
                AccountRes user = accountStore.getAccount(this);
                Bundle sdkData = new Bundle();

                try {
                    if (user != null) {
                        // user_info and the linked_* keys are written only when an account exists.
                        // token_info is written either way: the tokens are empty when no config is
                        // loaded, and org.json drops open_id when its value is null. A JSON error
                        // is logged, and the bundle goes out with whatever was already put.
                        JSONObject userInfo = new JSONObject().put("nickName", user.nickname).put("userName", user.username).put("avatarUrl", user.avatarUrl);
                        sdkData.putString("user_info", userInfo.toString());
                        // linked_id is the decimal string of the id's hashCode, not the id itself.
                        sdkData.putString("linked_id", String.valueOf(user.xuanniaoId.hashCode()));
                        sdkData.putString("linked_pkg", getPackageName());
                        sdkData.putString("linked_bd", Build.BRAND);
                    }
                    JSONObject tokenInfo = new JSONObject();
                    accountStore.loadConfig(this);
                    Config config = accountStore.getConfig();
                    JSONObject accessToken = tokenInfo.put("access_token", config != null ? config.token : "");
                    accountStore.loadConfig(this);
                    Config config2 = accountStore.getConfig();
                    sdkData.putString("token_info", accessToken.put("refresh_token", config2 != null ? config2.refreshToken : "")
                            .put("open_id", user != null ? user.openId : null).toString());
                } catch (Exception e2) {
                    Log.d("com.palm.id.log", Log.getStackTraceString(e2));
                }

                // The result is logged as sdk_auth_result=success with the request's params and
                // then delivered. authRequest is set to null so that a later cancelAuth, for
                // instance from onBackPressed, does not cancel a request that already has its
                // answer.
                Bundle authParamsResult = new Bundle();
                AuthStats.putAuthParams(this.authRequest, authParamsResult);
                authParamsResult.putString("ti_s_result", "success");
                AnalyticsTracker.get(this).logEvent(authParamsResult, "sdk_auth_result");
                this.authRequest.setResult(sdkData);
                this.authRequest = null;
            }
        } else {
            // The SDK's user centre, by its name, where this app holds it.
            if (CloudDataQuery.isUserCenterEnabled(this)) {
                Intent intent = new Intent().setClassName(this, CloudDataQuery.USER_CENTER);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing user centre instance to the top
                // instead of stacking another one above the activities over it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            if ("Settings".equals(getIntentString("source"))) {
                AnalyticsTracker.get(this).track(null, "setting_entrance_cl");
            }
        }
        finish();
    }

    /**
     * Phone-only applies when the auth request's param says so. Otherwise the PalmID param
     * decides, and a null param means false.
     */
    public final boolean isOnlyPhoneNum() {
        if (this.authRequest != null && this.authRequest.getAuthParam().isOnlyPhoneNum()) {
            return true;
        }
        PalmAuthParam palmAuthParam = PalmID.instance(this).getAuthParam();
        if (palmAuthParam == null || !palmAuthParam.isOnlyPhoneNum()) {
            return false;
        }
        return true;
    }

    /**
     * With loadingRes 0, the base class dialog is used. Otherwise a single AlertDialog with the
     * custom layout is created on first use and kept; neither back nor an outside touch can cancel
     * it. If it is already showing, it is dismissed and shown again.
     */
    @Override
    public final void showLoadingDialog(String str) {
        if(this.uiConfig.loadingRes == 0)
        {
            super.showLoadingDialog(str);
        }else
        {
            Dialog dialog = this.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new AlertDialog.Builder(this).create();
                this.loadingDialog.setContentView(this.uiConfig.loadingRes);
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.setCanceledOnTouchOutside(false);
            }
            this.loadingDialog.show();
        }

    }

    // True when the touch is outside the agreement boxes, the inputs and the privacy texts
    @Override
    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (!BaseActivity.isPointInView(this.agreementCheck, event) && !BaseActivity.isPointInView(this.agreementCheck2, event)) {
            CaptchaCodeInput captchaCodeInput = this.captchaInput;
            if (captchaCodeInput == null || !BaseActivity.isPointInView(captchaCodeInput.getEdit(), event)) {
                AccountInput accountInput = this.accountInput;
                if (accountInput == null || !BaseActivity.isPointInView(accountInput.getEdit(), event)) {
                    PasswordInput passwordInput = this.passwordInput;
                    if (passwordInput == null || !BaseActivity.isPointInView(passwordInput.getEdit(), event)) {
                        SmsCodeInput smsCodeInput = this.smsCodeInput;
                        if ((smsCodeInput == null || !BaseActivity.isPointInView(smsCodeInput.getEdit(), event))
                                && !BaseActivity.isPointInView(this.privacyLayout, event)
                                && !BaseActivity.isPointInView(this.privacyLayout2, event)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void dismissDialog() {
        if (this.uiConfig.loadingRes == 0) {
            super.dismissDialog();
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Moves view viewId onto the corner of view anchorId. If either view is missing, or viewId is not in a
     * RelativeLayout, nothing changes.
     */
    public final void alignToView(int viewId, int anchorId) {
        View findViewById = findViewById(viewId);
        View findViewById2 = findViewById(anchorId);
        if (findViewById != null) {
            if (findViewById2 != null) {
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                    // Rules 17, 12, 8, 19 and 7 are cleared first, so that no rule left by the
                    // chaining loop in application() stays next to the new anchor rules.
                    layoutParams2.removeRule(17);
                    layoutParams2.removeRule(12);
                    layoutParams2.removeRule(8);
                    layoutParams2.removeRule(19);
                    layoutParams2.removeRule(7);
                    layoutParams2.addRule(8, anchorId);
                    layoutParams2.addRule(19, anchorId);
                    layoutParams2.addRule(7, anchorId);
                    layoutParams2.setMarginStart(0);
                    layoutParams2.leftMargin = 0;
                    findViewById.setLayoutParams(layoutParams2);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("com.palm.id.log", "onActivityResult requestCode = " + requestCode + ", " + resultCode);
        if (requestCode == this.requestCodeCountry) {
            if (resultCode == RESULT_OK) {
                this.presenter.countryCode = intent.getStringExtra("key_cc");
                LoginPresenter loginPresenter2 = this.presenter;
                if (loginPresenter2.countryData != null) {
                    loginPresenter2.countryName = CountryData.getEnName(this, intent.getStringExtra("key_name"), this.presenter.countryData.countries);
                }
                Bundle countryBundle = new Bundle();
                countryBundle.putString("country", this.presenter.loadCountryCode());
                AnalyticsTracker.get(this).logEvent(countryBundle, "select_mcc_cl");

                this.accountInput.setCc(this.presenter.getCountryCallingCode());
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                String countryCode = this.presenter.loadCountryCode();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("country_code", countryCode);
                editor.putString("country_name", this.presenter.countryName);
                editor.apply();
            }
        } else if (requestCode == this.requestCodeLoginSuccess) {
            finishLogin();
        } else if (requestCode == this.requestCodeClose) {
            finish();
        } else if (requestCode == this.requestCodeReload) {
            application();
        } else if (this.requestCodeFindPwd == requestCode) {
            if (resultCode == RESULT_OK) {
                showToast(getString(R.string.xn_find_pwd_success));
                if (intent != null) {
                    String stringExtra3 = intent.getStringExtra("phone");
                    String stringExtra4 = intent.getStringExtra("email");
                    // If both a phone and an email come back, the email wins because it is set
                    // last.
                    if (!TextUtils.isEmpty(stringExtra3)) {
                        this.accountInput.setText(stringExtra3);
                    }
                    if (!TextUtils.isEmpty(stringExtra4)) {
                        this.accountInput.setText(stringExtra4);
                    }
                }
            }
        } else if (requestCode == 60001 && resultCode == RESULT_OK) {
            TextView textView = findViewById(R.id.noteTitle);
            textView.setText(Html.fromHtml(getString(R.string.xn_login_app), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        cancelAuth(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int loginStatus = 0;
        try {
            // obtainStyledAttributes needs a sorted attribute array. The getter indices therefore
            // refer to positions after sorting, which follow the numeric order of the attr ids
            // rather than the order written here.
            int[] attrs = {R.attr.actionbar_show_back, R.attr.actionbar_show_faq, R.attr.actionbar_title_res, R.attr.loading_res, R.attr.show_dialog_style, R.attr.ext_agreement_res, R.attr.ext_agreement_url, R.attr.ext_privacy_res, R.attr.ext_privacy_url, R.attr.ext_developer_res, R.attr.ext_developer_url};
            Arrays.sort(attrs);
            TypedArray obtainStyledAttributes = obtainStyledAttributes(R.style.XNLoginUI, attrs);
            this.uiConfig = new LoginUiConfig(obtainStyledAttributes.getBoolean(0, true), obtainStyledAttributes.getBoolean(1, true), obtainStyledAttributes.getResourceId(2, 0), obtainStyledAttributes.getResourceId(9, 0), obtainStyledAttributes.getBoolean(10, false), obtainStyledAttributes.getResourceId(3, 0), obtainStyledAttributes.getResourceId(4, 0), obtainStyledAttributes.getResourceId(7, 0), obtainStyledAttributes.getResourceId(8, 0), obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0));
            obtainStyledAttributes.recycle();
        } catch (Exception e2) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e2));
            // If reading the style throws, LoginUiConfig gets the same defaults the getters use:
            // true for the first two flags, false for the fifth argument and 0 for every resource
            // id.
            this.uiConfig = new LoginUiConfig(true, true, 0, 0, false, 0, 0, 0, 0, 0, 0);
        }
        super.onCreate(bundle);
        // The presenter starts in code login with an empty, non-null captchaCode and zeroed
        // counters. A non-null captchaCode stops a limit from turning the login button off in
        // updateLoginEnable.
        LoginPresenter loginPresenter = new LoginPresenter(6, false);
        loginPresenter.codeLogin = true;
        loginPresenter.captchaCode = "";
        loginPresenter.codeRetryCount = 0;
        loginPresenter.smsCount = 0;
        loginPresenter.emailCount = 0;
        loginPresenter.loginCount = 0;
        loginPresenter.verificationType = "BEHAVIOR";
        loginPresenter.captchaState = 0;
        loginPresenter.requestClient = new VerificationModel("LOGIN");
        this.presenter = loginPresenter;
        // b_3 links the presenter back to this activity; onDestroy sets it to null again.
        loginPresenter.b_3 = this;
        boolean isFinish = false;
        try {
            // A missing or unreadable isFinish extra leaves the value false.
            isFinish = getIntent().getBooleanExtra("isFinish", false);
        } catch (Exception e3) {
        }
        loginPresenter.isFinish = isFinish;
        this.presenter.loginTimeout = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_login_time_out", false);
        // The cloud config is refreshed only when CloudConfigRes and the presenter both call for
        // it and the active network has one of the four transports. The loader is created once and
        // kept on the presenter.
        if (CloudConfigRes.needRefresh(this)) {
            LoginPresenter loginPresenter2 = this.presenter;
            if (loginPresenter2.shouldRefreshConfig()) {
                Context app = loginPresenter2.getActivity().getApplicationContext();
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    try {
                        Network activeNetwork = cm.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
                            if (caps != null) {
                                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                    if (loginPresenter2.configLoader == null) {
                                        loginPresenter2.configLoader = new AppHelper(5);
                                    }
                                    AppHelper configLoader = loginPresenter2.configLoader;
                                    LoginActivity activity = loginPresenter2.getActivity();
                                    ConfigCallback configTarget = new ConfigCallback(loginPresenter2, loginPresenter2.getActivity());
                                    configLoader.getClass();
                                    AppHelper.requestConfig(activity, configTarget);
                                }
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
        // The request id comes from the intent first, and from the id that onSaveInstanceState
        // stored when the intent has none.
        String intentString = getIntent().getStringExtra("auth_request");
        Cursor cursor = null;
        if (bundle != null && TextUtils.isEmpty(intentString)) {
            intentString = bundle.getString("auth_request", null);
        }
        this.authRequest = PalmAuthManager.getInstance(this).getAuthRequest(intentString);
        AnalyticsTracker tracker = AnalyticsTracker.get(this);
        String source = getSource();
        AccountRes accountRes = AccountApi.instance.getAccount(this);
        // loginStatus is 0 when the user is not logged in. It is 2 when logged in but the profile
        // lacks a nickname, an avatar or a password, or has neither phone nor email, or when no
        // sync category is on. It is 1 when the profile is complete and one of categories 1 to 3
        // has a sync_state that Boolean.valueOf reads as true, ignoring case.
        if (accountRes != null && getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            if (!TextUtils.isEmpty(accountRes.nickname) && !TextUtils.isEmpty(accountRes.avatarUrl) && accountRes.existPassword
                    && (!TextUtils.isEmpty(accountRes.phone) || !TextUtils.isEmpty(accountRes.email))) {
                boolean contactsSync = false;
                boolean blockSync = false;
                boolean wlanSync = false;
                try {
                    cursor = CloudDataQuery.query(this);
                    while (cursor != null && cursor.moveToNext()) {
                        if (1 == cursor.getInt(cursor.getColumnIndex("category"))) {
                            contactsSync = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("sync_state")));
                        }
                        if (2 == cursor.getInt(cursor.getColumnIndex("category"))) {
                            blockSync = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("sync_state")));
                        }
                        if (3 == cursor.getInt(cursor.getColumnIndex("category"))) {
                            wlanSync = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("sync_state")));
                        }
                    }
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                if (contactsSync || blockSync || wlanSync) {
                    loginStatus = 1;
                } else {
                    loginStatus = 2;
                }
            } else {
                loginStatus = 2;
            }
        }
        // A second query builds the syn_status JSON: Contacts on and Block off give an object with
        // Contacts 1 and Block 0. Here only the exact text "true" counts, other categories are
        // skipped, and a null cursor gives {}.
        HashMap<String, Integer> hashMap = new HashMap<>();
        Cursor syncCursor = CloudDataQuery.query(this);
        if (syncCursor != null) {
            while (syncCursor.moveToNext()) {
                String syncState = syncCursor.getString(syncCursor.getColumnIndex("sync_state"));
                int parseInt = Integer.parseInt(syncCursor.getString(syncCursor.getColumnIndex("category")));
                if (parseInt == 1) {
                    hashMap.put("Contacts", "true".equals(syncState) ? 1 : 0);
                    continue;
                }
                if (parseInt == 2) {
                    hashMap.put("Block", "true".equals(syncState) ? 1 : 0);
                    continue;
                }
                if (parseInt == 3) {
                    hashMap.put("WLAN", "true".equals(syncState) ? 1 : 0);
                }
            }
            syncCursor.close();
        }
        String syncStatus = new Gson().toJson(hashMap);
        tracker.getClass();
        Bundle bundle2 = new Bundle();
        bundle2.putString("source", source);
        bundle2.putInt("login_status", loginStatus);
        bundle2.putString("syn_status", syncStatus);
        tracker.track(bundle2, "palmid_enter");
        // A logged-in user skips the UI entirely: finishLogin runs before any view is built, which
        // is why viewsInitialized guards the later callbacks.
        if (getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            finishLogin();
        } else {
            application();
            handleAuthIntent(getIntent());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter != null) {
            LimitCountdown statusTimer = loginPresenter.pwdTimer;
            // Both presenter timers are stopped through cancel(), and target is cleared so the
            // presenter no longer points at this activity.
            if (statusTimer != null) {
                statusTimer.cancel();
            }
            LimitCountdown statusTimer2 = loginPresenter.captchaTimer;
            if (statusTimer2 != null) {
                statusTimer2.cancel();
            }
            this.presenter.b_3 = null;
        }
        SmsCodeInput smsCodeInput = this.smsCodeInput;
        if (smsCodeInput != null) {
            smsCodeInput.resetCountDown();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        handleAuthIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this item, cancelAuth(true) both cancels a pending request and finishes the screen;
        // the item is still passed on to super.
        if (menuItem.getItemId() == 16908332) {
            cancelAuth(true);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (this.viewsInitialized) {
            this.accountInput.setText(bundle.getString("account"));
            this.smsCodeInput.setText(bundle.getString("verificationCode"));
            this.passwordInput.setText(bundle.getString("pwd"));
            LoginPresenter loginPresenter = this.presenter;
            loginPresenter.getClass();
            if (bundle.containsKey("lp_ticket")) {
                loginPresenter.captchaTicket = bundle.getString("lp_ticket");
            }
            if (bundle.containsKey("lp_captcha_code")) {
                loginPresenter.captchaCode = bundle.getString("lp_captcha_code");
            }
            if (bundle.containsKey("lp_login_code")) {
                loginPresenter.codeLogin = bundle.getBoolean("lp_login_code");
            }
            this.captchaInput.setText(bundle.getString("imageCaptcha"));
            this.agreementCheck.setChecked(bundle.getBoolean("isChecked"));
            switchLoginMode(this.presenter.codeLogin);
            this.thirdPartyType = bundle.getInt("tpThirdType");
            this.thirdPartyToken = bundle.getString("tpThirdToken");
        }
    }

    @Override
    public final void onResume() {
        // If is_logged_in became true while the screen was paused, finishLogin closes it. The
        // account popup comes back only for type 2 with focus and only when onStop closed it.
        if (this.viewsInitialized) {
            if (getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                finishLogin();
            }
            AccountInput accountInput = this.accountInput;
            if (accountInput != null && accountInput.getEdit().hasFocus() && this.accountInput.getType() == 2 && this.reshowPopup) {
                this.reshowPopup = false;
                this.accountInput.showPopup();
            }
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.viewsInitialized) {
            bundle.putString("account", this.accountInput.getText());
            bundle.putString("verificationCode", this.smsCodeInput.getText());
            bundle.putString("pwd", this.passwordInput.getText());
            LoginPresenter loginPresenter = this.presenter;
            bundle.putString("lp_ticket", loginPresenter.captchaTicket);
            bundle.putString("lp_captcha_code", loginPresenter.captchaCode);
            bundle.putBoolean("lp_login_code", loginPresenter.codeLogin);
            bundle.putString("imageCaptcha", this.captchaInput.getText());
            bundle.putBoolean("isChecked", this.agreementCheck.isChecked());
            if (this.authRequest != null) {
                bundle.putString("auth_request", this.authRequest.getAuthRequestId());
            }
            bundle.putInt("tpThirdType", this.thirdPartyType);
            bundle.putString("tpThirdToken", this.thirdPartyToken);
        }
    }

    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent smsCodeEvent) {
        Log.d("com.palm.id.log", "onSmsCodeReceived LoginActivity");
        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter != null && loginPresenter.codeLogin) {
            SmsCodeInput smsCodeInput = this.smsCodeInput;
            if (smsCodeInput != null && smsCodeInput.counting) {
                smsCodeInput.setText(smsCodeEvent.code);
                AnalyticsTracker.get(this).onSmsCodeFilled("LoginActivity");
            }
            if (this.agreementCheck.isChecked()) {
                this.presenter.loginByCode();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Rect rect = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Clear focus unless the soft keyboard takes up a large part of the window
        if (!(((double) (rect.bottom - rect.top)) / ((double) decorView.getHeight()) < 0.7d) && this.scrollView != null) {
            this.scrollView.clearFocus();
        }
        // An open account popup is closed here and flagged for onResume to reopen.
        AccountInput accountInput = this.accountInput;
        if (accountInput != null) {
            PopupWindow popupWindow = accountInput.popupWindow;
            boolean isShowPopView = popupWindow != null && popupWindow.isShowing();
            if (isShowPopView) {
                this.reshowPopup = true;
                this.accountInput.dismissPopup();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AccountInput accountInput = this.accountInput;
        if (accountInput != null) {
            accountInput.setCanShowPopView(hasFocus);
        }
    }

    /**
     * j is the remaining time, which CloudDataQuery.formatDuration turns into text for
     * xn_frequent_count. With limited true, the message goes into the current mode's error view,
     * but only while captchaCode is null. With limited false, both errors are cleared and hidden
     * and codeErrorShown is reset. The get-code button is recomputed in both cases.
     */
    public final void showFrequentLimit(long j, boolean limited) {
        if (limited) {
            LoginPresenter loginPresenter = this.presenter;
            if (loginPresenter.codeLogin) {
                if (loginPresenter.captchaCode == null) {
                    ErrorView errorView = this.loginByCodeError;
                    if (errorView != null) {
                        errorView.setErrorText(getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(j)));
                        this.loginByCodeError.setVisibility(View.VISIBLE);
                    }
                }
            } else if (loginPresenter.captchaCode == null) {
                ErrorView errorView = this.loginByPwdError;
                if (errorView != null) {
                    errorView.setErrorText(getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(j)));
                    this.loginByPwdError.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ErrorView pwdError = this.loginByPwdError;
            if (pwdError != null) {
                pwdError.setErrorText("");
                this.loginByPwdError.setVisibility(View.GONE);
            }
            ErrorView codeError = this.loginByCodeError;
            if (codeError != null) {
                this.codeErrorShown = false;
                codeError.setErrorText("");
                this.loginByCodeError.setVisibility(View.GONE);
            }
        }
        updateGetCodeEnable();
    }

    /**
     * Acts only on a VIEW intent whose data has the palmid scheme, and only once a third-party
     * token is set. status=1 starts the third-party login with the stored type and token. Any
     * other value, or a missing or non-numeric status that makes parseInt throw, shows the network
     * error toast.
     */
    public final void handleAuthIntent(Intent intent) {
        Uri parse = intent.getData();
        if ("android.intent.action.VIEW".equals(intent.getAction()) && parse != null && TextUtils.equals("palmid", parse.getScheme()) && this.thirdPartyToken != null) {
            try {
                if (Integer.parseInt(parse.getQueryParameter("status")) == 1) {
                    this.presenter.loginByThirdParty(this.thirdPartyType, this.thirdPartyToken);
                } else {
                    Log.d("com.palm.id.log", "uri = " + parse);
                    showToast(getString(R.string.xn_net_unavailable));
                }
            } catch (Exception e2) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e2));
                showToast(getString(R.string.xn_net_unavailable));
            }
        }
    }

    /**
     * Tries in order: the custom logo id from the auth param, then a badged icon from
     * IconDrawableFactory found by reflection, then PackageManager's plain application icon. The
     * reflective path falls back on any Throwable, for instance when the class does not exist. A
     * null ImageView or ApplicationInfo leaves the view unchanged.
     */
    public final void loadAppIcon(ImageView iv, PalmAuthParam palmAuthParam, ApplicationInfo ai, PackageManager pm) {
        Drawable drawable;
        if (iv != null) {
            if (ai != null) {
                if (palmAuthParam != null && palmAuthParam.getCustomLogoResId() != 0) {
                    try {
                        iv.setImageResource(palmAuthParam.getCustomLogoResId());
                        return;
                    } catch (Exception e2) {
                        Log.d("com.palm.id.log", e2.getMessage() + e2);
                    }
                }
                try {
                    Class<?> cls = Class.forName("android.util.IconDrawableFactory");
                    Object invoke = cls.getMethod("newInstance", Context.class).invoke(null, this);
                    // The third argument is ai.uid divided by 100000 in integer arithmetic, so a
                    // uid of 1010123 gives 10.
                    drawable = (Drawable) cls.getMethod("getBadgedIcon", PackageItemInfo.class, ApplicationInfo.class, Integer.TYPE).invoke(invoke, ai, ai, Integer.valueOf(ai.uid / 100000));
                } catch (Throwable th) {
                    drawable = null;
                }
                if (drawable == null) {
                    iv.setImageDrawable(pm.getApplicationIcon(ai));
                } else {
                    iv.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * The link covers only the second text. For example, "Need help? " (11 characters with its
     * space) followed by "View" puts the span on 11 to 15; tapping it opens PrivacyCenterActivity.
     */
    public final void setHelpText(TextView textView) {
        String pwdError = getString(R.string.xn_login_help) + " ";
        String getHelp = getString(R.string.xn_view_help);
        String joinStr = pwdError + getHelp;
        SpannableString span = new SpannableString(joinStr);
        int start = pwdError.length();
        try {
            span.setSpan(new ThrottledClickableSpan(this, view -> startActivity(new Intent(this, PrivacyCenterActivity.class))), start, start + getHelp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e2) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e2));
        }
        textView.setText(span);
        textView.setMovementMethod(LinkHighlightMovementMethod.getInstance());
    }

    /**
     * Goes to LoginSuccessfullyActivity when the response lists third-party accounts, and to
     * finishLogin otherwise. The rest of the method still runs afterwards, because finish() does
     * not return early. It passes notify and is_login to PalmIdNotifier, stores sms_req_count and
     * have_agree_brand, sets the analytics user id, logs login_success with the policy versions,
     * and starts a store config fetch.
     */
    public final void onLoginSuccess(LoginRes loginRes) {
        LoginActivity activity = this.presenter.getActivity();
        AccountApi accountStore = AccountApi.instance;
        AccountRes accountRes = accountStore.getAccount(activity);
        if (TextUtils.isEmpty(accountRes != null ? accountRes.nickname : "")) {
            accountStore.getAccount(this.presenter.getActivity());
        } else {
            accountStore.getAccount(this.presenter.getActivity());
        }
        accountStore.loadConfig(this);
        accountStore.getConfig();
        ArrayList<LoginRes.AuthorizeThird> loginedThird = loginRes.loginedThird;
        if (loginedThird != null && loginedThird.size() > 0) {
            // Third-party accounts merged into this one are listed first; its result
            // (requestCodeLoginSuccess) finishes the login.
            Intent intent = new Intent(this, LoginSuccessfullyActivity.class);
            intent.putExtra("loginRes", loginRes);
            startActivityForResult(intent, this.requestCodeLoginSuccess);
        } else {
            finishLogin();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("notify", true);
        bundle.putBoolean("is_login", true);
        Uri.parse("content:///setting");
        PalmIdNotifier.sendPalmIdChange(this, bundle);
        Context applicationContext = getApplicationContext();
        SharedPreferences accountPrefs = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = accountPrefs.edit();
        edit.putInt("sms_req_count", 1);
        edit.putBoolean("have_agree_brand", true);
        edit.apply();
        AnalyticsTracker tracker = AnalyticsTracker.get(this);
        String xuanniaoId = loginRes.account.xuanniaoId;
        tracker.getClass();
        AnalyticsTracker.setUserId(xuanniaoId);
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
        // The ext_* versions are read from the package-named prefs and default to empty; pv and
        // uav fall back to the versions bundled in resources.
        String string = sharedPreferences.getString("ext_privacy_policy_version", "");
        String string2 = sharedPreferences.getString("ext_user_agreement_version", "");
        String string3 = sharedPreferences.getString("ext_developer_policy_version", "");
        AnalyticsTracker tracker2 = AnalyticsTracker.get(this);
        String privacyVersion = accountPrefs.getString("privacy_version", applicationContext.getString(R.string.xn_privacy_version));
        String agreementVersion = accountPrefs.getString("user_agreement_version", applicationContext.getString(R.string.xn_user_agreement_version));
        tracker2.getClass();
        Bundle bundle1 = new Bundle();
        bundle1.putString("pv", privacyVersion);
        bundle1.putString("uav", agreementVersion);
        bundle1.putString("ext_pv", string);
        bundle1.putString("ext_uav", string2);
        bundle1.putString("ext_dpv", string3);
        tracker2.track(bundle1, "login_success");
        Context appContext = getApplicationContext();
        try {
            // StoreClient is initialised on first use. An exception from init or fetch is logged
            // and does not change the login result, and a non-zero callback code is only logged.
            if (StoreClient.instance == null) {
                StoreClient.init(appContext);
            }
            StoreClient.instance.fetchConfig(appContext.getPackageName(), (code, config) -> {
                if (code != 0) {
                    Log.d("com.palm.id.log", "store config fetch failed: " + code);
                }
            });
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }

    /**
     * With ok true, the password error and help become visible in password mode. The help text is
     * built once, and the error text gets the remaining time from formatDuration even in code
     * mode. With ok false, the error is cleared and the login button is recomputed.
     */
    public final void showPwdLimit(long j, boolean ok) {
        if (ok) {
            if (!this.presenter.codeLogin) {
                View pwdError = this.loginByPwdError;
                if (pwdError != null) {
                    pwdError.setVisibility(View.VISIBLE);
                }
                View pwdHelp = this.pwdHelpTips;
                if (pwdHelp != null) {
                    pwdHelp.setVisibility(View.VISIBLE);
                }
            }
            TextView helpTips = this.pwdHelpTips;
            if (helpTips != null && !this.pwdHelpShown) {
                setHelpText(helpTips);
                this.pwdHelpShown = true;
            }
            ErrorView errorView = this.loginByPwdError;
            if (errorView != null) {
                errorView.setErrorText(getFormattedString(R.string.xn_pwd_limit, CloudDataQuery.formatDuration(j)));
            }
            return;
        }
        ErrorView errorView = this.loginByPwdError;
        if (errorView != null) {
            // "-1" replaces the password-plus-account tag, so updateErrorViews stops matching the
            // text that led to the limit unless the two fields happen to join to "-1".
            errorView.setTag(R.id.passwordInput, "-1");
            this.loginByPwdError.setErrorText("");
            this.loginByPwdError.setVisibility(View.GONE);
        }
        updateLoginEnable();
    }

    // Saves the account and fetches its avatar into local storage
    public final void saveAccount(AccountRes accountRes) {
        if (accountRes != null) {
            Log.d("com.palm.id.log", StringBuilderHelper.newBuilder("LoginActivity saveAccount: uniqueId is ")
                    .append(TextUtils.isEmpty(accountRes.uniqueId) ? "null/empty" : "not empty").toString());
            AccountApi.instance.saveAccount(this, accountRes);
            String avatarUrl = accountRes.avatarUrl;
            AvatarCallback avatarCallback = new AvatarCallback(this, 18);
            // The avatar is fetched on a new thread into OriPicture/avatar under the pictures
            // directory, named from the URL's text after its last slash, with avatarCallback
            // passed to the runnable. Without a usable URL, the callback gets onTicket(null) at
            // once.
            if (!TextUtils.isEmpty(avatarUrl)
                    && avatarUrl.lastIndexOf("/") != -1
                    && getFilesDir() != null) {
                String avatarFileName = avatarUrl.substring(avatarUrl.lastIndexOf("/"));
                File avatarDir = new File(AvatarCache.getPicturesDir(this).getAbsolutePath() + "/OriPicture/avatar");
                if (!avatarDir.exists()) {
                    avatarDir.mkdirs();
                }
                String destPath = avatarDir.getPath() + "/" + avatarFileName;
                new Thread(new SwitchRunnable(11,  null, avatarUrl, destPath, avatarCallback, false)).start();
                return;
            }
            avatarCallback.onTicket(null);
        }
    }

    /**
     * Tells a pending auth request that it was cancelled, logging a failure instead of letting it
     * propagate; authRequest itself is kept. boo true also finishes the screen.
     */
    public final void cancelAuth(boolean boo) {
        if (this.authRequest != null) {
            try {
                this.authRequest.onCancel();
            } catch (Exception e2) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e2));
            }
        }
        if (boo) {
            finish();
        }
    }

    /**
     * Acts only in code mode. codeErrorShown keeps the error visible through later
     * updateErrorViews calls until showFrequentLimit(false) clears it.
     */
    public final void showCodeError() {
        View codeError = this.loginByCodeError;
        if (codeError != null && this.presenter.codeLogin) {
            this.codeErrorShown = true;
            codeError.setVisibility(View.VISIBLE);
            this.loginByCodeError.setErrorText(getString(R.string.xn_code_error));
        }
    }
}
