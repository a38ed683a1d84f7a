/*
 * Opens the privacy policy in the web view screen, then logs the click with the stored policy
 * version. A URL saved in preferences named after the package is preferred, with a string resource
 * as fallback.
 */
package app.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import analytics.AnalyticsTracker;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.ui.common.ClickCallback;

public final class PrivacyPolicyClickListener implements ClickCallback {
    public final LoginActivity activity;

    public PrivacyPolicyClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception is logged and swallowed, so a failing click does nothing visible; if
        // openUrl throws, no event is logged.
        try {
            LoginActivity loginActivity = this.activity;
            // Mode 0 opens the private preferences file named after the package.
            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences(loginActivity.getPackageName(), 0);
            String string = sharedPreferences.getString("ext_privacy_policy_url", "");
            int i = this.activity.uiConfig.extPrivacyRes;
            LoginActivity loginActivity2 = this.activity;
            // A missing or empty stored URL falls back to the resource.
            if (TextUtils.isEmpty(string)) {
                string = loginActivity2.getString(this.activity.uiConfig.extPrivacyUrl);
            }
            WebViewActivity.openUrl(loginActivity2, string, i);
            String string2 = sharedPreferences.getString("ext_privacy_policy_version", "");
            Bundle bundle = new Bundle();
            // The version is "" when none is saved.
            bundle.putString("ext_pv", string2);
            AnalyticsTracker.getInstance(this.activity).logEvent(bundle, "privacy_policy_cl");
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }
}
