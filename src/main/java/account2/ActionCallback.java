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
        // The session is cleared on every success. The login continues only when the result tag is
        // "login".
        AccountApi.instance.setKeyApplied(loginPresenter.getActivity());
        if ("login".equals(str)) {
            loginPresenter.continueLogin();
        }
    }

    @Override
    public final void onPostLogin() {
    }
}
