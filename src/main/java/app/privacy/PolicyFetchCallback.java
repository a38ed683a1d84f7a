/*
 * Handles the privacy centre's policy response by opening one of its URLs in a web view on the
 * presenter's screen. After a login, it asks the presenter to load the same policy type again.
 */
package app.privacy;

import app.network.BaseApiCallback;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.PolicyRes;

public final class PolicyFetchCallback extends BaseApiCallback {
    public final PrivacyCenterPresenter delegate;
    public final String type;

    public PolicyFetchCallback(PrivacyCenterPresenter accountActivityPresenter, PrivacyCenterActivity activity, String tag, String type) {
        super(activity, tag, PolicyRes.class);
        this.delegate = accountActivityPresenter;
        this.type = type;
    }

    /**
     * Does nothing once the presenter has no screen. The str argument picks the URL: "usage" opens
     * usageUrl, "policy" opens privacyUrl, and any other value, including null, opens faqUrl.
     */
    @Override
    public final void handleResult(Object obj, String str) {
        PolicyRes policyRes = (PolicyRes) obj;
        PrivacyCenterPresenter accountActivityPresenter = this.delegate;
        if (accountActivityPresenter.m()) {
            accountActivityPresenter.getPrivacyActivity().dismissDialog();
            PrivacyCenterActivity privacyActivity = accountActivityPresenter.getPrivacyActivity();
            if ("usage".equals(str)) {
                WebViewActivity.openUrl(privacyActivity, policyRes.usageUrl, R.string.xn_user_agreement);
                return;
            }
            if ("policy".equals(str)) {
                WebViewActivity.openUrl(privacyActivity, policyRes.privacyUrl, R.string.xn_privacy_policy);
            } else {
                WebViewActivity.openUrl(privacyActivity, policyRes.faqUrl, R.string.xn_faq);
            }
        }
    }

    /**
     * Repeats the request with the type stored at construction, not with the string passed to
     * handleResult.
     */
    @Override
    public final void onPostLogin() {
        PrivacyCenterPresenter accountActivityPresenter = this.delegate;
        if (accountActivityPresenter.m()) {
            accountActivityPresenter.loadPolicy(this.type);
        }
    }
}
