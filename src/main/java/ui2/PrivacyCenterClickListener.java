/*
 * On a click, opens the privacy center screen from the login activity; the clicked view is
 * ignored.
 */
package ui2;

import android.content.Intent;
import android.view.View;

import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;


public final class PrivacyCenterClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public PrivacyCenterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Intent intent = new Intent(loginActivity, PrivacyCenterActivity.class);
        // This listener always passes the is_oobe extra as false.
        intent.putExtra("is_oobe", false);
        loginActivity.startActivity(intent);
    }
}
