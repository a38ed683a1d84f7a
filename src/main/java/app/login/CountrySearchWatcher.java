/*
 * Refilters the country list on every keystroke. The activity's filterCountries gives the matching
 * rows, the adapter replaces its list with them, and the empty-state view shows when nothing
 * matches. Before and after hooks do nothing.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.util.ArrayList;

public final class CountrySearchWatcher implements TextWatcher {
    public final CountrySelectActivity activity;

    public CountrySearchWatcher(CountrySelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.d("com.palm.id.log", "onTextChanged charSequence = " + ((Object) charSequence));
        // Without an adapter, typing is ignored.
        if (this.activity.adapter != null) {
            ArrayList<CountryData.Country> filteredCountries = this.activity.filterCountries(charSequence.toString());
            // setCountries keeps the last selection through initialSelection, so the chosen
            // country stays checked in the filtered list.
            this.activity.adapter.setCountries(filteredCountries);
            // Null or empty shows emptyL; otherwise it is GONE and takes no space.
            this.activity.findViewById(R.id.emptyL).setVisibility((filteredCountries == null || filteredCountries.isEmpty()) ? View.VISIBLE : View.GONE);
        }
    }
}
