/*
 * Runs the account sign-in screen: it fills the username from an intent extra or from the last
 * name saved in preferences, checks the password, username and network on a tap of the login
 * button, and chooses email, phone or username login. The SDK reports back through loginListener;
 * on success the ticket is exchanged for a token before TUDCInternal is told of the login and the
 * screen closes. onResume closes this screen and opens the profile screen whenever the account
 * already counts as logged in. The register and forgotten-password links just start their own
 * activities.
 */
package com.transsion.tudcui.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.utils.NetWorkUtil;
import com.transsion.tecnospot.view.ui.RippleView;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.activity.CountryActivity;
import com.transsion.tudcui.activity.profile.ProfileActivity;
import com.transsion.tudcui.activity.profile.RetrivePasswordActivity;
import com.transsion.tudcui.activity.register.RegisterActivity;
import com.transsion.tudcui.bean.Account;
import com.transsion.tudcui.listeners.RetriveTokenListener;
import com.transsion.tudcui.utils.AppUtils;
import com.transsion.tudcui.helper.ViewHelper;
import com.transsion.tudcui.wrapper.SDKWraper;

import logging.Logger;
import tudc.sdk.support.util.PrefsUtils;
import common.ToastUtils;

public class LoginActivity extends CountryActivity implements View.OnClickListener {

    private EditText usernameInput;
    private EditText passwordInput;
    private RippleView registerLink;
    private RippleView forgetPasswordLink;
    private RippleView loginButton;
    /**
     * Set only from the "phone_number" extra in readIntentExtras; initViews3 uses it to override
     * the saved username.
     */
    private String phoneNumber;
    /**
     * Created anew by each attemptLogin call, so it is null until the first login attempt; the
     * listener callbacks and onDestroy dismiss it.
     */
    private Dialog loadingDialog;
    private TextView promptText;


    /**
     * Hook run before each login attempt; does nothing here.
     */
    public void loadCountryFromSim() {
    }

