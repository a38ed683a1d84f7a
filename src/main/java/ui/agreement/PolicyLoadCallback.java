/*
 * Receives a policy response for a UserCenterActivity, parsed as PolicyRes by BaseApiCallback.
 * handleResult closes the activity's progress dialog and opens either the usage URL or the privacy
 * URL. onPostLogin re-requests the stored policyType through the owner SessionRecord.
 */
package ui.agreement;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.PolicyRes;

import app.network.BaseApiCallback;

import app.palm.http.SessionRecord;

public final class PolicyLoadCallback extends BaseApiCallback {
  public final SessionRecord owner;
  public final String policyType;

  public PolicyLoadCallback(
      SessionRecord owner, UserCenterActivity activity, String url, String policyType) {
    super(activity, url, PolicyRes.class);
    this.owner = owner;
    this.policyType = policyType;
  }

  @Override
  public final void handleResult(Object result, String msg) {
    PolicyRes res = (PolicyRes) result;
    // owner.value must be a UserCenterActivity, because it is cast before its dialog is dismissed.
    BaseActivity activity = (UserCenterActivity) owner.value;
    activity.dismissDialog();
    // Any message other than "usage", including null, opens the privacy policy.
    if ("usage".equals(msg)) {
      WebViewActivity.openUrl(activity, res.usageUrl, R.string.xn_user_agreement);
    } else {
      WebViewActivity.openUrl(activity, res.privacyUrl, R.string.xn_privacy_policy);
    }
  }

  @Override
  public final void onPostLogin() {
    owner.requestPolicy(policyType);
  }
}
