/*
 * Opens the user agreement in the web view screen and logs the click with the stored agreement
 * version. A URL saved in preferences named after the package is preferred, and a uiConfig string
 * resource is the fallback.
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

public final class UserAgreementClickListener implements ClickCallback {
    public final LoginActivity activity;

    public UserAgreementClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // Every exception is caught and logged, so the click never crashes the login screen; a
        // failure before logEvent means no event is sent.
        try {
            LoginActivity loginActivity = this.activity;
            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences(loginActivity.getPackageName(), 0);
            String string = sharedPreferences.getString("ext_user_agreement_url", "");
            int i = this.activity.uiConfig.extAgreementRes;
            LoginActivity loginActivity2 = this.activity;
            // An empty or absent stored URL falls back to the resource.
            if (TextUtils.isEmpty(string)) {
                string = loginActivity2.getString(this.activity.uiConfig.extAgreementUrl);
            }
            WebViewActivity.openUrl(loginActivity2, string, i);
            String string2 = sharedPreferences.getString("ext_user_agreement_version", "");
            Bundle bundle = new Bundle();
            // The version is "" when none is saved; the event name differs from the privacy policy
            // click.
            bundle.putString("ext_uav", string2);
            AnalyticsTracker.getInstance(this.activity).logEvent(bundle, "user_agreement_cl");
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }
}
