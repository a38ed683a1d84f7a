/*
 * Shows a password login screen that also offers Google, Facebook, Twitter and HiAccount sign-in,
 * and turns a successful sign-in into a finished login. onClick either validates the typed
 * credentials and calls a TUDCSdkInnerManager login method, or starts a provider flow through
 * TUDCSdk3rdInnerManager or HiAccountManager. The phone, Google, Facebook and Twitter listeners
 * forward their TUDC results to the shared MainLoginListener. On success it hands the st value to
 * handleLoginSuccess, which trades it for a token via SDKWraper, and TicketTokenListener then
 * finishes the activity. The static loginMode and thirdPartParam carry state from these callbacks
 * into startRegister, and every listener holds the activity only through a WeakReference.
 */
package com.transsion.tudcui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.login.TUDCSdk3rdInnerManager;
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.utils.NetWorkUtil;
import com.google.android.gms.common.ConnectionResult;
import com.transsion.tudcui.Color2;
import com.transsion.tudcui.Drawable2;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.activity.CountryActivity;
import com.transsion.tudcui.activity.profile.RetrivePasswordActivity;
import com.transsion.tudcui.activity.register.RegisterActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.helper.ViewHelper;
import com.transsion.tudcui.listeners.RetriveTokenListener;
import com.transsion.tudcui.utils.AppUtils;
import com.transsion.tudcui.wrapper.SDKWraper;

import tudc.sdk.support.util.PrefsUtils;
import common.ToastUtils;
import logging.Logger;
import hiaccount.sdk.login.HiAccountManager;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

/**
 * Serves as the click listener for its own views and dispatches in onClick by view id; it extends
 * CountryActivity and overrides its onCountrySelected hook.
 */
public class Login3rdActivity extends CountryActivity implements View.OnClickListener {

    /**
     * Default mode: login by
     * default account
     */
    private static final int LOGIN_MODE_DEFAULT = 4;

    /**
     * Third Party Account login mode
     */
    private static final int LOGIN_MODE_THIRD_PARTY = 5;

    /**
     * Static and shared by all instances. Only the auth-success callbacks of the Google, Facebook
     * and Twitter listeners fill it. startRegister passes it on, and it stays null until one of
     * those callbacks has run.
     */
    private static ThirdPartParam thirdPartParam;

    //默认的登陆方式LOGIN_MODE_DEFAULT
    private static int loginMode = LOGIN_MODE_DEFAULT;

    private EditText usernameEdit;
    private EditText passwordEdit;

    /**
     * Read from the launching intent's phone_number extra in initListeners, so initListeners must
     * run before initViews2, which copies it into the username field.
     */
    private String phoneNumber;
    /**
     * onDestroy tears this down only when it is non-null: queued calls are cancelled and its
     * executor is shut down.
     */
    private OkHttpClient httpClient;
    /**
     * Created lazily by showProgress and reused afterwards, so the activity has at most one
     * loading dialog; it is null until the first login attempt or provider auth success.
     */
    private Dialog progressDialog;
    // mainLoginListener handles all login results; the other listeners forward to it.
    private MainLoginListener mainLoginListener;
    /**
     * Used only for phone-number logins; it stamps account type 0 before forwarding to
     * mainLoginListener.
     */
    private PhoneLoginListener phoneLoginListener;
    /**
     * onDestroy clears these four fields after it cancels the provider listener registrations and
     * releases HiAccountManager.
     */
    private FaceBookLoginListener facebookListener;
    private GoogleLoginListener googleListener;
    private TwitterLoginListener twitterListener;
    private HiAccountLoginListener hiAccountListener;

