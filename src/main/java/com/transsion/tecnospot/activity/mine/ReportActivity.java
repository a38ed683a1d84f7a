/*
 * Lets the user type a report about a post and send it. The upload icon in the title bar turns
 * active once the trimmed text is non-empty, and tapping it posts the text to the forum API with
 * the user id and the "fid" and "pid" extras. A zero retcode closes the screen; any other retcode
 * leaves it open and shows the server message.
 */
package com.transsion.tecnospot.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.ApiConfig;
import network.HttpClient;

import json.JsonUtils;
import common.ToastUtils;

import java.util.HashMap;

public class ReportActivity extends TECNOBaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Loaded once in initData; submitReport reads its uid, so it must be set before the first tap.
     */
    private UserInfo userInfo;

    @Override protected void initData() {
        userInfo = UserUtils.getUserInfo(this);
    }

    @Override protected void initViews() {
        setRightIcon(R.mipmap.ic_upload);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Whitespace-only text counts as empty, the same as the check in onClick, so the
            // active icon shows exactly when a tap will submit.
            @Override public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    setRightIcon(R.mipmap.ic_upload);
                } else {
                    setRightIcon(R.mipmap.ic_upload_on);
                }
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override protected String getTitleText() {
        return getResources().getString(R.string.topic_report);
    }

    private void submitReport() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "postThread");
        map.put("op", "postReport");
        map.put("uid", userInfo.getUid());
        map.put("fid", getIntent().getStringExtra("fid"));
        map.put("pid", getIntent().getStringExtra("pid"));
        map.put("message", etContent.getText().toString().trim());
        showLoading(getResources().getString(com.transsion.tecnospot.R.string.loading));
        // The loading dialog shown above is hidden first in both callbacks, so it never stays up
        // after a reply.
        new HttpClient().postRequest(ApiConfig.baseUrl, map, new HttpClient.ResponseCallback() {
            @Override public void onFailure(String errorMsg) {
                hideLoading();
                ToastUtils.showError(ReportActivity.this, errorMsg);
            }

            @Override public void onSuccess(String data) {
                hideLoading();
                BaseBean bb = JsonUtils.fromJson(data, BaseBean.class);
                // Retcode 0 is success: the message is toasted and the screen closes. On any other
                // code the same retmsg is shown, but the text stays so the user can try again.
                if (bb.getRetcode() == 0) {
                    ToastUtils.showMessage(ReportActivity.this, bb.getRetmsg());
                    finish();
                } else {
                    ToastUtils.showMessage(ReportActivity.this, bb.getRetmsg());
                }
            }
        });
    }

    @OnClick(R.id.iv_right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) submitReport();
                break;
        }
    }
}
