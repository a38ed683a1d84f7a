/*
 * Drives a phone-number registration screen where the user picks a country dialing code, requests
 * an SMS code, enters a password twice and accepts the terms before registering. Sending a code
 * first asks TUDCSdkInnerManager whether the number is already registered, and only then requests
 * the SMS, after which countdownHandler keeps the send button disabled for 60 seconds. Registering
 * runs validateInputs, then the SDK's registerByPhone; on success synchronizeMember posts the SDK
 * token to the forum server, stores the returned user and opens RegisterSuccessActivity. The terms
 * and privacy texts are fetched at startup by loadContent and handed to ProtocolActivity through
 * preferences when a link is tapped.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.push.IClientIdListener;
import com.transsion.push.PushManager;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.myview.BaseEditText;
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean;
import com.transsion.tecnospot.utils.PasswordUtils;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.UserUtils;

import analytics.EventReporter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import network.HttpClient;

import json.JsonUtils;
import common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_nation_error)
    TextView tvNationError;
    @BindView(R.id.tv_nation2)
    TextView tvNation2;
    @BindView(R.id.et_mobile)
    BaseEditText etMobile;
    @BindView(R.id.ll_phone_input)
    LinearLayout llPhoneInput;
    @BindView(R.id.tv_error_mobile)
    TextView tvErrorMobile;
    @BindView(R.id.et_sms)
    BaseEditText etSms;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.et_pwd)
    BaseEditText etPwd;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.tv_pwd_error)
    TextView tvPwdError;
    @BindView(R.id.et_pwd_again)
    BaseEditText etPwdAgain;
    @BindView(R.id.iv_see_again)
    ImageView ivSeeAgain;
    @BindView(R.id.ll_pwd_again)
    LinearLayout llPwdAgain;
    /**
     * Tracks whether etPwd shows plain text; it starts false because initViews masks both fields,
     * and passwordAgainVisible does the same for etPwdAgain.
     */
    private boolean passwordVisible;
    private boolean passwordAgainVisible;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_sms_error)
    TextView tvSmsError;
    @BindView(R.id.tv_xiyi)
    TextView tvXiyi;
    @BindView(R.id.iv_xieyi)
    ImageView ivXieyi;
    /**
     * Country whose dialing code goes with every SDK call. initData sets it by site, and
     * onActivityResult replaces it with the country picked in NationActivity.
     */
    GroupMemberBean selectedNation;
    /**
     * Filled asynchronously by loadContent together with privacyPolicy. Both stay null until their
     * request succeeds, and a failed request leaves them null.
     */
    private String userProtocol;
    private String privacyPolicy;
    FirebaseAnalytics analytics;
    /**
     * Starts at 61 because each tick decrements before displaying, so the first value shown is 60.
     * After the tick that reaches 0 it is reset to 61 for the next send.
     */
    private int resendCountdown = 61;
    /**
     * Starts true, so the agreement check in validateInputs passes unless the user toggles
     * ll_xieyi off.
     */
    private boolean agreeChecked = true;
    @BindView(R.id.et_invitation_code) BaseEditText etInvitationCode;

    // Counts the resend button down once per second, then re-enables it.
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled. The SMS success callback posts the first one immediately,
            // and each tick reposts itself with a one second delay.
            if (msg.what == 1) {
                resendCountdown--;
                tvSend.setText(getResources().getString(R.string.login_resend) + "(" + resendCountdown + ")");
                // Keeping the button disabled during the countdown stops a second tap from
                // starting another chain of messages that would decrement the shared counter twice
                // as fast.
                tvSend.setEnabled(false);

                // Example: starting from 61, the first tick shows 60. After 60 ticks the counter
                // is 0, the label returns to the send text, the button is enabled again and no
                // further message is posted.
                if (resendCountdown > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    tvSend.setText(getResources().getString(R.string.login_send));
                    tvSend.setEnabled(true);
                    resendCountdown = 61;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        analytics = FirebaseAnalytics.getInstance(this);
        selectedNation = new GroupMemberBean();
        // The site code picks the default country: India for the "in" site, China for any other
        // site. tvNation2 then shows it as local code plus dialing code, for example IN+91.
        if (SiteConfig.currentSite.equals("in")) {
            selectedNation.setPreg("^(\\+?91|0)?[789]\\d{9}$");
            selectedNation.setLocal("IN");
            selectedNation.setPhone("91");
            selectedNation.setName("India");
        } else {
            selectedNation.setPreg("^(\\+?0?86\\-?)?1[345789]\\d{9}$");
            selectedNation.setLocal("CN");
            selectedNation.setPhone("86");
            selectedNation.setName("China");
        }
        tvNation.setText(selectedNation.getName());
        tvNation2.setText(selectedNation.getLocal() + "+" + selectedNation.getPhone());

        // Builds the agreement sentence from plain text and two clickable spans. The end indexes
        // 12 and 14 equal the lengths of "Terms of Use" and "Privacy Policy", so changing either
        // text requires changing its indexes.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("Create an account and agree to the ");

        SpannableString spannableString = new SpannableString("Terms of Use");
        spannableString.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, ProtocolActivity.class);
                // The fetched text reaches ProtocolActivity through the shared about_content
                // preference, while only the title travels in the intent. The last link tapped
                // overwrites the stored value.
                PreferenceUtils.getInstance(RegisterActivity.this).putString("about_content", userProtocol);
                intent.putExtra("title", getResources().getString(R.string.about_protocol));
                startActivity(intent);
            }
        }), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_blue_light_color)), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(" and ");
        SpannableString spannableString2 = new SpannableString("Privacy Policy");
        spannableString2.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, ProtocolActivity.class);
                PreferenceUtils.getInstance(RegisterActivity.this).putString("about_content", privacyPolicy);
                intent.putExtra("title", getResources().getString(R.string.about_policy));
                startActivity(intent);
            }
        }), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_blue_light_color)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);
        tvXiyi.setText(spannableStringBuilder);
        // The ClickableSpans only receive taps with LinkMovementMethod set, and the transparent
        // highlight hides the pressed background.
        tvXiyi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXiyi.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // Both requests run at once and may finish in either order; loadContent routes each result
        // by its op name.
        loadContent("getUserProtocol");
        loadContent("getPrivacyPolicy");
    }

    @Override
    protected void initViews() {
        PasswordUtils.setupPasswordInput(this, etPwd);
        PasswordUtils.setupPasswordInput(this, etPwdAgain);
        // The default typeface keeps the masked fields in the same font as the other inputs. Both
        // fields start masked, which matches the initial false visibility flags.
        etPwd.setTypeface(Typeface.DEFAULT);
        etPwd.setTransformationMethod(new PasswordTransformationMethod());
        etPwdAgain.setTypeface(Typeface.DEFAULT);
        etPwdAgain.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.register_title);
    }

    /**
     * Sends a GET with mod=system and the given op. When retcode is 0 it stores data.content in
     * the field that matches op. An unknown op, a nonzero retcode or a failure leaves both fields
     * unchanged.
     */
    public void loadContent(final String op) {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", op);
        HttpClient httpClient = new HttpClient();
        httpClient.get(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    if (op.equals("getUserProtocol")) {
                        userProtocol = JsonUtils.getString(baseBean.getData(), "content");
                    } else if (op.equals("getPrivacyPolicy")) {
                        privacyPolicy = JsonUtils.getString(baseBean.getData(), "content");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one both country taps use. The chosen country arrives as a
        // serializable GroupMemberBean under "info", and later SMS and register calls use its
        // dialing code.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectedNation = (GroupMemberBean) data.getSerializableExtra("info");
            tvNation.setText(selectedNation.getName());
            tvNation2.setText(selectedNation.getLocal() + "+" + selectedNation.getPhone());

        }
    }

    /**
     * A single handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.tv_nation, R.id.tv_nation2, R.id.tv_register, R.id.tv_send, R.id.iv_see, R.id.iv_see_again, R.id.ll_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_xieyi:
                // The icon is set from the old state before the flag flips: a checked agreement
                // shows ic_get and becomes unchecked, and an unchecked one shows ic_get_on and
                // becomes checked.
                if (agreeChecked) {
                    ivXieyi.setImageResource(R.mipmap.ic_get);
                } else {
                    ivXieyi.setImageResource(R.mipmap.ic_get_on);
                }
                agreeChecked = !agreeChecked;
                break;
            case R.id.iv_see:
                if (!passwordVisible) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                    ivSee.setImageDrawable(getResources().getDrawable(R.mipmap.ic_browse_login));
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    ivSee.setImageDrawable(getResources().getDrawable(R.mipmap.ic_brower_login_close));
                }
                // Replacing the transformation method moves the cursor, so the selection is put
                // back at the end of the text. The same step follows the toggle of the second
                // field.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.iv_see_again:
                if (!passwordAgainVisible) {
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordAgainVisible = true;
                    ivSeeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.ic_browse_login));
                } else {
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordAgainVisible = false;
                    ivSeeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.ic_brower_login_close));
                }
                etPwdAgain.setSelection(etPwdAgain.getText().toString().length());
                break;
            case R.id.tv_nation:
                startActivityForResult(new Intent(this, NationActivity.class), 100);
                break;
            // The code label opens the country picker only outside the "in" site, while tv_nation
            // opens it on every site.
            case R.id.tv_nation2:
                if (!SiteConfig.currentSite.equals("in")) {
                    startActivityForResult(new Intent(this, NationActivity.class), 100);
                }
                break;
            case R.id.tv_register:
                // On success the SDK's first string is passed to synchronizeMember as the voucher.
                // Loading is not hidden here because it stays up until that request ends; only the
                // error path hides it at once.
                if (validateInputs()) {
                    showLoading(getString(R.string.loading));
                    TUDCSdkInnerManager.getManager().registerByPhone(etMobile.getText().toString().trim(), selectedNation.getPhone(), etPwd.getText().toString().trim(), etSms.getText().toString().trim(), null, new TudcInnerListener.TudcRegisterListener() {

                        @Override
                        public void onTudcRegisterSuccess(String s, String s1, String s2) {
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.METHOD, "TUDCSdkInnerManager");
                            analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
                            synchronizeMember(s);
                        }

                        @Override
                        public void onTudcRegisterCodeError(int i, String s) {
                            hideLoading();
                            ToastUtils.show(RegisterActivity.this, s);
                        }
                    });
                }
                break;
            case R.id.tv_send:
                // Sending takes two SDK calls in a row: the registration check first, then an SMS
                // request only for a number not yet registered. An empty number just shows the
                // mobile error and sends nothing.
                if (!TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    showLoading(getString(R.string.loading));
                    TUDCSdkInnerManager.getManager().checkPhoneNumberIsRegisted(etMobile.getText().toString().trim(), selectedNation.getPhone(), new TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener() {
                        @Override
                        public void onTudcCheckPhoneNumberIsRegistedCompleled(boolean b) {
                            if (b) {
                                hideLoading();
                                ToastUtils.show(RegisterActivity.this, "The phone number is exist");
                            } else {
                                TUDCSdkInnerManager.getManager().getSmscodeForRegister(etMobile.getText().toString().trim(), selectedNation.getPhone(), new TudcInnerListener.GetTudcSMSCodeListener() {
                                    @Override
                                    public void onGetTudcSMSCodeSuccess() {
                                        hideLoading();
                                        ToastUtils.showSuccess(RegisterActivity.this, getString(R.string.login_send) + etMobile.getText().toString().trim());
                                        // countdownHandler is null after onDestroy, so an SMS
                                        // reply that arrives after the screen closes skips the
                                        // countdown.
                                        if (countdownHandler != null) {
                                            countdownHandler.sendEmptyMessage(1);
                                        }
                                    }

                                    @Override
                                    public void onGetTudcSMSCodeError(int i, String s) {
                                        hideLoading();
                                        ToastUtils.show(RegisterActivity.this, s);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onTudcCheckPhoneNumberIsRegistedError(int i, String s) {
                            hideLoading();
                            ToastUtils.show(RegisterActivity.this, s);
                        }
                    });

                } else {
                    tvErrorMobile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Hides every error label and restores the default password message, then checks the fields in
     * order and stops at the first failure, so only one error shows. Example: a 7-character
     * password shows register_password_error, an 8-character one rejected by PasswordUtils shows
     * register_pwd_format, and valid matching passwords with the agreement unchecked only raise a
     * toast.
     */
    private boolean validateInputs() {
        tvNationError.setVisibility(View.INVISIBLE);
        tvErrorMobile.setVisibility(View.INVISIBLE);
        tvSmsError.setVisibility(View.INVISIBLE);
        tvPwdError.setVisibility(View.INVISIBLE);
        tvPwdError.setText(getResources().getString(R.string.register_password_error));
        if (TextUtils.isEmpty(tvNation.getText().toString().trim())) {
            tvNationError.setVisibility(View.VISIBLE);
            return false;
        }
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            tvErrorMobile.setVisibility(View.VISIBLE);
            return false;
        }
        if (TextUtils.isEmpty(etSms.getText().toString().trim())) {
            tvSmsError.setVisibility(View.VISIBLE);
            return false;
        }
        // Length is measured after trimming, so spaces at either end don't count toward the
        // 8-character minimum. The trimmed value is also the one sent to the SDK.
        if (etPwd.getText().toString().trim().length() < 8) {
            tvPwdError.setVisibility(View.VISIBLE);
            return false;
        }
        if (!PasswordUtils.isPasswordValid(etPwd.getText().toString().trim())) {
            tvPwdError.setVisibility(View.VISIBLE);
            tvPwdError.setText(getResources().getString(R.string.register_pwd_format));
            return false;
        }
        // The mismatch message replaces the default text, and the same label serves all three
        // password errors.
        if (!etPwd.getText().toString().trim().equals(etPwdAgain.getText().toString().trim())) {
            tvPwdError.setText(getResources().getString(R.string.register_pwd_no_match));
            tvPwdError.setVisibility(View.VISIBLE);
            return false;
        }
        if (!agreeChecked) {
            ToastUtils.show(this, "Create an account and agree to the Terms of Use and Privacy Policy");
            return false;
        }
        return true;
    }

    /**
     * Posts the SDK voucher to the member service together with the push token, client id, device
     * model and invitation code. On retcode 0 it reports register_success and login_success, saves
     * the returned token and user, and replaces this screen with RegisterSuccessActivity.
     */
    private void synchronizeMember(String tudcUdtctoken) {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "synchronizationMember");
        params.put("voucher", tudcUdtctoken);

        // Without a push token both push fields are sent empty. With a token, cilent_id is filled
        // by the getClientId callbacks.
        if (!TextUtils.isEmpty(PushManager.getInstance().getToken(this))) {
            params.put("tokenfcm", PushManager.getInstance().getToken(this));
            PushManager.getInstance().getClientId(new IClientIdListener() {
                @Override
                public void onFail(String s) {
                    // The failure callback stores an empty client id under the same key as the
                    // success callback.
                    params.put("cilent_id", "");
                }

                @Override
                public void onSuccess(String s) {
                    params.put("cilent_id", s);
                }
            });
        } else {
            params.put("tokenfcm", "");
            params.put("cilent_id", "");
        }
        params.put("equipmentmodel", Build.MODEL);
        // An empty invitation field is sent as an empty sharecode rather than being left out.
        params.put("sharecode", etInvitationCode.getText().toString().trim());
        HttpClient httpClient = new HttpClient();
        httpClient.post(ApiConfig.baseUrl, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Every reply, whether success or failure, hides the loading shown since the
                // register tap.
                hideLoading();
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // A nonzero retcode shows the server message and keeps the screen open. Nothing is
                // saved in that case.
                if (baseBean.getRetcode() == 0) {
                    UserInfo userInfo = JsonUtils.parseObject(baseBean.getData(), UserInfo.class);
                    Bundle params1 = new Bundle();

                    params1.putString("uid", userInfo.getUid());
                    // Both events carry the same uid and site name, where the site name is looked
                    // up in SiteConfig.siteNames by the current site code.
                    params1.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter registerEvent = new EventReporter("register_success", 949260000004L);
                    registerEvent.putParams(params1);
                    registerEvent.report();

                    Bundle params2 = new Bundle();
                    params2.putString("uid", userInfo.getUid());
                    params2.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter loginEvent = new EventReporter("login_success", 949260000005L);
                    loginEvent.putParams(params2);
                    loginEvent.report();

                    // Token and user are saved before RegisterSuccessActivity starts, and finish
                    // removes this screen from the back stack.
                    UserUtils.saveToken(RegisterActivity.this, userInfo.getTudcudtctoken());
                    UserUtils.saveUser(RegisterActivity.this, userInfo, userInfo.getMobile(), true);
                    Intent intent = new Intent(RegisterActivity.this, RegisterSuccessActivity.class);
                    intent.putExtra("username", userInfo.getUid());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(RegisterActivity.this, baseBean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils.show(RegisterActivity.this, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown ticks. Setting the handler to null makes a
        // later SMS success callback skip the countdown.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
    }

    /**
     * Wraps a click listener so each agreement link runs its own action. updateDrawState paints
     * the text in the paint's link color with no underline.
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
