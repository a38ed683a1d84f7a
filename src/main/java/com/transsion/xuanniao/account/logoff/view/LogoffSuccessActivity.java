package com.transsion.xuanniao.account.logoff.view;

import android.os.Bundle;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import app.listeners.LogoffSuccessClickListener;

/**
 * Shown once the account is deleted; its button goes back to the user centre.
 */
public class LogoffSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xn_activity_logoff_success);
        if (getActionBar() != null) {
            getActionBar().setTitle(R.string.xn_account_logout);
        }
        findViewById(R.id.okButton).setOnClickListener(new LogoffSuccessClickListener(this));
    }
}
