/*
 * On a click, logs a privacy_policy_cl event and opens the privacy policy URL in a web view titled
 * with the privacy policy string. When no URL is known, it asks the presenter to fetch the policy
 * instead.
 */
package ui2;

import android.text.TextUtils;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.PrivacyAgreementMap;

import java.util.Objects;

import account2.LoginPresenter;
import analytics.AnalyticsTracker;
import app.ui.common.ClickCallback;

public final class PrivacyPolicyClickListener implements ClickCallback {

    public final LoginActivity activity;

    public PrivacyPolicyClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        AnalyticsTracker.getInstance(loginActivity).logEvent(null, "privacy_policy_cl");
        String privacyUrl = PrivacyAgreementMap.getPrivacyUrl(loginActivity);
        // TextUtils.isEmpty is true for both null and empty URLs; in that case fetchPolicy gets
        // the key Policy and no page opens here.
        if (TextUtils.isEmpty(privacyUrl)) {
            LoginPresenter loginPresenter = loginActivity.presenter;
            // requireNonNull throws NullPointerException at once if the activity has no presenter.
            Objects.requireNonNull(loginPresenter);
            loginPresenter.fetchPolicy("Policy");
            return;
        }
        WebViewActivity.openUrl(loginActivity, privacyUrl, R.string.xn_privacy_policy);
    }
}
