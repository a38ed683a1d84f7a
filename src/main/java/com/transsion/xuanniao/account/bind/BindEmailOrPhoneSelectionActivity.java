/*
 * Lets the user choose whether to bind a phone number or an email, then moves on to a screen that
 * depends on where the request came from. onCreate reads the bind_source extra and uses it to pick
 * a request code and a hint text; the login source also gets a visible skip button. Both binding
 * options are launched with that request code, so their results come back to onActivityResult
 * under the same value. From there the login path goes to the user center, the set-password path
 * opens the password screen and then the safety center, and the find path returns RESULT_OK to its
 * caller.
 */
package com.transsion.xuanniao.account.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import account.AccountApi;

import analytics.AnalyticsTracker;

import mask.CloudDataQuery;

public class BindEmailOrPhoneSelectionActivity extends BaseActivity {

    /**
     * Passed to whichever binding screen is opened. onCreate sets it from bindSource, and it keeps
     * the int default 0 when none of the three known sources matches.
     */
    public int requestCode;
    /**
     * Starts as the login source, but onCreate replaces it with the bind_source extra whenever an
     * intent is present.
     */
    public String bindSource;
    public String accountId;

    /**
     * Each request code marks a stage of the flow: 3001 is login, 3002 is set password and 3004 is
     * find. 3003 is used only for the password screen that opens after a 3002 binding succeeds.
     */
    private final int requestCode_bindPhone = 3001;
    private final int requestCode_bindPwd = 3002;
    private final int requestCode_setPwd = 3003;
    private final int requestCode_bindContact = 3004;

    public BindEmailOrPhoneSelectionActivity() {
        this.bindSource = "req_bind_from_login";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_select_bind_method);
        Intent intent = getIntent();
        if (intent != null) {
            this.bindSource = intent.getStringExtra("bind_source");
            this.accountId = intent.getStringExtra("accountId");
        }
        TextView bind_tips = findViewById(R.id.bind_tips);
        if ("req_bind_from_login".equals(this.bindSource)) {
            this.requestCode = this.requestCode_bindPhone;
            bind_tips.setText(getString(R.string.xn_bind_safe_info_hint));
            View skipBtn = findViewById(R.id.skip);
            skipBtn.setVisibility(View.VISIBLE);
            // Skip leaves the binding flow and goes straight to the user center; only the login
            // source shows this button.
            skipBtn.setOnClickListener(v -> openUserCenter());
        } else if ("req_bind_from_set_pwd".equals(this.bindSource)) {
            this.requestCode = this.requestCode_bindPwd;
            bind_tips.setText(getString(R.string.xn_set_pwd_hint));
        } else if ("req_bind_from_find".equals(this.bindSource)) {
            this.requestCode = this.requestCode_bindContact;
            bind_tips.setText(getString(R.string.xn_set_pwd_hint));
        }

        getActionBar().setTitle("");
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // The phone and email options pass the same requestCode and bindSource, so either result
        // is handled by the onActivityResult branch chosen in onCreate.
        findViewById(R.id.phoneL).setOnClickListener(v -> BindingPhoneActivity.open(BindEmailOrPhoneSelectionActivity.this,this.requestCode,ConstValue.BindScene.bind_phone, this.bindSource, this.accountId,0));
        findViewById(R.id.emailL).setOnClickListener(v -> BindingEmailActivity.open(BindEmailOrPhoneSelectionActivity.this,this.requestCode,ConstValue.BindScene.bind_email, this.bindSource, this.accountId,0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCode_bindPhone) {//绑定方式成功后，去首页
            if (resultCode == RESULT_OK) {
                openUserCenter();
            }
        } else if (requestCode == requestCode_bindPwd) {//绑定方式成功去设置密码
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("setPwdType", 3);
                startActivityForResult(intent, requestCode_setPwd);

                AnalyticsTracker.getInstance(this).recordPasswordSet("now");
            }
        } else if (requestCode == requestCode_setPwd) {
            if (resultCode == RESULT_OK) {
                // Marks the stored account as having a password, so later reads of the saved
                // account report one.
                AccountApi configStore = AccountApi.instance;
                AccountRes accountRes = configStore.getAccount(this);
                if (accountRes != null) {
                    accountRes.existPassword = true;
                    configStore.saveAccount(this, accountRes);
                }
                Intent intent = new Intent(this, SafeCenterActivity.class);
                startActivity(intent);
                // Finishing removes this selection screen once the safety center is shown; a
                // cancelled password screen also ends the flow here.
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == requestCode_bindContact) {//绑定方式成功
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public final void openUserCenter() {
        // Opens the user center by class name and clears any activities above it if it is already
        // in the task. The countryName flag of the launching intent is passed on as have_country.
        Intent intent = new Intent().setClassName(BindEmailOrPhoneSelectionActivity.this, CloudDataQuery.USER_CENTER);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_login", true);
        intent.putExtra("have_country", getIntent().getBooleanExtra("countryName", false));
        startActivity(intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Pressing back during the login flow counts as skipping, so the user still lands on the
        // user center.
        if ("req_bind_from_login".equals(this.bindSource)) {
            openUserCenter();
        }
    }
}
