/*
 * Passes a login-device-list response to the presenter's b_3 view cast to LogoffActivity, each
 * handler returning early when presenter.m() is false. Success shows the devices and dismisses the
 * dialog; an error dismisses the dialog and passes a null list; onPostLogin restarts
 * presenter.startLogoffFlow.
 */
package account.logoff2;

import app.network.BaseApiCallback;
import app.privacy.AccountActivityPresenter;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.model.data.LoginDeviceListRes;

public final class LoginDeviceListCallback extends BaseApiCallback {
    public final AccountActivityPresenter presenter;

    public LoginDeviceListCallback(AccountActivityPresenter presenter, LogoffActivity view) {
        super(view, LoginDeviceListRes.class);
        this.presenter = presenter;
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) return;
        presenter.startLogoffFlow();
    }

    @Override
    public final void handleResult(Object bean, String traceId) {
        LoginDeviceListRes res = (LoginDeviceListRes) bean;
        if (!presenter.m()) return;
        ((LogoffActivity) presenter.b_3).showDeviceList(res);
        presenter.getLogoffActivity().dismissDialog();
    }
    @Override
    public final void showError(BaseData error, String message) {
        if (!presenter.m()) return;
        // The dialog is dismissed before the null list is shown, the reverse of the order used on
        // success.
        presenter.getLogoffActivity().dismissDialog();
        ((LogoffActivity) presenter.b_3).showDeviceList(null);
    }
}
