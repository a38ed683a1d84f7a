/*
 * Handles country data read from the cache for the country picker. A cached list is shown at once,
 * and a network reload starts when its age, measured from baseTime, exceeds validity. With no
 * cached data, the presenter loads from the network straight away. Nothing happens once the
 * presenter's picker is gone.
 */
package account2;

import country.CountryView;

import app.network.BaseApiCallback;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.util.ArrayList;

public final class CountryListCacheCallback extends BaseApiCallback {
    public final CountryPresenter presenter;

    public CountryListCacheCallback(CountryPresenter countryPresenter, CountrySelectActivity activity) {
        super(activity, CountryData.class);
        this.presenter = countryPresenter;
    }

    @Override
    public final void handleResult(Object obj, String str) {
        CountryData countryData = (CountryData) obj;
        CountryPresenter countryPresenter = this.presenter;
        if (!countryPresenter.m()) {
            return;
        }
        // countryData is replaced even by null, so a cache read that yields nothing clears any
        // earlier data before the reload.
        countryPresenter.countryData = countryData;
        if (countryData != null) {
            CountrySelectActivity countrySelectActivity = (CountrySelectActivity) ((CountryView) countryPresenter.b_3);
            ArrayList<CountryData.Country> arrayList = countryData.countries;
            countrySelectActivity.showCountries(arrayList);
            // The cached list is reloaded once it is older than its validity period
            if (Math.abs(System.currentTimeMillis() - countryPresenter.countryData.baseTime) > countryPresenter.countryData.validity) {
                // Example: baseTime an hour ago and a validity of 1800000 ms gives an age of
                // 3600000 > 1800000, so a reload follows the list already shown; Math.abs also
                // counts a baseTime in the future as age.
                countryPresenter.loadCountries();
                return;
            } else {
                return;
            }
        }
        countryPresenter.loadCountries();
    }

    @Override
    public final void onPostLogin() {
    }
}
