/*
 * Opens the developer policy page in the web view screen and logs the click.
 */
package app.login;

import android.os.Bundle;
import android.view.View;

import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import analytics.AnalyticsTracker;
import app.ui.common.ClickCallback;

public final class DeveloperPolicyClickListener implements ClickCallback {
    public final LoginActivity activity;

    public DeveloperPolicyClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // The URL always comes from the uiConfig string resource; no stored URL is consulted here.
        WebViewActivity.openUrl(this.activity, this.activity.getString(this.activity.uiConfig.extDeveloperUrl), this.activity.uiConfig.extDeveloperRes);
        // The version is read from preferences named after the package and is "" if none is saved.
        // The event name matches the privacy policy click, so only the ext_dpv key tells the two
        // apart.
        String string = this.activity.getSharedPreferences(this.activity.getPackageName(), 0).getString("ext_developer_policy_version", "");
        Bundle bundle = new Bundle();
        bundle.putString("ext_dpv", string);
        AnalyticsTracker.getInstance(this.activity).logEvent(bundle, "privacy_policy_cl");
    }
}
