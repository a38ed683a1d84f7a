/*
 * Receives the parsed address list for AddressPresenter and, when the screen still lives, closes
 * the loading dialog and shows the list; onPostLogin repeats the load without a dialog.
 */
package app.account.profile;

import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import app.network.BaseApiCallback;

/**
 * 获取地址列表回调
 */
public final class AddressListCallback extends BaseApiCallback {
    public final AddressPresenter presenter;

    public AddressListCallback(AddressPresenter presenter, MyAddressActivity activity) {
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
        // Replaces the presenter's list rather than merging into it; the remove callback later
        // deletes entries from this same list object.
        presenter.addresses = response.addresses;
        presenter.getActivity().showAddresses(presenter.addresses);
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }

        presenter.loadAddresses(false);
    }
}
