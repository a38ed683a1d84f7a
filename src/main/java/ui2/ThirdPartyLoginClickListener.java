/*
 * On a press of the dialog button it is attached to, logs a login_by_tp_button_cl event with
 * button set to open and the stored account name. It then asks the presenter for a token of the
 * stored login type; the button index is ignored.
 */
package ui2;

import android.content.DialogInterface;
import android.os.Bundle;

import com.transsion.xuanniao.account.login.view.LoginActivity;

import analytics.AnalyticsTracker;

public final class ThirdPartyLoginClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;
    public final String account;
    public final int loginType;

    public ThirdPartyLoginClickListener(LoginActivity loginActivity, String account, int loginType) {
        this.activity = loginActivity;
        this.account = account;
        this.loginType = loginType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginActivity loginActivity = this.activity;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(loginActivity);
        String accountName = this.account;
        // getClass throws NullPointerException if getInstance returned null, before the bundle is
        // built.
        tracker.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("button", "open");
        bundle.putString("account", accountName);
        tracker.logEvent(bundle, "login_by_tp_button_cl");
        loginActivity.presenter.applyToken(this.loginType);
    }
}
