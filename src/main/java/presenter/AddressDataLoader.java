/*
 * Receives the country list for the address form and stores it on the presenter. It then sets the
 * phone input's prefix from getDialingCode, for example "+234". On first arrival, that call may
 * derive the device's code from this list.
 */
package presenter;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import app.network.BaseApiCallback;

/** Keeps the loaded country list on the address form's presenter, and shows the phone's code. */
public final class AddressDataLoader extends BaseApiCallback {
    public final EditAddressPresenter presenter;

    public AddressDataLoader(EditAddressPresenter presenter, EditAddressActivity activity) {
        super(activity, CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object data, String flag) {
        // An answer arriving with no screen held is dropped.
        if (!presenter.m()) {
            return;
        }
        presenter.countryData = (CountryData) data;
        presenter.getActivity().phoneInput.setCc(presenter.getDialingCode());
    }

    @Override
    public final void onPostLogin() {
    }
}
