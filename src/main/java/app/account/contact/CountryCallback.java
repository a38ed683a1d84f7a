/*
 * Receives the country list and stores it on the presenter. When the list is present, it sets the
 * phone field's country code from presenter.getFullPhone.
 */
package app.account.contact;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import app.network.BaseApiCallback;

public final class CountryCallback extends BaseApiCallback {
    public final EmergencyContactPresenter presenter;

    public CountryCallback(EmergencyContactPresenter presenter, BindingEmergencyContactActivity activity) {
        super(activity, CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public void handleResult(Object data, String dataStr) {
        CountryData resData = (CountryData) data;
        final EmergencyContactPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // This is stored before the null check, so a null reply replaces any earlier list.
        // getCountryCode then returns an empty string unless a code is already cached.
        p.countryData = resData;
        if (null != resData && null != resData.countries) {
            BindingEmergencyContactActivity activity = p.getActivity();
            activity.phoneInput.setCc(activity.presenter.getFullPhone());
        }
    }

    /**
     * Nothing is retried after a re-login.
     */
    @Override
    public void onPostLogin() {

    }
}
