package app.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import analytics.EventReporter;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import ui.ViewClickListener;

public final class PrivacyPolicyClickListener implements ViewClickListener {
    public final LoginActivity activity;

    public PrivacyPolicyClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // ui.ViewClickListener
    public void onClick(View view) {
        // Exceptions are logged and swallowed; one thrown after openUrl leaves the page open with
        // no event sent.
        try {
            LoginActivity loginActivity = this.activity;
            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences(loginActivity.getPackageName(), 0);
            String string = sharedPreferences.getString("ext_privacy_policy_url", "");
            int i = this.activity.agreementConfig.privacyPolicyTitleRes;
            LoginActivity loginActivity2 = this.activity;
            // An empty or absent ext_privacy_policy_url falls back to the bundled resource; the
            // title is always the resource one.
            if (TextUtils.isEmpty(string)) {
                string = loginActivity2.getString(this.activity.agreementConfig.privacyPolicyUrlRes);
            }
            WebViewActivity.openUrl(loginActivity2, string, i);
            String string2 = sharedPreferences.getString("ext_privacy_policy_version", "");
            Bundle bundle = new Bundle();
            // Reports the stored policy version under ext_pv, or an empty string when none is
            // stored.
            bundle.putString("ext_pv", string2);
            EventReporter eventReporter = new EventReporter("privacy_policy_cl", 7710);
            eventReporter.setParams(bundle);
            eventReporter.report();
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }
}
