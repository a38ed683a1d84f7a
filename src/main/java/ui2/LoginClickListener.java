/*
 * On a click, calls cancelAuth(true) on the LoginActivity it was built with. The clicked view is
 * ignored, so one listener can serve any view.
 */
package ui2;

import android.view.View;

import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.cancelAuth(true);
    }
}
