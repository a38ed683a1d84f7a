/*
 * On click, starts the privacy center screen from the login activity, with no extras and no
 * analytics event.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;

import app.ui.common.ClickCallback;

public final class PrivacyCenterClickListener implements ClickCallback {
    public final LoginActivity activity;

    public PrivacyCenterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // The activity itself is the context, so the new screen joins the login task.
        this.activity.startActivity(new Intent(this.activity, PrivacyCenterActivity.class));
    }
}
