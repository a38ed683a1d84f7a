/*
 * Handles the country-list reply for the profile screen. If the screen still lives, it stores the
 * list on the presenter. It then sets the analytics tracker's country code from the activity
 * presenter's countryCode and that list. onPostLogin is empty, so nothing is sent again.
 */
package app.account.profile;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class CountryLoadCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;
    public CountryLoadCallback(PersonInfoPresenter presenter, PersonInfoActivity act) {
        super(act, CountryData.class);
        this.presenter = presenter;
    }

    @Override
    public final void onPostLogin() {

    }

    @Override
    public final void handleResult(Object data, String flag) {
        CountryData listData = (CountryData) data;
        PersonInfoPresenter presenter1 = presenter;
        if (!presenter1.m()) {
            return;
        }
        // The list is stored before act.presenter.country is read below, so when the activity's
        // presenter is this same presenter, getCode sees the list that just arrived.
        presenter1.country = listData;
        PersonInfoActivity act = presenter1.getActivity();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(act.getApplicationContext());
        PersonInfoPresenter actPresenter = act.presenter;
        String code = actPresenter.countryCode;
        CountryData country = actPresenter.country;
        // If the activity presenter has no country list, getCode gets null instead of a country
        // list.
        tracker.countryCode = CountryData.getCode(act, code, country != null ? country.countries : null);
    }
}
