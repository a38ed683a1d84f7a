package loader;

import account2.CountryListCacheCallback;

import app.verify.CacheWorker;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

/**
 * Reads the country picker's first list off the main thread: the list kept on disk
 * (CacheWorker), or the bundled one when none is kept, and hands it to the cache callback. kind is
 * the task's number in the merged original (8, the country list's read).
 */
public final class CountryLoader implements Runnable {
    public final int kind;
    public final CountrySelectActivity activity;
    public final CountryListCacheCallback callback;

    public CountryLoader(int kind, CountrySelectActivity activity, CountryListCacheCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CountryData countryData = CacheWorker.loadCountries(activity);
        if (countryData == null) {
            countryData = CountryData.makeCountryData(activity);
        }
        callback.postSuccess(countryData);
    }
}
