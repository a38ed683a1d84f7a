/*
 * Stores the country list returned by the server on the presenter and, when a list arrived, shows
 * the dialing code derived from it, prefixed with "+", in the account input. onPostLogin does
 * nothing here.
 */
package app.verify2;

import app.network.BaseApiCallback;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public  final class CountryCallback extends BaseApiCallback {

    public final VerifyAccountPresenter presenter;

    public CountryCallback(VerifyAccountPresenter presenter, VerifyAccountActivity context) {
        super(context, CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public final void onPostLogin() {

    }

    @Override
    public final void handleResult(Object data, String jsonText) {
        CountryData result = (CountryData) data;
        if (!presenter.m()){
            return;
        }
        // A null result is still assigned, which clears country. Once getCountryCodeWithPrefix has
        // cached a non-empty countryCode, a later list does not change the code that is shown.
        presenter.country = result;
        if (result!=null){
            VerifyAccountActivity activity = (VerifyAccountActivity) presenter.b_3;
            activity.accountInput.setCc(activity.presenter.getCountryCodeWithPrefix());
        }
    }
}
