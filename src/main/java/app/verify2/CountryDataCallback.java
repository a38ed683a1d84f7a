/*
 * Applies the country list from the server to the phone-verify screen: it stores the data in the
 * presenter and, when present, puts the country code with a leading "+" into the phone input.
 * Errors get the base class handling, and onPostLogin does nothing.
 */
package app.verify2;

import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import app.network.BaseApiCallback;

public final class CountryDataCallback extends BaseApiCallback {

    public final VerifyPhonePresenter presenter;

    public CountryDataCallback(VerifyPhonePresenter verifyPhonePresenter, VerifyPhoneActivity verifyPhoneActivity) {
        super(verifyPhoneActivity, CountryData.class);
        this.presenter = verifyPhonePresenter;
    }

    @Override
    public final void onPostLogin() {
    }

    @Override // app.network.BaseApiCallback
    public final void handleResult(Object obj, String str) {
        CountryData countryData = (CountryData) obj;
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (verifyPhonePresenter.m()) {
            // Stored even when null; getCountryCode then passes null countries to
            // CountryData.getCountryCode.
            verifyPhonePresenter.countryData = countryData;
            if (countryData != null) {
                VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
                // getCountryCodeWithPlus only computes a code while countryCode is empty, so a
                // code chosen earlier is kept and this data is not used to replace it.
                verifyPhoneActivity.phoneInput.setCc(verifyPhoneActivity.verifyPhonePresenter.getCountryCodeWithPlus());
            }
        }
    }
}
