/*
 * Handles the server's answer to a verification-code login. A failure is logged with the time
 * elapsed since presenter.timerStart and then shown on the screen according to its error code. A
 * success is logged, saved through LoginPresenter.saveLoginState and handed to LoginActivity.
 * onPostLogin repeats the login. Each entry point returns early unless presenter.m() returns true.
 */
package account2;

import android.widget.TextView;

import analytics.AnalyticsTracker;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.LoginRes;
import app.network.BaseApiCallback;

public final class LoginCallback2 extends BaseApiCallback {

    /**
     * Passed unchanged to LoginPresenter.saveLoginState when the login succeeds.
     */
    public final String tag;

    public final LoginPresenter presenter;

    public LoginCallback2(LoginPresenter loginPresenter, LoginActivity loginActivity, String permissionTag) {
        super(loginActivity, LoginRes.class);
        presenter = loginPresenter;
        tag = permissionTag;
    }

    @Override
    public final void showError(BaseData baseData, String error) {
        if (presenter.m()) {
            // A failure is logged with status 0, the server code as text and the elapsed
            // milliseconds. For example, timerStart 1000 and a current time of 3500 log 2500.
            AnalyticsTracker.getInstance(presenter.getActivity())
                    .logLoginResult(presenter.getLoginType(), System.currentTimeMillis() - presenter.timerStart, 0, String.valueOf(baseData.code));
            presenter.getActivity().dismissDialog();
            // Both 400100 and 400410 mark the entered code as wrong. 400410 also shows the help
            // tip under the input.
            if (baseData.code == 400100) {
                ((LoginActivity) presenter.b_3).showCodeError();
            } else if (baseData.code == 400410) {
                ((LoginActivity) presenter.b_3).showCodeError();
                LoginActivity activity = (LoginActivity) presenter.b_3;
                TextView errorTipView = activity.codeHelpTips;
                if (errorTipView != null) {
                    // The error tip is set up only on its first display. The flag keeps later
                    // 400410 errors from running setHelpText again.
                    if (!activity.codeHelpShown) {
                        activity.setHelpText(errorTipView);
                        activity.codeHelpShown = true;
                    }
                    activity.codeHelpTips.setVisibility(TextView.VISIBLE);
                }
            } else {
                super.showError(baseData, error);
            }
        }
    }

    @Override
    public final void handleResult(Object t, String headMessage) {
        LoginRes loginRes = (LoginRes) t;
        if (!presenter.m()) {
            return;
        }
        presenter.getActivity().dismissDialog();
        // The result is logged with status 1 and an empty code before the response body is
        // checked.
        AnalyticsTracker.getInstance(presenter.getActivity())
                .logLoginResult(presenter.getLoginType(), System.currentTimeMillis() - presenter.timerStart, 1, "");
        // A response with no body or no account is reported as a network problem, and nothing is
        // saved.
        if (loginRes == null || loginRes.account == null) {
            presenter.getActivity().showToast(presenter.getActivity().getString(R.string.xn_net_unavailable));
        } else {
            // Login state is saved before the account and before onLoginSuccess. It uses the
            // constructor's tag and zeros for the other two numeric arguments.
            LoginPresenter.saveLoginState(presenter, loginRes, 0, tag, 0);
            ((LoginActivity) presenter.b_3).saveAccount(loginRes.account);
            String eventType = loginRes.token.eventType;
            ((LoginActivity) presenter.b_3).onLoginSuccess(loginRes);
        }
    }

    /**
     * Sends the login request again.
     */
    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }
        presenter.loginByCode();
    }
}
