/*
 * Handles the login reply for a third-party auth token. Its success path follows LoginCallback's,
 * but analytics use the supplied eventName rather than the presenter's login type. State is saved
 * with the auth type and empty input. Errors go straight to the base class and are then logged
 * with the error code. onPostLogin repeats loginByThirdParty with the same auth type and extra
 * value.
 */
package account2;

import app.network.BaseApiCallback;
import analytics.AnalyticsTracker;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.LoginRes;

public final class LoginTokenCallback extends BaseApiCallback {
    public final LoginPresenter presenter;
    public final String eventName;
    public final int authType;
    public final LoginActivity activity;
    public final String extra;

    /**
     * The first activity goes to the base class; the second only supplies the string for the
     * network-unavailable toast.
     */
    public LoginTokenCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, String eventName, int authType, LoginActivity loginActivity2, String extra) {
        super(loginActivity, LoginRes.class);
        this.presenter = loginPresenter;
        this.eventName = eventName;
        this.authType = authType;
        this.activity = loginActivity2;
        this.extra = extra;
    }

    @Override
    public final void showError(BaseData baseData, String str) {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        super.showError(baseData, str);
        // Analytics are logged after the base class shows the error, with status 0 and the error
        // code; no captcha or limit handling happens on this path.
        AnalyticsTracker.getInstance(loginPresenter.getActivity()).trackEvent(this.eventName, System.currentTimeMillis() - loginPresenter.timerStart, 0, String.valueOf(baseData.code));
    }

    @Override
    public final void handleResult(Object obj, String str) {
        LoginRes loginRes = (LoginRes) obj;
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        AnalyticsTracker.getInstance(loginPresenter.getActivity()).trackEvent(this.eventName, System.currentTimeMillis() - loginPresenter.timerStart, 1, "");
        loginPresenter.getActivity().dismissDialog();
        // A missing account counts as failure, so nothing is saved and no success is reported.
        if (loginRes == null || loginRes.account == null) {
            loginPresenter.getActivity().showToast(this.activity.getString(R.string.xn_net_unavailable));
            return;
        }
        LoginPresenter.saveLoginState(loginPresenter, loginRes, this.authType, "", 0);
        ((LoginActivity) loginPresenter.b_3).saveAccount(loginRes.account);
        String eventType = loginRes.token.eventType;
        ((LoginActivity) loginPresenter.b_3).onLoginSuccess(loginRes);
    }

    @Override
    public final void onPostLogin() {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.loginByThirdParty(this.authType, this.extra);
    }
}
