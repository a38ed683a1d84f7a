/*
 * Applies a successful remove to the presenter's cached list and redraws it; onPostLogin sends the
 * same remove again through the presenter.
 */
package app.account.profile;

import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import app.network.BaseApiCallback;

public final class AddressRemoveCallback extends BaseApiCallback {
    public final AddressPresenter presenter;
    public final String addressId;

    public AddressRemoveCallback(AddressPresenter presenter, MyAddressActivity activity, String idParam) {
        super(activity, BaseData.class);
        this.presenter = presenter;
        this.addressId = idParam;
    }

    @Override
    public final void handleResult(Object obj, String json) {
        if (!presenter.m()) {
            return;
        }

        presenter.getActivity().dismissDialog();
        // Removes only the first entry whose id equals addressId; if none matches, the list is
        // shown unchanged. Results that arrive after the screen is gone are dropped.
        for (int i = 0; i < presenter.addresses.size(); i++) {
            if (presenter.addresses.get(i).id.equals(addressId)) {
                presenter.addresses.remove(i);
                break;
            }
        }

        presenter.getActivity().showAddresses(presenter.addresses);
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }

        presenter.removeAddress(addressId);
    }
}
