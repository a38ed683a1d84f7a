/*
 * Runs the sign-in screen. A user signs in with a phone number and either a password or an SMS
 * code, or with an account name or email and a password, or hands off to Google or Facebook
 * through the TUDC SDK managers. onClick checks the inputs for the current mode, which switchLogin
 * keeps in phoneLogin and passwordLogin, and doLogin then picks the matching SDK call. Every path
 * that gets an SDK token ends in synchronizeMember. It posts the token with push and device data
 * to the forum API, stores the returned user and token, raises the SiteConfig refresh flags and
 * closes the screen. After a code is sent, a Handler counts down the SMS resend button, and
 * onDestroy drops its pending ticks.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.tudcsdk.login.TUDCSdk3rdInnerManager;
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.Tudc3rdInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.push.IClientIdListener;
import com.transsion.push.PushManager;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.myview.BaseEditText;
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.UserUtils;

import analytics.EventReporter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;

import common.base.lib.utils.EmailValidator;
import json.JsonUtils;
import common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Relies on TECNOBaseActivity for getLayoutId, initData, initViews and getTitleText, and for the
 * showLoading/dismissLoading pair that wraps each SDK and network call. ButterKnife.bind in
 * onCreate fills the view fields below.
 */
public class LoginActivity extends TECNOBaseActivity {
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.line_phone) View linePhone;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.line_account) View lineAccount;
    @BindView(R.id.tv_nation) TextView tvNation;
    @BindView(R.id.tv_error_mobile) TextView tvErrorMobile;
    @BindView(R.id.et_mobile) BaseEditText etMobile;
    @BindView(R.id.et_pwd) BaseEditText etPwd;
    @BindView(R.id.ll_pwd) LinearLayout llPwd;
    @BindView(R.id.et_sms) BaseEditText etSms;
    @BindView(R.id.tv_send) TextView tvSend;
    @BindView(R.id.ll_sms) LinearLayout llSms;
    @BindView(R.id.tv_sms_or_pwd) TextView tvSmsOrPwd;
    @BindView(R.id.et_account) BaseEditText etAccount;
    @BindView(R.id.ll_phone_input) LinearLayout llPhoneInput;
    @BindView(R.id.iv_see) ImageView ivSee;
    @BindView(R.id.ll_switch) LinearLayout llSwitch;
    /**
     * Current mode: phoneLogin true shows the phone inputs and false shows the account field.
     * passwordLogin picks password over SMS code but only matters while phoneLogin is true, since
     * account login always uses a password.
     */
    private boolean phoneLogin = true;
    private boolean passwordLogin = true;
    /**
     * Whether etPwd shows plain text right now; the iv_see click flips it and swaps the eye icon.
     */
    private boolean passwordVisible = false;
    /**
     * Seconds left before a code can be resent. It starts at 61 because each tick decrements
     * before drawing, so the first label shown reads 60.
     */
    private int countdown = 61;//倒计时
    /**
     * Country used for phone login. Its getPhone() value goes as the dialling code to the SMS and
     * phone login calls. initData sets it, and a NationActivity result replaces it.
     */
    GroupMemberBean selectedNation;

    /**
     * One forwarder shared by the phone, account and Facebook paths; it turns an SDK login token
     * into a synchronizeMember call.
     */
    private WeakTudcLoginForwarder loginListener;
    private FirebaseAnalytics analytics;

    /**
     * The Handler is created on the thread that builds the activity, so ticks run on the main
     * thread and may touch tvSend. Only message 1 is handled.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://更新code倒计时
                    countdown--;
                    tvSend.setText(getResources().getString(R.string.login_resend) + "(" + countdown + ")");
                    // The button stays disabled on every tick, so a second send cannot start a
                    // second, overlapping chain of ticks while one runs.
                    tvSend.setEnabled(false);
                    // Worked case: sendSmsCode posts the first message and the label shows 60,
                    // then 59, and so on, one per second. When countdown reaches 0, the else
                    // branch restores the send label, re-enables the button and resets the count
                    // to 61 for the next send.
                    if (countdown > 0) {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        tvSend.setText(getResources().getString(R.string.login_send));
                        tvSend.setEnabled(true);
                        countdown = 61;
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Used only after a successful synchronizeMember, to log the login event.
        analytics = FirebaseAnalytics.getInstance(this);
        loginListener = new WeakTudcLoginForwarder(this);
        selectedNation = new GroupMemberBean();
        // Site "in" preselects India and hides llSwitch. Any other site preselects China and
        // leaves the switch visible.
        if (SiteConfig.currentSite.equals("in")) {
            selectedNation.setPreg("^(\\+?91|0)?[789]\\d{9}$");
            selectedNation.setLocal("IN");
            selectedNation.setPhone("91");
            selectedNation.setName("India");
            llSwitch.setVisibility(View.GONE);
        } else {
            selectedNation.setPreg("^(\\+?0?86\\-?)?1[345789]\\d{9}$");
            selectedNation.setLocal("CN");
            selectedNation.setPhone("86");
            selectedNation.setName("China");
        }
        // The label is the local code, a plus sign and the dialling code, so India shows "IN+91"
        // and China "CN+86".
        tvNation.setText(selectedNation.getLocal() + "+" + selectedNation.getPhone());
        // Prefills the number stored under "login_mobile" in preferences.
        etMobile.setText(PreferenceUtils.getInstance(this).getString("login_mobile"));
    }

    @Override
    protected void initViews() {
        etPwd.setTypeface(Typeface.DEFAULT);
        // Starts with the password masked, which matches passwordVisible being false.
        etPwd.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_title);
    }

    /**
     * A single handler for every view listed here; the binding routes each click to it, and the
     * switch dispatches on the view id.
     */
    @OnClick({R.id.tv_nation, R.id.tv_send, R.id.tv_sms_or_pwd, R.id.iv_see, R.id.ll_phone, R.id.ll_account,
            R.id.iv_google, R.id.iv_fb, R.id.tv_login, R.id.tv_register, R.id.tv_reset_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account://账号登录
                //切换登录状态
                switchLogin(false, passwordLogin);
                break;
            case R.id.ll_phone://手机登录
                //切换登录状态
                switchLogin(true, passwordLogin);
                break;
            case R.id.tv_send://发送验证码
                // A code can only be requested for a non-blank number. If the number is blank, the
                // error shows under the input and no request is sent.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    tvErrorMobile.setText(getString(R.string.login_account_error));
                    tvErrorMobile.setVisibility(View.VISIBLE);
                    return;
                }
                //发送验证码
                sendSmsCode();
                break;
            case R.id.tv_sms_or_pwd:
                // Flips between password and SMS inside phone mode, and always forces phone mode.
                switchLogin(true, !passwordLogin);
                break;
            case R.id.iv_see://密码可见
                if (!passwordVisible) {
                    // HideReturnsTransformationMethod shows the text plainly;
                    // PasswordTransformationMethod in the else branch masks it again.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                    ivSee.setImageDrawable(getResources().getDrawable(R.mipmap.ic_browse_login));
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    ivSee.setImageDrawable(getResources().getDrawable(R.mipmap.ic_brower_login_close));
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.tv_login://登录操作
                // The checks run in order and stop at the first failure: the number in phone mode
                // or the account in account mode, then the SMS code in phone+SMS mode, otherwise
                // the password. For example, phone mode with SMS selected and an empty code shows
                // the SMS hint toast and never reaches doLogin.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim()) && phoneLogin) {
                    tvErrorMobile.setVisibility(View.VISIBLE);
                    tvErrorMobile.setText(getString(R.string.login_account_error));
                    return;
                }
                if (!phoneLogin && TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    tvErrorMobile.setVisibility(View.VISIBLE);
                    tvErrorMobile.setText(getString(R.string.login_account_hint));
                    return;
                }
                // Hides the inline error once the identifier check passes. INVISIBLE keeps its
                // space in the layout.
                tvErrorMobile.setVisibility(View.INVISIBLE);
                if (phoneLogin && !passwordLogin &&
                        TextUtils.isEmpty(etSms.getText().toString().trim())) {
                    ToastUtils.showMessage(getApplicationContext(), getResources().getString(R.string.login_sms_hint));
                    return;
                }
                // Every mode except phone+SMS needs a password, including account mode when
                // passwordLogin is false.
                if (!(phoneLogin && !passwordLogin) && TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    ToastUtils.showMessage(getApplicationContext(), getResources().getString(R.string.login_password_hint));
                    return;
                }
                //登录操作
                doLogin();
                break;
            case R.id.tv_nation:
                Intent intent = new Intent(this, NationActivity.class);
                // onActivityResult matches request code 100 to read the chosen country.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_google:
                // Google sign-in shows the loading dialog once the Google account is authorised.
                // Its TUDC token goes straight to synchronizeMember rather than through
                // loginListener. Being an anonymous class, this listener holds the activity
                // strongly, unlike the Facebook one.
                TUDCSdk3rdInnerManager.getManager().loginByGoogle(this, new Tudc3rdInnerListener.GoogleLoginListener() {
                    @Override
                    public void googleAuthSuccess(String clientToken, String uid, String socialProvider) {
                        showLoading(getString(R.string.loading));
                    }

                    @Override
                    public void googleLoginTudcError(int errorCode, String errorMessage) {
                        ToastUtils.showError(LoginActivity.this, errorMessage);
                        dismissLoading();
                    }

                    @Override
                    public void googleLoginTudcSuccess(String tudcudtctoken, String uid, String socialProvider) {
                        synchronizeMember(tudcudtctoken);
                    }

                    @Override
                    public void googleAuthFail() {

                    }

                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                });
                break;
            case R.id.iv_fb:
                // Facebook results go through a weakly held listener, which passes a TUDC token on
                // to loginListener.
                TUDCSdk3rdInnerManager.getManager().loginByFaceBook(this, new WeakFacebookLoginListener(this));
                break;
            case R.id.tv_register:
                Intent register = new Intent(this, RegisterActivity.class);
                startActivity(register);
                break;
            case R.id.tv_reset_password:
                Intent resetPassword = new Intent(this, ResetPasswordActivity.class);
                startActivity(resetPassword);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 replaces selectedNation; it reads the country
        // from the "info" extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectedNation = (GroupMemberBean) data.getSerializableExtra("info");
            tvNation.setText(selectedNation.getLocal() + "+" + selectedNation.getPhone());
        }
        // Every result, whatever its request code, also goes to the SDK manager, so the Google and
        // Facebook flows started from this screen receive theirs.
        TUDCSdk3rdInnerManager.getManager().onActivityResult(requestCode, resultCode, data);
    }

    //切换登录
    private void switchLogin(boolean phone, boolean password) {
        // Stores both mode flags, then rebuilds the visible inputs: the tab colours and underline,
        // then either the phone input with the password or SMS row, or the account field with the
        // password row.
        this.phoneLogin = phone;
        this.passwordLogin = password;
        tvErrorMobile.setVisibility(View.INVISIBLE);
        if (phone) {
            tvPhone.setTextColor(getResources().getColor(R.color.text_black_color));
            tvAccount.setTextColor(getResources().getColor(R.color.text_gray_color));
            linePhone.setVisibility(View.VISIBLE);
            lineAccount.setVisibility(View.INVISIBLE);
            etAccount.setVisibility(View.GONE);
            llPhoneInput.setVisibility(View.VISIBLE);
            if (password) {
                llPwd.setVisibility(View.VISIBLE);
                llSms.setVisibility(View.GONE);
                tvSmsOrPwd.setText(getResources().getString(R.string.login_change_sms));
            } else {
                llPwd.setVisibility(View.GONE);
                llSms.setVisibility(View.VISIBLE);
                tvSmsOrPwd.setText(getResources().getString(R.string.login_change_pwd));
            }
        } else {
            // Account mode always shows the password row and hides the SMS row, whatever the
            // password argument says.
            tvPhone.setTextColor(getResources().getColor(R.color.text_gray_color));
            tvAccount.setTextColor(getResources().getColor(R.color.text_black_color));
            linePhone.setVisibility(View.INVISIBLE);
            lineAccount.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.VISIBLE);
            llSms.setVisibility(View.GONE);
            etAccount.setVisibility(View.VISIBLE);
            llPhoneInput.setVisibility(View.GONE);
        }
    }

    //登录操作
    private void doLogin() {
        // The loading dialog stays up until the listener reports an error or synchronizeMember's
        // request completes.
        showLoading(getResources().getString(R.string.loading));
        // Each branch passes a fresh weak listener. The two phone branches also send
        // selectedNation's dialling code next to the trimmed number.
        if (phoneLogin && passwordLogin) {
            //手机号登录
            TUDCSdkInnerManager.getManager().loginByPhoneAndPassword(etMobile.getText().toString()
                            .trim(), selectedNation.getPhone(), etPwd.getText().toString().trim(),
                    new WeakTudcLoginListener(this));
        } else if (phoneLogin && !passwordLogin) {
            TUDCSdkInnerManager.getManager().loginByPhoneAndSmscode(etMobile.getText().toString()
                    .trim(), selectedNation.getPhone(), etSms.getText().toString().trim(),
                    new WeakTudcLoginListener(this));
        } else {
            // Text that EmailValidator accepts as an email goes to email login; any other text is
            // sent as a username.
            if (EmailValidator.isEmail(etAccount.getText().toString().trim())) {
                TUDCSdkInnerManager.getManager().loginByEmailAndPassword(etAccount.getText().toString()
                                .trim(), etPwd.getText().toString().trim(),
                        new WeakTudcLoginListener(this));
            } else {
                TUDCSdkInnerManager.getManager().loginByUsernameAndPassword(etAccount.getText().toString()
                                .trim(), etPwd.getText().toString().trim(),
                        new WeakTudcLoginListener(this));
            }
        }
    }

    //发送验证码
    private void sendSmsCode() {
        // Both callbacks below dismiss this dialog.
        showLoading(getString(R.string.loading));
        //发送验证码
        TUDCSdkInnerManager.getManager().getSmscodeForLogin(etMobile.getText().toString().trim(),
                selectedNation.getPhone(), new TudcInnerListener.GetTudcSMSCodeListener() {
                    @Override
                    public void onGetTudcSMSCodeError(int errorCode, String errorMessage) {
                        dismissLoading();
                        // 获取失败
                        ToastUtils.showError(getApplicationContext(), errorMessage);
                    }

                    @Override
                    public void onGetTudcSMSCodeSuccess() {
                        // 获取验证码成功后，请提示用户输入收到的验证码
                        dismissLoading();
                        // The success toast appends the trimmed number to the sent-message text.
                        ToastUtils.showMessage(getApplicationContext(), getString(R.string.messenger_send_button_text)
                                + etMobile.getText().toString().trim());
                        // Starts the resend countdown. The null check skips it when onDestroy has
                        // already cleared the handler.
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    //同步用户
    private void synchronizeMember(String token) {
        // Builds the form for the forum API's member sync: mod, op, the SDK token as voucher, the
        // push token and client id, and the device model.
        final Map<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "synchronizationMember");
        params.put("voucher", token);
        // With no push token, the else branch sends both push fields empty.
        if (!TextUtils.isEmpty(PushManager.getInstance().getToken(this))) {
            params.put("tokenfcm", PushManager.getInstance().getToken(this));
            // The client id is written into params by this listener, not by this method. It is
            // part of the request only if the listener has run before client.request below reads
            // the map. On failure, cilent_id is sent empty.
            PushManager.getInstance().getClientId(new IClientIdListener() {
                @Override
                public void onFail(String message) {
                    params.put("cilent_id", "");
                }

                @Override
                public void onSuccess(String clientId) {
                    params.put("cilent_id", clientId);
                }
            });
        } else {
            params.put("tokenfcm", "");
            params.put("cilent_id", "");
        }
        // Build.MODEL is the device's model name.
        params.put("equipmentmodel", Build.MODEL);
        HttpClient client = new HttpClient();
        // Both callbacks dismiss the loading dialog shown by whichever login path led here.
        client.request(ApiConfig.apiUrl, params,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        ToastUtils.showError(getApplicationContext(), message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                        // Only retcode 0 counts as success. Any other code shows retmsg and keeps
                        // the screen open so the user can retry.
                        if (baseBean.getRetcode() == 0) {
                            Bundle params = new Bundle();
                            params.putString("method", "synchronizationMember");
                            analytics.logEvent("login", params);
                            // The user object is read from the response data, and its
                            // tudcudtctoken is saved as the session token. The mobile field's
                            // trimmed text is passed along as it stands, even after account or
                            // social login.
                            UserInfo userInfo = JsonUtils.toBean(baseBean.getData(), UserInfo.class);
                            Bundle args = new Bundle();
                            args.putString("uid", userInfo.getUid());
                            // The site name comes from SiteConfig.siteNames for the current site
                            // code.
                            args.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                            EventReporter loginSuccess = new EventReporter("login_success", 949260000005L);
                            loginSuccess.putParams(args);
                            loginSuccess.report();
                            UserUtils.saveToken(LoginActivity.this, userInfo.getTudcudtctoken());
                            UserUtils.saveUserInfo(LoginActivity.this, userInfo, etMobile.getText().toString().trim(), true);
                            ToastUtils.showMessage(LoginActivity.this, baseBean.getRetmsg());
                            // All six SiteConfig refresh flags are set together just before the
                            // screen closes; none is cleared here.
                            SiteConfig.refreshFirst = true;
                            SiteConfig.refreshSecond = true;
                            SiteConfig.refreshThird = true;
                            SiteConfig.refreshFourth = true;
                            SiteConfig.refreshFifth = true;
                            SiteConfig.refreshSixth = true;
                            finish();
                        } else {
                            ToastUtils.showError(getApplicationContext(), baseBean.getRetmsg());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the annotated views in this activity and wires them to onClick; it runs after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removing queued ticks stops the countdown from touching views after destroy. Nulling the
        // field then makes a late SMS success callback skip restarting it.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so an SDK callback that arrives late does not keep a destroyed
     * activity alive. On success it calls synchronizeMember only if the activity still exists.
     */
    private static class WeakTudcLoginForwarder implements TudcInnerListener.TudcLoginListener {
        WeakReference<LoginActivity> activityRef;

        WeakTudcLoginForwarder(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTudcLoginSuccess(String tudcudtctoken, String uid, String socialProvider) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.synchronizeMember(tudcudtctoken);
            }
        }

        @Override
        public void onTudcLoginError(int errorCode, String errorMessage) {
            activityRef.get();
        }
    }

    /**
     * Listener passed to each password or SMS login call. Success is handed to the activity's
     * shared forwarder; errors show the message and dismiss the loading dialog. Both return
     * quietly once the activity is gone.
     */
    private static class WeakTudcLoginListener implements TudcInnerListener.TudcLoginListener {
        WeakReference<LoginActivity> activityRef;

        WeakTudcLoginListener(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTudcLoginSuccess(String tudcudtctoken, String uid, String socialProvider) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.loginListener.onTudcLoginSuccess(tudcudtctoken, uid, socialProvider);
            }
        }

        @Override
        public void onTudcLoginError(int errorCode, String errorMessage) {
            LoginActivity activity = activityRef.get();
            if (activity == null)
                return;
            ToastUtils.showError(activity, errorMessage);
            activity.dismissLoading();
        }
    }

    /**
     * Facebook callbacks, each returning quietly if the activity is gone. Authorisation shows the
     * loading dialog. Cancel, failure and TUDC error show a message and dismiss it. TUDC success
     * goes through loginListener to synchronizeMember.
     */
    private static class WeakFacebookLoginListener implements Tudc3rdInnerListener.FaceBookLoginListener {
        WeakReference<LoginActivity> activityRef;

        WeakFacebookLoginListener(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void facebookAuthSuccess(String facebookToken, String uid) {
            LoginActivity activity = activityRef.get();
            if (activity == null)
                return;
            activity.showLoading(activity.getResources().getString(R.string.loading));
        }

        @Override
        public void facebookLoginCancel() {
            LoginActivity activity = activityRef.get();
            if (activity == null)
                return;
            ToastUtils.showError(activity, activity.getString(R.string.login_cancel));
            activity.dismissLoading();
        }

        @Override
        public void facebookLoginFail(int errorCode, String errorMessage) {
            LoginActivity activity = activityRef.get();
            if (activity == null)
                return;
            ToastUtils.showError(activity, errorMessage);
            activity.dismissLoading();
        }

        @Override
        public void facebookLoginTudcSuccess(String tudcudtctoken, String uid, String socialProvider) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.loginListener.onTudcLoginSuccess(tudcudtctoken, uid, socialProvider);
            }
        }

        @Override
        public void facebookLoginTudcError(int errorCode, String errorMessage) {
            LoginActivity activity = activityRef.get();
            if (activity == null)
                return;
            ToastUtils.showError(activity, errorMessage);
            activity.dismissLoading();
        }
    }
}
