package usercenter;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import app.network.BaseApiCallback;
import center.UserCenterPresenter;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;

/**
 * The account centre's sign-out request: once the server has ended the session, the screen signs
 * out locally and closes; a failure leaves the account signed in.
 */
public final class LogoutRequestCallback extends BaseApiCallback {
    public final UserCenterPresenter presenter;

    public LogoutRequestCallback(UserCenterPresenter presenter, UserCenterActivity activity) {
        super(activity, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object result, String apiPath) {
        if (!presenter.hasView()) {
            return;
        }
        presenter.getActivity().dismissDialog();
        presenter.getActivity().logout();
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.hasView()) {
            return;
        }
        presenter.logout(false);
    }
}
