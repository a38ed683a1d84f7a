/*
 * Receives the country data and stores it in the presenter as selectedCountry; when data is
 * present, it sets the phone input's dial code to the presenter's formatted "+code" value.
 */
package account.bindphone.presenter;

import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import app.network.BaseApiCallback;

public final class CountryCallback extends BaseApiCallback {
    public final BindPhonePresenter presenter;

    public CountryCallback(BindPhonePresenter p, BindingPhoneActivity a) {
        super(a, CountryData.class);
        this.presenter = p;
    }

    @Override
    public final void handleResult(Object userData, String extra) {
        CountryData data = (CountryData) userData;
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        // Stored even when null, in which case getCountryCode returns an empty string unless a
        // code is already cached.
        p.selectedCountry = data;
        if (data != null) {
            BindingPhoneActivity activity = p.getActivity();
            String cc = activity.presenter.getFormattedDialCode();
            activity.phoneInput.setCc(cc);
        }
    }

    /**
     * Nothing is requested again after a login.
     */
    @Override
    public final void onPostLogin() {
    }
}