    // 初始化监听器
    private void initListeners() {
        // Extras may be missing when the screen starts without a phone number, hence the two null
        // checks; phoneNumber then stays null and initViews2 skips the prefill.
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                phoneNumber = extras.getString("phone_number");
            }
        }

        // Each listener gets this activity but keeps it only weakly, so a listener still held
        // elsewhere does not keep a finished activity alive; every callback checks for a cleared
        // reference.
        mainLoginListener = new MainLoginListener(this);
        phoneLoginListener = new PhoneLoginListener(this);
        googleListener = new GoogleLoginListener(this);
        facebookListener = new FaceBookLoginListener(this);
        twitterListener = new TwitterLoginListener(this);
        hiAccountListener = new HiAccountLoginListener(this);
    }

    private void initViews2() {
        passwordEdit = findViewById(ViewIds.et_password);
        passwordEdit.setOnFocusChangeListener(null);
        usernameEdit = findViewById(ViewIds.login_username);

        // Prefills the last name that onClick saved under the NAME key of the TUDC prefs, then
        // moves focus to the password field.
        String prevName = PrefsUtils.getPrefs("TUDC").getString("NAME");
        if (!TextUtils.isEmpty(prevName)) {
            usernameEdit.setText(prevName);
            passwordEdit.requestFocus();
        }

        // An explicit phone_number extra wins over the remembered name because it is applied
        // second.
        if (!TextUtils.isEmpty(phoneNumber)) {
            usernameEdit.setText(phoneNumber);
            passwordEdit.setFocusable(true);
            passwordEdit.requestFocus();
        }

        TextView title = findViewById(ViewIds.textview_title);
        ImageView subTitle = findViewById(ViewIds.iv_subtitle);
        // The two branded cases show a logo and a 12sp title in title_color. Otherwise the logo is
        // hidden and the title gets a 70px top margin and 25sp size; that cast requires the
        // title's parent to be a ConstraintLayout.
        if (AppUtils.isInfinix()) {
            subTitle.setImageResource(Drawable2.ic_infinix);
            subTitle.setVisibility(View.VISIBLE);
            title.setTextSize(12);
            title.setTextColor(getResources().getColor(Color2.title_color));
        } else if (AppUtils.isTecno()) {
            subTitle.setImageResource(Drawable2.ic_tecno);
            subTitle.setVisibility(View.VISIBLE);
            title.setTextSize(12);
            title.setTextColor(getResources().getColor(Color2.title_color));
        } else {
            subTitle.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
            params.setMargins(0, 70, 0 ,0);
            title.setLayoutParams(params);
            title.setTextSize(25);
        }

        // When supported, the button shows an installed companion app's icon if its package is
        // found, else a drawable chosen by OS; if the icon lookup returns null, the layout's own
        // image stays.
        ImageView hiAccountBtn = findViewById(ViewIds.custom_hiaccount_btn);
        if (AppUtils.isHiAccountSupported()) {
            if (AppUtils.isPackageInstalled("com.velsatec.mi")) {
                Drawable icon = AppUtils.getAppIcon(this, "com.velsatec.mi");
                if (icon != null) {
                    hiAccountBtn.setImageDrawable(icon);
                }
            } else if (AppUtils.isHiOs()) {
                hiAccountBtn.setImageResource(Drawable2.tudc_hios);
            } else {
                hiAccountBtn.setImageResource(Drawable2.tudc_xos);
            }
            hiAccountBtn.setVisibility(View.VISIBLE);
        } else {
            hiAccountBtn.setVisibility(View.GONE);
        }
        // Each provider button is visible only when the SDK holds a non-empty key or client id for
        // that provider.
        findViewById(ViewIds.custom_twitter_btn).setVisibility(TextUtils.isEmpty(Tudcsdk.getTwitterKey()) ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.custom_google_btn).setVisibility(TextUtils.isEmpty(Tudcsdk.getGoogleServerClientId()) ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.custom_facebook_btn).setVisibility(TextUtils.isEmpty(Tudcsdk.getFaceBookAppId()) ? View.GONE : View.VISIBLE);

        findViewById(ViewIds.login_to_forgetPw).setOnClickListener(this);
        findViewById(ViewIds.login_to_register).setOnClickListener(this);
    }

    private void initNothing() {

    }

    /**
     * Routes by the shape of the typed name: email, a phone number of 8 to 20 characters, or
     * anything else as a username. Example: a 6-digit value that passes isPhoneNumber is too short
     * and goes to loginByUsername. The dialog shown first is dismissed by MainLoginListener's
     * error path or by TicketTokenListener.
     */
    private void validateAndLogin() {
        String name = usernameEdit.getText().toString();

        showProgress();
        if (AppUtils.isEmail(name)) {
            loginByEmail();
        } else if (AppUtils.isPhoneNumber(name)) {
            if (name.length() >= 8 && name.length() <= 20)
                loginByPhone();
            else
                loginByUsername();
        } else {
            loginByUsername();
        }
    }

    /**
     * Only this path sends the country code and reports through phoneLoginListener; the constant
     * -1 return value is ignored by validateAndLogin.
     */
    private int loginByPhone() {
        Logger.d("loginByPhone");
        TUDCSdkInnerManager.getManager().loginByPhoneAndPassword(
            usernameEdit.getText().toString(),
            AppUtils.getCountryCode(getApplicationContext()),
            passwordEdit.getText().toString(), phoneLoginListener);
        return -1;
    }

    private int loginByUsername() {
        Logger.d("loginByUid");
        TUDCSdkInnerManager.getManager().loginByUsernameAndPassword(
            usernameEdit.getText().toString(),
            passwordEdit.getText().toString(), mainLoginListener);
        return -1;
    }

    private int loginByEmail() {
        Logger.d("loginByEmail");
        TUDCSdkInnerManager.getManager().loginByEmailAndPassword(
            usernameEdit.getText().toString(),
            passwordEdit.getText().toString(), mainLoginListener);
        return -1;
    }

    /**
     * Skips the dialog when the activity is finishing or destroyed, since a dialog needs a live
     * window and auth callbacks can arrive after the activity has closed.
     */
    private void showProgress() {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog == null) {
                progressDialog = AppUtils.createLoadingDialog(Login3rdActivity.this, getString(StringIds.login_progress));
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so both error and success
     * paths can call it.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Passes the registration type and whatever the last provider auth callback stored;
     * gmail_address is null while no auth has run, and only the Google callback sets gmail.
     */
    private void startRegister(int register_method){
        Intent intent = new Intent();
        intent.putExtra("reg_type",register_method);
        intent.putExtra("third_param",thirdPartParam);
        intent.putExtra("gmail_address", thirdPartParam == null ? null : thirdPartParam.gmail);
        intent.setClass(Login3rdActivity.this,RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCountrySelected(String code, String prefix) {
        usernameEdit.setText("");
    }

    /**
     * Resets the static loginMode to LOGIN_MODE_DEFAULT; onClick calls it before a password login
     * so that error 110002 shows the message instead of opening registration.
     */
    public void loadCountryFromSim() {
        loginMode = LOGIN_MODE_DEFAULT;
    }

    /**
     * Only st is used; the other arguments are ignored. The ticket is exchanged for a token, and
     * TicketTokenListener finishes the login or reports failure while the progress dialog stays
     * up.
     */
    public void handleLoginSuccess(int loginType, String st, String userId, String id, String token) {
        Logger.v("get st success, to get token ");
        TicketTokenListener ticketTokenListener = new TicketTokenListener(this);
        SDKWraper.ticketToToken(st, ticketTokenListener);
    }

    /**
     * Set just before a Google, Facebook or Twitter login so MainLoginListener answers error
     * 110002 by opening registration with the stored thirdPartParam. Because loginMode is static,
     * the mode outlives this instance until the next password login resets it.
     */
    public void setThirdPartyMode() {
        loginMode = LOGIN_MODE_THIRD_PARTY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListeners must come before initViews2, which reads the phoneNumber it sets, and the
        // listeners must exist before any click can start a login.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tudc_activity_login3rd);
        new ViewHelper(findViewById(ViewIds.framelayout_password)).setup();
        initListeners();
        initViews2();
        initNothing();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != httpClient) {
            httpClient.dispatcher().cancelAll();
            httpClient.dispatcher().executorService().shutdown();
            httpClient = null;
        }

        // Cancels the listener registrations with the third-party manager and releases
        // HiAccountManager before the local listener fields are cleared.
        TUDCSdk3rdInnerManager.getManager().cancelLoginByGoogleListener();
        TUDCSdk3rdInnerManager.getManager().cancelLoginByFacebookListener();
        TUDCSdk3rdInnerManager.getManager().cancelLoginByTwitterListener();

        HiAccountManager.getInstance().release();

        if (googleListener != null) {
            googleListener = null;
        }
        if (facebookListener != null) {
            facebookListener = null;
        }
        if (twitterListener != null) {
            twitterListener = null;
        }
        if (hiAccountListener != null) {
            hiAccountListener = null;
        }
        // Dismissing here keeps the loading dialog from outliving the activity's window.
        dismissProgress();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.v("third login result, requestCode:" + requestCode + ", resultCode:"
            + resultCode);
        // Every result goes to both the third-party manager and HiAccountManager; this is how
        // provider sign-in screens report back to the listeners.
        TUDCSdk3rdInnerManager.getManager().onActivityResult(requestCode, resultCode, data);
        HiAccountManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in order: empty fields, a password shorter than 6 characters shown as a field
        // error, then network. Example: a 5-character password sets the error and no request is
        // sent. The name is saved for the next prefill right after the login starts, whatever its
        // outcome.
        if (id == ViewIds.login_button) {
            if ("".equals(usernameEdit.getText().toString()) ||
                    "".equals(passwordEdit.getText().toString())) {
                ToastUtils.showToast(getString(StringIds.username_or_password_is_empty));
                return;
            }

            if (passwordEdit.getText().toString().length() < 6) {
                passwordEdit.setError(getString(StringIds.pwdlength_info_error));
                return;
            }

            if (!NetWorkUtil.isAvailable(Login3rdActivity.this)) {
                ToastUtils.showError(StringIds.network_unavailable);
                return;
            }

            loadCountryFromSim();
            validateAndLogin();
            PrefsUtils.getPrefs("TUDC").putString("NAME", usernameEdit.getText().toString());
        } else if (id == ViewIds.login_to_register) {
            Intent intent = new Intent();
            intent.setClass(Login3rdActivity.this, RegisterActivity.class);
            startActivity(intent);
        } else if (id == ViewIds.login_to_forgetPw) {
            Intent intent = new Intent();
            intent.setClass(this, RetrivePasswordActivity.class);
            startActivity(intent);
        } else if (id == ViewIds.custom_google_btn) {
            // Only the Google path checks the network before starting; the Facebook and Twitter
            // paths start directly.
            if (!NetWorkUtil.isAvailable(Tudcsdk.getApplicationContext())) {
                ToastUtils.showError(StringIds.network_unavailable);
                return;
            } else {
                setThirdPartyMode();
                TUDCSdk3rdInnerManager.getManager().loginByGoogle(this, googleListener);
            }
        } else if (id == ViewIds.custom_facebook_btn) {
            setThirdPartyMode();
            TUDCSdk3rdInnerManager.getManager().loginByFaceBook(this, facebookListener);
        } else if (id == ViewIds.custom_twitter_btn) {
            setThirdPartyMode();
            TUDCSdk3rdInnerManager.getManager().loginByTwitter(this, twitterListener);
        } else if (id == ViewIds.custom_hiaccount_btn) {
            // HiAccount login leaves loginMode unchanged, and its listener finishes the activity
            // itself instead of going through MainLoginListener.
            HiAccountManager.getInstance().login(this, hiAccountListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent.getStringExtra("phone_number") &&
                intent.getStringExtra("phone_number").length() > 0) {
            usernameEdit.setText(intent.getStringExtra("phone_number"));
            passwordEdit.setText(intent.getStringExtra("password"));
            ((TextView) findViewById(ViewIds.login_countryCode)).setText(intent.getStringExtra("country_code"));
            ((TextView) findViewById(ViewIds.login_country)).setText(intent.getStringExtra("country"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen whenever it comes back to the foreground while an account is already
        // logged in.
        if (Account.getInstance().isLogin()) {
            finish();
        }
    }

    /**
     * Gets results directly from email and username logins, and forwarded ones from the phone,
     * Google, Facebook and Twitter listeners.
     */
    private static class MainLoginListener implements TudcInnerListener.TudcLoginListener {
        WeakReference<Login3rdActivity> activityRef;

        MainLoginListener(Login3rdActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void onTudcLoginSuccess(String st, String userId, String sessionID) {
            Logger.d("Login type is " + Account.getInstance().getAccountType());
            if (activityRef.get() != null) {
                // Passes -1 as loginType and no token; handleLoginSuccess uses only st.
                activityRef.get().handleLoginSuccess(-1, st, userId, sessionID, null);
            }
        }

        @Override
        public void onTudcLoginError(int errCode, String errMsg) {

            Logger.e("onTudcLoginError, errorCode:" + errCode + ", errMsg:" + errMsg);
            if (null == activityRef.get()) {
                return;
            }
            // The dialog is dismissed and the global fail listeners are notified before any
            // code-specific UI, so every error is reported whichever branch follows.
            activityRef.get().dismissProgress();
            TUDCInternal.getListeners().loginFail(errCode, errMsg);
            // Code 110008 opens registration with type 2, 110001 toasts the server message, 110003
            // toasts it and opens password retrieval, 110002 depends on loginMode, and any other
            // code shows the generic login_fail text.
            switch (errCode) {

                case 110008: {
                    activityRef.get().startRegister(2);
                }
                break;
                case 110001:
                    ToastUtils.showToast(errMsg);
                    break;
                case 110003: {
                    ToastUtils.showToast(errMsg);

                    Intent intent = new Intent();
                    intent.setClass(activityRef.get(), RetrivePasswordActivity.class);
                    activityRef.get().startActivity(intent);
                }
                break;
                case 110002:
                    // In third-party mode, registration type 1 starts with the thirdPartParam
                    // saved at auth success; otherwise only the message is shown.
                    if (loginMode == LOGIN_MODE_THIRD_PARTY) {
                        activityRef.get().startRegister(1);
                    } else {
                        ToastUtils.showToast(errMsg);
                    }

                    break;
                default:
                    ToastUtils.showError(StringIds.login_fail);
                    break;
            }
        }

    }

    private static class PhoneLoginListener implements TudcInnerListener.TudcLoginListener {
        WeakReference<Login3rdActivity> activityRef;

        @Override
        public void onTudcLoginError(int errCode, String errMsg) {
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginError(errCode, errMsg);
            }
        }

        @Override
        public void onTudcLoginSuccess(String st, String userId, String sessionID) {
            // The type is set before forwarding, so the log in
            // MainLoginListener.onTudcLoginSuccess prints 0.
            Account.getInstance().setAccountType(0);
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginSuccess(st, userId, sessionID);
            }
        }

        PhoneLoginListener(Login3rdActivity context) {
            activityRef = new WeakReference<>(context);
        }
    }

    private static class GoogleLoginListener implements Tudc3rdInnerListener.GoogleLoginListener {

        WeakReference<Login3rdActivity> activityRef;

        GoogleLoginListener(Login3rdActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void googleAuthSuccess(String gmail, String token, String open_id) {
            if (activityRef.get() != null) {
                activityRef.get().showProgress();
            }
            thirdPartParam = new ThirdPartParam();
            thirdPartParam.type = 2;
            thirdPartParam.gmail = gmail;
            thirdPartParam.open_id = open_id;
            thirdPartParam.token = token;

        }

        @Override
        public void googleAuthFail() {
            ToastUtils.showToast("Login via Google googleAuthFail");
        }

        @Override
        public void googleLoginTudcSuccess(String st, String userId, String sessionID) {
            // The account type and thirdPartParam.type number the providers differently: Google is
            // 1 here but 2 in thirdPartParam.
            Account.getInstance().setAccountType(1);
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginSuccess(st, userId, sessionID);
            }
        }

        @Override
        public void googleLoginTudcError(int errCode, String errMsg) {
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginError(errCode, errMsg);
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            ToastUtils.showToast("Login via Google onConnectionFailed");
        }
    }

    private static class FaceBookLoginListener implements Tudc3rdInnerListener.FaceBookLoginListener {

        WeakReference<Login3rdActivity> activityRef;

        FaceBookLoginListener(Login3rdActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void facebookAuthSuccess(String open_id, String token) {
            if (activityRef.get() != null) {
                activityRef.get().showProgress();
            }

            thirdPartParam = new ThirdPartParam();
            thirdPartParam.type = 1;
            thirdPartParam.open_id = open_id;
            thirdPartParam.token = token;

        }

        @Override
        public void facebookLoginCancel() {
            ToastUtils.showError(StringIds.toast_login_via_facebook_cancel);
        }

        @Override
        public void facebookLoginTudcSuccess(String st, String userId, String sessionID) {
            // Facebook is account type 2 here, while its thirdPartParam.type is 1.
            Account.getInstance().setAccountType(2);
            Logger.v("facebook tudc登录成功,st:" + st);
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginSuccess(st, userId, sessionID);
            }
        }

        @Override
        public void facebookLoginTudcError(int errCode, String errMsg) {
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginError(errCode, errMsg);
            }
        }

        /**
         * A provider-side failure and a TUDC error both get the same code-based handling in
         * mainLoginListener.
         */
        @Override
        public void facebookLoginFail(int errCode, String errMsg) {
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginError(errCode, errMsg);
            }
        }
    }

    private static class TwitterLoginListener implements Tudc3rdInnerListener.TwitterLoginListner {

        WeakReference<Login3rdActivity> activityRef;

        TwitterLoginListener(Login3rdActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void twitterAuthSuccess(String token_secret, String token, String open_id) {
            if (activityRef.get() != null) {
                activityRef.get().showProgress();
            }
            thirdPartParam = new ThirdPartParam();
            thirdPartParam.type = 3;
            thirdPartParam.token_secret = token_secret;
            thirdPartParam.open_id = open_id;
            thirdPartParam.token = token;
        }

        @Override
        public void TwitterLoginSuccess(String st, String userId, String sessionID) {
            // Account type 3 matches Twitter's thirdPartParam.type, unlike the Google and Facebook
            // numbers.
            Account.getInstance().setAccountType(3);
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginSuccess(st, userId, sessionID);
            }
        }

        @Override
        public void TwitterLoginFail(int errCode, String errMsg) {
            if (activityRef.get() != null) {
                activityRef.get().mainLoginListener.onTudcLoginError(errCode, errMsg);
            }
        }
    }

    private static class HiAccountLoginListener implements TudcInnerListener.HiAccountLoginListener {
        WeakReference<Login3rdActivity> activityRef;

        HiAccountLoginListener(Login3rdActivity self) {
            activityRef = new WeakReference<>(self);
        }

        @Override
        public void hiAccountLoginSuccess(String openId, String st) {
            Account.getInstance().save(st, Long.parseLong(openId));
            Account.getInstance().setAccountType(4);
            TUDCInternal.loginSuccess(Long.parseLong(openId), st);
            if (null != activityRef.get()) {
                activityRef.get().finish();
            }
        }

        @Override
        public void hiAccountLoginFail(int errCode, String errMsg) {

        }

        @Override
        public void hiAccountLoginCancel() {

        }
    }

    /**
     * Completes the chain started in handleLoginSuccess by finishing the activity on success or
     * reporting the failure.
     */
    private static class TicketTokenListener implements RetriveTokenListener {
        WeakReference<Login3rdActivity> activityRef;

        TicketTokenListener(Login3rdActivity self) {
            activityRef = new WeakReference<>(self);
        }

        @Override
        public void onSuccess(long uid, String st) {
            Logger.d("ticketToToken success");
            // Global success is reported before the activity is touched, so it is delivered even
            // if the activity has already been collected.
            TUDCInternal.loginSuccess(uid, st);
            if (null != activityRef.get()) {
                activityRef.get().dismissProgress();
                activityRef.get().finish();
            }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            Logger.e("ticketToToken fail, code:" + errCode + ", errMsg:" + errMsg);
            // The toast and the fail report happen whether or not the activity still exists; only
            // dismissing the dialog needs it.
            ToastUtils.showError(StringIds.login_fail);
            TUDCInternal.getListeners().loginFail(errCode, errMsg);
            if (null != activityRef.get()) {
                activityRef.get().dismissProgress();
            }
        }

    }
}
