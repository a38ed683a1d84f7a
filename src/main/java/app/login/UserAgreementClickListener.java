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

public final class UserAgreementClickListener implements ViewClickListener {
    public final LoginActivity activity;

    public UserAgreementClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // ui.ViewClickListener
    public void onClick(View view) {
        // Any exception is only logged; if it comes after openUrl, the page is shown but no event
        // is reported.
        try {
            LoginActivity loginActivity = this.activity;
            // Reads the private (mode 0) preferences file named after the package.
            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences(loginActivity.getPackageName(), 0);
            String string = sharedPreferences.getString("ext_user_agreement_url", "");
            int i = this.activity.agreementConfig.userAgreementTitleRes;
            LoginActivity loginActivity2 = this.activity;
            // A stored URL overrides the bundled one; a missing or empty value falls back to the
            // resource. The title always comes from the resource.
            if (TextUtils.isEmpty(string)) {
                string = loginActivity2.getString(this.activity.agreementConfig.userAgreementUrlRes);
            }
            WebViewActivity.openUrl(loginActivity2, string, i);
            String string2 = sharedPreferences.getString("ext_user_agreement_version", "");
            Bundle bundle = new Bundle();
            bundle.putString("ext_uav", string2);
            EventReporter eventReporter = new EventReporter("user_agreement_cl", 7710);
            eventReporter.setParams(bundle);
            eventReporter.report();
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }
}
