/*
 * Lets a user change the phone number on the account: pick a country, request an SMS code for the
 * new number, then submit it with the code, a name and an ID card number. Both requests post to
 * the same API endpoint, told apart by op, and send the calling code of selectedNation, which
 * starts as China and is replaced by what NationActivity returns. One Handler does two jobs:
 * message 2 runs the delayed setup and message 1 drives the resend countdown. Submission is
 * allowed only while canSubmit, kept current by text watchers, says all four fields are filled.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.mine.NationActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.myview.BaseEditText;
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.ApiConfig;
import app.main.core.dialog.ConfirmDialog;
import app.main.core.listener.DialogClickListener;
import network.HttpClient;

import json.JsonUtils;
import common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyMobileActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_nation2)
    TextView tvNation2;
    @BindView(R.id.et_mobile)
    BaseEditText etMobile;
    @BindView(R.id.et_sms)
    BaseEditText etSms;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_error_mobile)
    TextView tvErrorMobile;
    @BindView(R.id.et_name)
    BaseEditText etName;
    @BindView(R.id.et_idcard)
    BaseEditText etIdcard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Counter shown on the resend button. It starts one above the visible range because each
     * message 1 decrements before displaying, so the first tick shows 60. It is reset to 61 when
     * the countdown ends so the next SMS request starts the same way.
     */
    private int countdownSeconds = 61;
    /**
     * Country whose calling code (getPhone) is sent as cc in both requests. It is set by initData
     * and replaced in onActivityResult. Both request methods dereference it, so it must be set
     * before a send or submit tap is handled.
     */
    GroupMemberBean selectedNation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected String getTitleText() {
        // Posts message 2 so that initData and bindListeners run 500 ms after this method is
        // called. Until then no text watcher is attached and canSubmit stays false, so submit taps
        // are ignored.
        handler.sendEmptyMessageDelayed(2, 500);
        return getResources().getString(R.string.modify_mobile_title);
    }

    // 使用 Handler 实现倒计时
    private Handler handler = new Handler() {
        // The Handler is built with the no-argument constructor, so it uses the Looper of the
        // thread that creates the activity. Every message therefore runs on that thread, where
        // touching tvSend and the edit texts is allowed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Worked example: after a successful SMS request, the first tick turns 61 into
                    // 60 and shows "(60)". Ticks then repeat every second. The tick that reaches 0
                    // skips rescheduling and restores the send label, so the button stays disabled
                    // for about 60 seconds.
                    countdownSeconds--;
                    tvSend.setText(getResources().getString(R.string.login_resend) + "(" + countdownSeconds + ")");
                    // A disabled view receives no clicks, so a second SMS request cannot start
                    // while the countdown runs.
                    tvSend.setEnabled(false);
                    if (countdownSeconds > 0) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        tvSend.setText(getResources().getString(R.string.login_send));
                        tvSend.setEnabled(true);
                        countdownSeconds = 61;
                    }
                    break;
                case 2:
                    // Setup runs here rather than at creation because of the delay posted in
                    // getTitleText. It also resets selectedNation to the China default.
                    initData();
                    bindListeners();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server to send a verification SMS to the trimmed mobile number with the selected
     * country code. Only a retcode of 0 starts the countdown. A nonzero retcode or a transport
     * failure shows an error toast and leaves the send button enabled for another try. The loading
     * indicator is hidden first on every path.
     */
    private void requestSmsCode() {
        showLoading(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "sendRechargePh");
        params.put("uid", UserUtils.getUid(this));
        params.put("cc", selectedNation.getPhone());
        params.put("phone", etMobile.getText().toString().trim());
        HttpClient httpClient = new HttpClient();
        httpClient.post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                BaseBean bean = JsonUtils.fromJson(response, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    ToastUtils.showSuccess(ModifyMobileActivity.this, bean.getRetmsg());
                    handler.sendEmptyMessage(1);
                } else {
                    ToastUtils.showError(ModifyMobileActivity.this, bean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtils.showError(ModifyMobileActivity.this, errorMessage);
            }
        });
    }

    @OnClick({R.id.tv_nation2, R.id.tv_send, R.id.tv_submit, R.id.tv_nation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nation:
            case R.id.tv_nation2:
                // Both country labels open the same picker with request code 100, which
                // onActivityResult matches to read the chosen country.
                startActivityForResult(new Intent(this, NationActivity.class), 100);
                break;
            case R.id.tv_send:
                String mobile = etMobile.getText().toString().trim();
                // Only emptiness is checked before sending. An empty or whitespace-only number
                // reveals the inline error and stops here.
                if (TextUtils.isEmpty(mobile)) {
                    tvErrorMobile.setVisibility(View.VISIBLE);
                    return;
                }
                // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
                // shift when it toggles.
                tvErrorMobile.setVisibility(View.INVISIBLE);
                requestSmsCode();
                break;
            case R.id.tv_submit:
                // canSubmit is only true after updateSubmitButton has seen all four fields
                // non-empty, so taps on the gray button do nothing.
                if (canSubmit) {
                    submitMobileChange();
                }
                break;
        }
    }

    // 更新按钮状态
    private boolean canSubmit;

    /**
     * Recomputes canSubmit from the four trimmed fields and swaps the submit background to match.
     * Any empty or whitespace-only field gives false and the gray drawable; all four filled gives
     * true and the blue one. It runs on every text change, so the flag follows the latest edit.
     */
    private void updateSubmitButton() {
        String name = etName.getText().toString().trim();
        String idCard = etIdcard.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String sms = etSms.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(sms)) {
            canSubmit = false;
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_gray_circle_32dp));
        } else {
            canSubmit = true;
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_blue_btn_32dp));
        }
    }


    /**
     * Sends the new number, SMS code, name and ID card with op changeRechargePh. On retcode 0 it
     * shows a confirmation dialog instead of finishing at once. The activity ends, returning
     * RESULT_OK to the caller, only when the user presses OK. Other retcodes and failures show an
     * error toast and keep the form open for correction.
     */
    private void submitMobileChange() {
        showLoading(getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "changeRechargePh");
        params.put("uid", UserUtils.getUid(this));
        params.put("cc", selectedNation.getPhone());
        params.put("phone", etMobile.getText().toString().trim());
        params.put("captcha", etSms.getText().toString().trim());
        params.put("name", etName.getText().toString().trim());
        params.put("idcard", etIdcard.getText().toString().trim());

        HttpClient httpClient = new HttpClient();
        httpClient.post(ApiConfig.url, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                BaseBean bean = JsonUtils.fromJson(response, BaseBean.class);

                if (bean.getRetcode() == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(ModifyMobileActivity.this);
                    dialog.setPositiveButton("OK", new DialogClickListener() {
                        @Override
                        public void onConfirm(Object data) {
                            setResult(RESULT_OK);
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.setMessage("<font color = '#323232'>Successful Activation\nThe customer service staff would complete the recharge within </font><font color = '#FFC600'> 5</font><font color = '#323232'> workdays after receiving your activation request!\nIf data is not into your account, please contact:</font><font color = '#FFC600'> Sample Helpdesk West </font><font color = '#323232'>or</font><font color = '#FFC600'> Sample Helpdesk Main. </font>", 180);
                    dialog.show();
                } else {
                    ToastUtils.showError(ModifyMobileActivity.this, bean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoading();
                ToastUtils.showError(ModifyMobileActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected void initData() {
        // Default country: local code CN, calling code 86 and a mobile-number pattern stored in
        // preg. A country picked in NationActivity replaces this object.
        selectedNation = new GroupMemberBean();
        selectedNation.setPreg("^(\\+?0?86\\-?)?1[345789]\\d{9}$");
        selectedNation.setLocal("CN");
        selectedNation.setPhone("86");
        selectedNation.setName("China");
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so neither a countdown tick nor the delayed
        // setup runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the request-code-100 picker is used; a cancelled picker
        // leaves the current country untouched. The label reads local code, a plus sign, then
        // calling code, e.g. "CN+86" for local CN and phone 86.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectedNation = (GroupMemberBean) data.getSerializableExtra("info");
            tvNation2.setText(selectedNation.getLocal() + "+" + selectedNation.getPhone());
        }
    }

    /**
     * Gives each of the four inputs a watcher that calls updateSubmitButton on every change,
     * keeping the submit state in step with the form. It runs once, from the delayed message 2.
     * Calling it again would add a second watcher to each field.
     */
    protected void bindListeners() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
