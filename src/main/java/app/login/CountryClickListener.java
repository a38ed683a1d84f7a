/*
 * Radio-button click handler bound to each row; it passes the row's country to the adapter's
 * listener.
 */
package app.login;

import android.view.View;

import com.transsion.xuanniao.account.model.data.CountryData;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final CountryData.Country country;

    public CountryClickListener(CountryAdapter countryAdapter, CountryData.Country country) {
        this.adapter = countryAdapter;
        this.country = country;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still applies; null means
        // the click is ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.returnCountry(this.country);
        }
    }
}
