/*
 * Shows the username passed in the "username" extra after registration and picks what follows when
 * the screen closes. Tapping the login button marks a login request; finish then closes the login
 * screen and sets SiteConfig.loginAfterRegister. Any other finish hands off to
 * UserUtils.afterRegister.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.SiteConfig;

import common.AppManager;
import common.ToastUtils;

public class RegisterSuccessActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Set only by the login button and read in finish to choose the exit path, so it must be set
     * before finish is called.
     */
    private boolean loginRequested;

    @Override protected void initData() {
        tvId.setText(getIntent().getStringExtra("username"));
    }

    @Override protected void initViews() {

    }

    @Override protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override protected String getTitleText() {
        return getResources().getString(R.string.register_title);
    }

    /**
     * Runs on every close, so the branch is chosen here before super.finish ends the activity.
     */
    @Override public void finish() {
        if (loginRequested) {
            AppManager.INSTANCE.finishActivity(LoginActivity.class);
            SiteConfig.loginAfterRegister = true;
        } else {
            UserUtils.afterRegister(this);
        }
        super.finish();
    }

    @OnClick(R.id.tv_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                ToastUtils.showMessage(this, "success");
                loginRequested = true;
                finish();
                break;
        }
    }
}
