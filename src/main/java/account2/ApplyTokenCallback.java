/*
 * Takes the ApplyTokenRes reply and uses its token to open a bind page in a browser. handleResult
 * stores the auth type and token on the login activity. It then builds the page address from a
 * host that depends on the environment plus query parameters, and starts a VIEW intent. showError
 * and handleResult do nothing unless the presenter's m() holds. onPostLogin asks the presenter to
 * apply for a token again with the same auth type.
 */
package account2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.network.BaseApiCallback;
import app.util4.AppUtils;
import account.session.PalmIdConstants;
import gslb.GslbHelper;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.ApplyTokenRes;

public final class ApplyTokenCallback extends BaseApiCallback {
    public final int authType;
    public final LoginActivity activity;
    public final LoginPresenter presenter;

    /**
     * Two activities are passed in: the first goes to the base class, and the second only supplies
     * the string for the network-unavailable toast.
     */
    public ApplyTokenCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, int i, LoginActivity loginActivity2) {
        super(loginActivity, ApplyTokenRes.class);
        this.presenter = loginPresenter;
        this.authType = i;
        this.activity = loginActivity2;
    }

    @Override
    public final void showError(BaseData baseData, String str) {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        super.showError(baseData, str);
    }

    @Override
    public final void handleResult(Object obj, String str) {
        ApplyTokenRes applyTokenRes = (ApplyTokenRes) obj;
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.getActivity().dismissDialog();
        // A null reply carries no token, so the user sees a network-unavailable toast and no
        // browser opens.
        if (applyTokenRes == null) {
            loginPresenter.getActivity().showToast(this.activity.getString(R.string.xn_net_unavailable));
            return;
        }
        LoginActivity loginActivity = (LoginActivity) loginPresenter.b_3;
        String token = applyTokenRes.getToken();
        loginActivity.thirdPartyType = this.authType;
        loginActivity.thirdPartyToken = token;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The intent is pinned to the com.android.chrome package only when that app is
            // installed; otherwise the system chooses a handler for the VIEW intent.
            if (AppUtils.isChromeInstalled(loginActivity)) {
                intent.setPackage("com.android.chrome");
            }
            StringBuilder sb = new StringBuilder();
            // defaultRadius picks the host: 1 or 2 gives the test host, 3 the pre-release host,
            // and any other value the production host. The chosen base is then passed through
            // GslbHelper.resolveUrl.
            int i = AppUtils.defaultRadius;
            sb.append(GslbHelper.resolveUrl((i == 1 || i == 2) ? "https://test-auth-account.example" : i == 3 ? "https://pre-auth-account.example" : "https://auth-account.example", true));
            // The query carries actionType=0, the auth type just stored on the activity, the
            // token, the configured app id from PalmIdConstants and this app's package name; for
            // example, auth type 2 yields authType=2 followed by authToken=<token>.
            sb.append("/auth-page/authBind?actionType=0&authType=");
            sb.append(loginActivity.thirdPartyType);
            sb.append("&authToken=");
            sb.append(token);
            sb.append("&clientId=");
            sb.append(PalmIdConstants.palmIdOption.appId);
            sb.append("&pkgName=");
            sb.append(loginActivity.getPackageName());
            intent.setData(Uri.parse(sb.toString()));
            loginActivity.startActivity(intent);
        } catch (Exception e) {
            loginActivity.showToast(loginActivity.getString(R.string.xn_browser_unavailable));
            Log.d("com.example.id.log", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onPostLogin() {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.applyToken(this.authType);
    }
}
