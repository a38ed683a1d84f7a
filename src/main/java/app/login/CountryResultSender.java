/*
 * Ends the country picker by returning the chosen country as the activity's OK result.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

public final class CountryResultSender {
    public final CountrySelectActivity activity;

    public CountryResultSender(CountrySelectActivity countrySelectActivity) {
        this.activity = countrySelectActivity;
    }

    public void returnCountry(CountryData.Country country) {
        Intent intent = new Intent();
        // key_cc carries the code, key_name the display name, and key_name_en the country field
        // that selectCountry matches as the English name.
        intent.putExtra("key_cc", country.code);
        intent.putExtra("key_name", country.displayName);
        intent.putExtra("key_name_en", country.country);
        // The result is set before finish so it is delivered when the screen closes.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
