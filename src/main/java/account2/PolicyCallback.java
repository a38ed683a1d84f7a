/*
 * Opens a policy page once the policy addresses arrive. The response carries both URLs, and
 * headMessage decides which one the in-app web view shows. onPostLogin fetches again with the
 * stored key. Both methods return early unless presenter.m() returns true.
 */
package account2;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.PolicyRes;
import app.network.BaseApiCallback;

public final class PolicyCallback extends BaseApiCallback {

    /**
     * The key passed back to presenter.fetchPolicy when the request is repeated.
     */
    public final String policyKey;

    public final LoginPresenter presenter;

    public PolicyCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, String tag,
                          String fetchPolicyTag) {
        super(loginActivity, tag, PolicyRes.class);
        presenter = loginPresenter;
        policyKey = fetchPolicyTag;
    }

    @Override
    public final void handleResult(Object t, String headMessage) {
        PolicyRes policyRes = (PolicyRes) t;
        if (!presenter.m()) {
            return;
        }
        presenter.getActivity().dismissDialog();
        LoginActivity activity = (LoginActivity) presenter.b_3;
        // Only the exact value usage opens the user agreement. Any other headMessage, including
        // null, opens the privacy policy.
        if ("usage".equals(headMessage)) {
            WebViewActivity.openUrl(activity, policyRes.usageUrl, R.string.xn_user_agreement);
        } else {
            WebViewActivity.openUrl(activity, policyRes.privacyUrl, R.string.xn_privacy_policy);
        }
    }

    /**
     * Fetches the policy again.
     */
    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }
        presenter.fetchPolicy(policyKey);
    }
}
