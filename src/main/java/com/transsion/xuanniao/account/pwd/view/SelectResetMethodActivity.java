/*
 * Screen where the user picks phone or email to reset a forgotten password. Both buttons share one
 * click listener that is given this activity, and the chosen verification screen reports back to
 * onActivityResult. A successful verification opens SetPwdActivity in reset mode with the returned
 * ticket and code; once that screen saves the new password, the contact is passed back to this
 * screen's caller. phone and email are kept in fields between those two results.
 */
package com.transsion.xuanniao.account.pwd.view;


import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import app.click.SelectResetMethodClickListener;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import analytics.AnalyticsTracker;

public class SelectResetMethodActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Request codes that route results in onActivityResult: the first two belong to the phone and
     * email verification screens, the third to the password-setting screen.
     */
    public final int phoneRequestCode = 2001;
    public final int emailRequestCode = 2002;
    public final int setPwdRequestCode = 2003;

    public String phone;
    public String email;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_select_reset_method);
        AnalyticsTracker.getInstance(this).trackEvent(null, "forgot_password_show");

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setCustomView(R.layout.xn_action_bar);
        TextView tvTitle = actionBar.getCustomView().findViewById(R.id.title);
        tvTitle.setText(getString(R.string.xn_forget_pwd_title));
        // The question icon in the custom action bar opens the privacy center.
        actionBar.getCustomView().findViewById(R.id.questionImage).setOnClickListener(
                v -> startActivity(new Intent(this, PrivacyCenterActivity.class)));

        SelectResetMethodClickListener clickListener = new SelectResetMethodClickListener(this);
        findViewById(R.id.phoneButton).setOnClickListener(clickListener);
        findViewById(R.id.emailButton).setOnClickListener(clickListener);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);

        scrollView.setUp();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After verification succeeds, the contact is stored in fields because it is needed again
        // when the password screen returns; setPwdType 1 makes SetPwdActivity read email, phone,
        // ticket and verification_code as a reset.
        if (requestCode == emailRequestCode || requestCode == phoneRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                phone = data.getStringExtra("phone");
                email = data.getStringExtra("email");

                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("setPwdType", 1);
                intent.putExtra("email", email);
                intent.putExtra("phone", phone);
                intent.putExtra("ticket", data.getStringExtra("ticket"));
                intent.putExtra("verification_code", data.getStringExtra("verification_code"));
                startActivityForResult(intent, setPwdRequestCode);
                return;
            } else if (resultCode == 1001) {
                finish();
            }
        }

        if (requestCode == setPwdRequestCode) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();

                // Keeps only the second dash-separated part, so "44-12345" becomes "12345"; an
                // empty phone or email is left out of the result intent entirely.
                if(!TextUtils.isEmpty(phone)){
                    if (phone.contains("-")){
                        String[] phones = phone.split("-");
                        if (phones.length > 1){
                            phone = phones[1];
                        }
                    }

                    intent.putExtra("phone", phone);
                }

                if(!TextUtils.isEmpty(email)){
                    intent.putExtra("email", email);
                }

                // The caller receives RESULT_OK together with the contact; any other result from
                // the password screen leaves this screen open.
                setResult(resultCode, intent);
                finish();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
