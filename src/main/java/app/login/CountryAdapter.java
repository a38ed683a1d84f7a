/*
 * RecyclerView adapter for the country pick list. Each row shows a name, an optional "+code" and a
 * radio button reflecting isSelected, and a click on the radio or the row hands that country to
 * the listener. setCountries copies the given list, finds the selection (the first flagged row,
 * otherwise initialSelection), re-runs selectCountry and refreshes. selectCountry records the last
 * "code#name" in initialSelection, so a selection carries over when the list is replaced, as
 * during search.
 */
package app.login;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.util.ArrayList;

import app.text.StringBuilderHelper;

public final class CountryAdapter extends RecyclerView.Adapter {
    /**
     * The list is a fresh copy, but the Country objects are shared with the caller, so isSelected
     * writes reach them.
     */
    public ArrayList<CountryData.Country> countries;
    public CountrySelectActivity activity;
    /**
     * When null, clicks on rows do nothing.
     */
    public CountryResultSender listener;
    /**
     * INVISIBLE rather than GONE keeps the code view's space in the row layout.
     */
    public boolean hideCode;
    /**
     * Needed only when codes are shown; it wraps "+code" as left-to-right so the plus sign stays
     * before the digits in right-to-left layouts.
     */
    public BidiFormatter bidiFormatter;
    /**
     * Form is "code#name", for example "44#United Kingdom".
     */
    public String initialSelection;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        CountryData.Country country = this.countries.get(pos);
        TextView textView = countryViewHolder.nameView;
        RadioButton radioButton = countryViewHolder.radioButton;
        TextView textView2 = countryViewHolder.codeView;
        textView.setText(country.displayName);
        if (this.hideCode) {
            textView2.setVisibility(View.INVISIBLE);
        } else {
            // Example: code "44" is shown as "+44".
            String sCode = StringBuilderHelper.newBuilder("+").append(country.code).toString();
            textView2.setText(this.bidiFormatter.unicodeWrap(sCode, TextDirectionHeuristics.LTR));
            textView2.setVisibility(View.VISIBLE);
        }
        radioButton.setChecked(country.isSelected);
        // Radio and row click listeners both pass the same country to returnCountry.
        radioButton.setOnClickListener(new CountryClickListener(this, country));
        countryViewHolder.itemView.setOnClickListener(new CountryItemClickListener(this, country));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.xn_item_country, viewGroup, false);
        CountryViewHolder countryViewHolder = new CountryViewHolder(inflate);
        countryViewHolder.nameView = inflate.findViewById(R.id.name);
        countryViewHolder.codeView = inflate.findViewById(R.id.code);
        countryViewHolder.radioButton = inflate.findViewById(R.id.radio);
        RelativeLayout contentL = inflate.findViewById(R.id.content);
        return countryViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list is replaced.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<CountryData.Country> arrayList = this.countries;
        if (arrayList != null) {
            return arrayList.size();
        }
        // A null list shows zero rows.
        return 0;
    }

    /**
     * The code is matched against codes and the name against names. Both empty leaves every flag unchanged;
     * otherwise every row's flag is rewritten.
     */
    public void selectCountry(String code, String name) {
        // Returns before initialSelection is overwritten, so the earlier selection string is kept.
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(name)) {
            return;
        }
        this.initialSelection = code + "#" + name;
        if (TextUtils.isEmpty(code)) {
            if (name != null) {
                // With no code, rows are matched on the English name; getEnName's result replaces
                // name when it is non-empty.
                String enName = CountryData.getEnName(this.activity, name, this.countries);
                if (!TextUtils.isEmpty(enName)) {
                    name = enName;
                }
                for (int i = 0; i < this.countries.size(); i++) {
                    this.countries.get(i).isSelected = name.equals(this.countries.get(i).country);
                }
                return;
            }
            return;
        }
        for (int i = 0; i < this.countries.size(); i++) {
            // For code "1" or "7" a row also needs displayName or country equal to name; ("1",
            // "Canada") flags only a code-1 row with that name.
            if ("1".equals(code) || "7".equals(code)) {
                this.countries.get(i).isSelected = code.equals(this.countries.get(i).code) && (TextUtils.equals(name, this.countries.get(i).displayName) || TextUtils.equals(name, this.countries.get(i).country));
            } else {
                // Every row with this code is flagged.
                this.countries.get(i).isSelected = code.equals(this.countries.get(i).code);
            }
        }
    }

    public void setCountries(ArrayList<CountryData.Country> arrayList) {
        // The argument must not be null, since addAll is called on it.
        this.countries = new ArrayList<>();
        this.countries.addAll(arrayList);
        String str = this.initialSelection;
        if (this.countries != null) {
            for (int i = 0; i < this.countries.size(); i++) {
                // The first flagged row wins and rewrites the pair as code#country.
                if (this.countries.get(i).isSelected) {
                    str = this.countries.get(i).code + "#" + this.countries.get(i).country;
                    break;
                }
            }
        }
        Log.d("com.palm.id.log", "setCountries selectedCc = " + str);
        if (str != null) {
            // split drops trailing empty parts, so "44#" gives one part and becomes
            // selectCountry("44", ""), while "#India" keeps its leading empty part and gives two.
            String[] pair = str.split("#");
            if (pair.length == 2) {
                selectCountry(pair[0], pair[1]);
            } else if (pair.length == 1) {
                if (str.startsWith("#")) {
                    selectCountry("", pair[0]);
                } else {
                    selectCountry(pair[0], "");
                }
            }
        }
        // A full refresh, since flags on any row may have changed.
        notifyDataSetChanged();
    }
}
