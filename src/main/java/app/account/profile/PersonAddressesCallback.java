/*
 * Receives the address list for the profile screen, stores it as the presenter's items and shows
 * the default address from it; onPostLogin reruns presenter.queryNetworkInfo.
 */
package app.account.profile;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import app.network.BaseApiCallback;

public final class PersonAddressesCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;

    public PersonAddressesCallback(PersonInfoPresenter presenter, PersonInfoActivity activity) {
        super(activity, AddressesListRes.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object obj, String json) {
        AddressesListRes response = (AddressesListRes) obj;
        if (!presenter.m()) {
            return;
        }

        presenter.getActivity().dismissDialog();
        // A null response leaves items as they were, though the dialog is still closed.
        if (response != null) {
            presenter.items = response.addresses;
            presenter.getActivity().showDefaultAddress(presenter.items);
        }
    }

    @Override
    public final void onPostLogin() {
        // Nothing is requested again once the screen is gone.
        if (!presenter.m()) {
            return;
        }

        presenter.queryNetworkInfo();
    }
}
