/*
 * Handles the reply to a tagged request. While the presenter's m() holds, it marks the key applied
 * through AccountApi, and for the TAG_LOGIN tag it continues the login through the presenter.
 */
package account2;

import app.network.BaseApiCallback;
import account.AccountApi;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class ActionCallback extends BaseApiCallback {
    public final LoginPresenter presenter;

    public ActionCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, String str) {
        super(loginActivity, str, BaseData.class);
        this.presenter = loginPresenter;
    }

    @Override
    public final void handleResult(Object obj, String str) {
        BaseData baseData = (BaseData) obj;
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        // The key is marked applied on every success. The login continues only when the result tag is
        // "TAG_LOGIN".
        AccountApi.instance.setKeyApplied(loginPresenter.getActivity());
        if ("TAG_LOGIN".equals(str)) {
            loginPresenter.submitLogin();
        }
    }

    /**
     * Left empty, so unlike the login, token and captcha callbacks, this one sends no request
     * again from onPostLogin.
     */
    @Override
    public final void onPostLogin() {
    }
}