    /**
     * 获取从外部通过intent传进来的值
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("phone_number");
        }

    }

    /**
     * 初始化控件
     */
    private void initViews3() {

        registerLink = findViewById(ViewIds.login_to_register);
        forgetPasswordLink = findViewById(ViewIds.login_to_forgetPw);

        passwordInput = findViewById(ViewIds.et_password);
        passwordInput.setOnFocusChangeListener(null);

        usernameInput = findViewById(ViewIds.login_username);

        // Restores the name stored by onClick after the last login attempt; an extra phone number
        // set just below replaces it.
        String name = PrefsUtils.getInstance("TUDC").getString("NAME");
        usernameInput.setText(name);

        promptText = findViewById(ViewIds.textview_login_prompt);
        promptText.setText(StringIds.login_prompt);

        loginButton = findViewById(ViewIds.login_button);
        loginButton.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        forgetPasswordLink.setOnClickListener(this);

        // Needs readIntentExtras to have run first, which onCreate ensures.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 填充用户名
            usernameInput.setText(phoneNumber);
            passwordInput.setFocusable(true);
            passwordInput.requestFocus();
        }

    }

    /**
     * login-ui 内部登录
     */
    private void attemptLogin() {

        String username = usernameInput.getText().toString();

        loadingDialog = AppUtils.createProgressDialog(this, getString(StringIds.login_progress));
        loadingDialog.show();

        if (AppUtils.isEmail(username)) {
            // check to see if it is email format
            loginByEmail();
        } else if (AppUtils.isNumeric(username)) {
            // than check to see if it is a number
            // if it is number, we check it's length
            if (username.length() >= 8
                    && username.length() <= 20) {
                loginByPhone();
            } else {
                loginByUsername();
            }
        } else {
            loginByUsername();
        }

    }

    /**
     * email登录
     */
    private int loginByEmail() {
        int ret = -1;
        Logger.info("loginByEmail");
        TUDCSdkInnerManager.getManager().loginByEmailAndPassword(usernameInput.getText().toString(), passwordInput.getText().toString(),
                loginListener);
        return ret;

    }

    /**
     * 手机号登录
     */
    private int loginByPhone() {
        int ret = -1;

        Logger.info("loginByPhone");
        // Unlike the other two routes, phone login also sends the country code that AppUtils reads
        // from the application context.
        TUDCSdkInnerManager.getManager().loginByPhoneAndPassword(usernameInput.getText().toString(), AppUtils.getCountryCode(getApplicationContext()),
                passwordInput.getText().toString(), loginListener);

        return ret;
    }

    /**
     * 使用username登录
     */
    private int loginByUsername() {
        int ret = -1;

        Logger.info("loginByUid");
        TUDCSdkInnerManager.getManager().loginByUsernameAndPassword(usernameInput.getText().toString(), passwordInput.getText().toString(),
                loginListener);

        return ret;
    }

    /**
     * 获取国家信息响应 基类实现
     */
    @Override
    protected void onCountrySelected(String country, String countryCode) {
        // Clears the username so a number typed for the previous country is not sent with the new
        // country code.
        usernameInput.setText("");
    }

    @Override
    /**
     * 点击事件
     */
    public void onClick(View view) {
        Intent intent = null;
        if (view.getId() == ViewIds.login_button) {
            // Checks run in this order, so an empty password reports the length error rather than
            // the info_error toast; that toast is reached only for an empty username with a
            // password of 6 or more characters.
            if (passwordInput.getText().toString().length() < 6) {
                passwordInput.setError(getString(StringIds.pwdlength_info_error));
            } else if ("".equals(usernameInput.getText().toString()) || "".equals(passwordInput.getText().toString())) {
                ToastUtils.showMessage(getString(StringIds.info_error));
            } else if (!NetWorkUtil.isAvailable(this)) {
                ToastUtils.showResource(StringIds.network_unavailable);
            } else {
                loadCountryFromSim();
                attemptLogin();
                // The name is saved as soon as the request is sent, whatever the result, so a
                // failed attempt still prefills the next launch.
                PrefsUtils.getInstance("TUDC").putString("NAME", usernameInput.getText().toString());
            }
        } else if (view.getId() == ViewIds.login_to_register) {
            intent = new Intent();
            intent.setClass(this, RegisterActivity.class);
            startActivity(intent);
        } else if (view.getId() == ViewIds.login_to_forgetPw) {
            intent = new Intent();
            intent.setClass(this, RetrivePasswordActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission start ------------------------------------------------------------------------------
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[3];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.CAMERA;
            permissions[2] = Manifest.permission.READ_PHONE_STATE;
            ActivityCompat.requestPermissions(this, permissions, 2);
        }
        // end -------------------------------------------------------------------------------------------
        setContentView(LayoutIds.tudc_activity_login);
        ViewHelper viewHelper = new ViewHelper(findViewById(ViewIds.framelayout_password));
        viewHelper.setup();
        // 对从意图传进来的参数进行解析
        readIntentExtras();
        // 初始化绘制控件
        initViews3();

        initViews();
    }


    // 网络监听接口TUDCLoginListener，实现登录操作
    TudcInnerListener.TudcLoginListener loginListener = new TudcInnerListener.TudcLoginListener() {

        @Override
        public void onTudcLoginError(int code, String errMsg) {
            Logger.info("onTudcLoginError  code:" + code + ", errMsg:" + errMsg);

            if (null != LoginActivity.this && LoginActivity.this != null && !LoginActivity.this.isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // The global listeners get the SDK's code and message, and the user sees only a
            // generic failure toast.
            TUDCInternal.getListeners().loginFail(code, errMsg);
            ToastUtils.showResource(StringIds.login_fail);
        }

        @Override
        public void onTudcLoginSuccess(String ticket, String tudcId, String account) {
            Logger.info("onTudcLoginSuccess");

            // A successful SDK login yields only a ticket; the ttid and token come from this
            // exchange, and only then is the login reported.
            SDKWraper.ticketToToken(ticket, new RetriveTokenListener() {
                @Override
                public void onFail(int code, String errMsg) {
                    Logger.error("ticketToToken fail code:" + code + ", errMsg:" + errMsg);

                    ToastUtils.showResource(StringIds.login_fail);

                    if (null != LoginActivity.this && LoginActivity.this != null && !LoginActivity.this.isFinishing() && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // Both failure paths end in the same loginFail call, so callers cannot tell an
                    // SDK login error from a failed exchange except by code.
                    TUDCInternal.getListeners().loginFail(code, errMsg);

                }

                @Override
                public void onSuccess(long ttid, String token) {
                    Logger.info("ticketToToken success");

                    TUDCInternal.loginSuccess(ttid, token);

                    // finish() runs first, so isFinishing() is true in the check below and that
                    // dismiss is skipped; onDestroy dismisses the dialog instead.
                    finish();
                    
                    if (null != LoginActivity.this && LoginActivity.this != null && !LoginActivity.this.isFinishing() && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    
                }
            });

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers leaving the screen before any login attempt created the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty phone number triggers the refill; password, country code and country
        // are then copied as given, even when those extras are absent.
        if (intent.getStringExtra("phone_number") != null && intent.getStringExtra("phone_number").length() > 0) {
            usernameInput.setText(intent.getStringExtra("phone_number"));
            passwordInput.setText(intent.getStringExtra("password"));
            ((TextView) findViewById(ViewIds.login_countryCode)).setText(intent.getStringExtra("country_code"));
            ((TextView) findViewById(ViewIds.login_country)).setText(intent.getStringExtra("country"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the register or password screens, so a
        // login finished elsewhere sends the user to the profile.
        Account account = Account.getInstance();
        boolean isLogin = account.isLogin();
        if (isLogin) {
            finish();
            startActivity(new Intent(this, ProfileActivity.class));
        }
    }
}
