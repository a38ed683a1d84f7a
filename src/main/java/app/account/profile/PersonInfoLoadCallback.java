/*
 * Receives the account profile, keeps it on the presenter, saves it through AccountApi and redraws
 * the profile screen; onPostLogin fetches it again with a null argument.
 */
package app.account.profile;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;
import app.network.BaseApiCallback;

public final class PersonInfoLoadCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;

    public PersonInfoLoadCallback(PersonInfoPresenter presenter, PersonInfoActivity activity) {
        super(activity, null, AccountRes.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object obj, String json) {
        AccountRes response = (AccountRes) obj;

        if (!presenter.m()) {
            return;
        }

        presenter.getActivity().dismissDialog();
        // A null response keeps the previous cached account, which is still saved and shown, so
        // the screen falls back to the last known profile.
        if (response != null) presenter.accountRes = response;
        AccountApi.instance.saveAccount(presenter.getActivity(), presenter.accountRes);
        presenter.getActivity().showAccount(presenter.accountRes);
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }

        presenter.fetchAccountInfo(null);
    }
}
