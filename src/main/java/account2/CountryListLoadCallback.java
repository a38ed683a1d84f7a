/*
 * Handles the network reply for the country list. A non-empty list is stamped with the current
 * time as baseTime and stored on the presenter. It is written to the cache on a new background
 * thread through CountryCacheTask, then shown in the picker. Null or empty replies are ignored, so
 * the earlier data stays in place.
 */
package account2;

import country.CountryView;

import app.network.BaseApiCallback;
import app.verify.CacheWorker;
import app.cache.CountryCacheTask;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.util.ArrayList;

public final class CountryListLoadCallback extends BaseApiCallback {
    public final CountryPresenter presenter;

    public CountryListLoadCallback(CountryPresenter countryPresenter, CountrySelectActivity activity) {
        super(activity, CountryData.class);
        this.presenter = countryPresenter;
    }

    @Override
    public final void handleResult(Object obj, String str) {
        CountryData countryData = (CountryData) obj;
        CountryPresenter countryPresenter = this.presenter;
        if (!countryPresenter.m() || countryData == null) {
            return;
        }
        ArrayList<CountryData.Country> arrayList = countryData.countries;
        // An empty list is dropped before anything is stored, so a reply with no countries never
        // replaces data already shown or cached.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        countryPresenter.countryData = countryData;
        // baseTime is the value that CountryListCacheCallback later compares against validity, so
        // it is set before the data goes to the cache.
        countryData.baseTime = System.currentTimeMillis();
        CacheWorker cacheWorker = countryPresenter.cacheWorker;
        CountrySelectActivity activity = (CountrySelectActivity) ((CountryView) countryPresenter.b_3);
        countryData = countryPresenter.countryData;
        cacheWorker.getClass();
        // Caching runs on its own thread so the write does not block the caller; the list is shown
        // without waiting for it to finish.
        new Thread(new CountryCacheTask(7, countryData, activity)).start();
        CountrySelectActivity activity2 = (CountrySelectActivity) ((CountryView) countryPresenter.b_3);
        ArrayList<CountryData.Country> arrayList2 = countryPresenter.countryData.countries;
        activity2.showCountries(arrayList2);
    }

    @Override
    public final void onPostLogin() {
    }
}
