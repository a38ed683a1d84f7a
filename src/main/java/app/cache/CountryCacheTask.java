package app.cache;

import android.content.Context;

import app.verify.CacheWorker;

import com.transsion.xuanniao.account.model.data.CountryData;

/**
 * Keeps the country list the server sent on disk (CacheWorker), off the main thread. kind is the
 * task's number in the merged original (7, the country list's save).
 */
public final class CountryCacheTask implements Runnable {
    public final int kind;
    public final CountryData countryData;
    public final Context context;

    public CountryCacheTask(int kind, CountryData countryData, Context context) {
        this.kind = kind;
        this.countryData = countryData;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void run() {
        CacheWorker.saveCountries(context, countryData);
    }
}
