/*
 * Shows a searchable list of countries and returns the one the user taps to the calling activity.
 * The list comes from a JSON array in the bundled asset "mcc2mnc.txt", read into two maps: country
 * names grouped by first character, which feed the adapter, and each name's phone code, read when
 * an item is tapped. Typing in the search box scrolls the list to the first country whose name
 * starts with the text, ignoring case, and the cancel text clears the box. A tap on a country sets
 * RESULT_OK with "country" and "countryCode" extras, marks the country as chosen in AppUtils, and
 * finishes.
 */
package com.transsion.tudcui.activity.login.phonesel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.view.ui.PinnedSectionListView;
import com.transsion.tecnospot.view.ui.RippleView;
import com.transsion.tudcui.activity.BaseActivity;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinnedSectionListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key is a name's first character; value is every name with that initial in file order, joined
     * by "-". For example, "Ghana" then "Germany" give 'G' mapped to "Ghana-Germany".
     */
    private HashMap<Character, String> countriesByInitial;
    /**
     * Country name to its "pcc" value; a repeated name keeps the last code read.
     */
    private HashMap<String, String> phoneCodeByCountry;
    PinnedSectionListView countryList;
    CountryListAdapter adapter;
    private EditText searchBox;
    RippleView backButton;
    ImageView searchIcon;
    TextView cancelText;


    @SuppressLint("NewApi")
    private void setupAdapter() {
        loadCountryData();
        countryList.setFastScrollAlwaysVisible(true);
        // The wide layout only switches the row layout; the data given to the adapter is the same.
        if (AppUtils.isWideLayout(this)) {
            adapter = new CountryListAdapter(this, LayoutIds.simple_list_item_2, ViewIds.text1, countriesByInitial);
        } else {
            adapter = new CountryListAdapter(this, LayoutIds.simple_list_item_1, ViewIds.text1, countriesByInitial);
        }
        countryList.setAdapter(adapter);
    }

    public void loadCountryData() {
        AssetManager manager = getAssets();
        InputStream inputStream = null;

        try {
            inputStream = manager.open("mcc2mnc.txt");
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length = -1;
            // read returns -1 at the end of the stream, which ends the loop; each chunk is copied
            // into the in-memory buffer.
            while ((length = inputStream.read(buffer, 0, 4096)) > 0) {
                outStream.write(buffer, 0, length);
            }

            // Decoded with the platform default charset.
            String jsonString = new String(outStream.toByteArray());
            countriesByInitial = new HashMap<Character, String>();
            phoneCodeByCountry = new HashMap<String, String>();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                String country = json.optString("cn", "");
                String phoneCode = json.optString("pcc", "");
                // Entries without a "cn" name are skipped; a missing "pcc" is stored as an empty
                // string.
                if (!"".equals(country)) {
                    phoneCodeByCountry.put(country, phoneCode);
                    char initial = country.charAt(0);
                    String s = countriesByInitial.get(initial);
                    if (s != null) {
                        StringBuffer buffer1 = new StringBuffer(s).append("-").append(country);
                        countriesByInitial.put(initial, buffer1.toString());
                    } else {
                        countriesByInitial.put(initial, country);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.tudc_activity_phonesel);
        searchBox = findViewById(ViewIds.search_box);
        backButton = findViewById(ViewIds.country_back);
        searchIcon = findViewById(ViewIds.search_icon_left);
        cancelText = findViewById(ViewIds.country_cancel_text);

        countryList = findViewById(ViewIds.country_list);

        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryItem item = (CountryItem) countryList.getAdapter().getItem(position);
                // A tapped item whose text is a single character is ignored and no result is set.
                if (item == null || item.toString().length() == 1) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("country", item.country);
                // The code comes from phoneCodeByCountry, so a name not in that map returns a null
                // countryCode.
                intent.putExtra("countryCode", phoneCodeByCountry.get(item.country));
                setResult(RESULT_OK, intent);
                // 表示是选择国家选项
                AppUtils.setCountrySelected(getApplicationContext(), true);
                finish();
            }
        });
        setupAdapter();

        backButton.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                AppUtils.hideKeyboard(PinnedSectionListActivity.this);
                finish();
            }
        });

        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchIcon.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel text shows whenever the box has text, so clearing the box hides it
                // again.
                if (searchBox.length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }

                if (s.length() > 0) {
                    // Linear scan in adapter order; only the first match is used. For example,
                    // "gh" matches "Ghana" but not "Germany".
                    for (int i = 0; i < countryList.getAdapter().getCount(); i++) {
                        String country = ((CountryItem) countryList.getAdapter().getItem(i)).country;
                        if (country.toLowerCase().startsWith(s.toString().toLowerCase())) {
                            CountryItem item = (CountryItem) countryList.getAdapter().getItem(i);
                            // Jumps to the matched item's stored position field rather than to the
                            // loop index i.
                            countryList.setSelection(item.position);
                            break;
                        }

                    }
                } else {
                    // Empty text, for example after the cancel text clears the box, scrolls back
                    // to the top.
                    countryList.setSelection(0);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs; the search
                // action is consumed after hiding the keyboard.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // 隐藏完键盘之后再将焦点移到搜索框上
                searchBox.requestFocus();
                return true;
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchBox.setText("");
            }
        });

    }


    @Override
    public void onClick(View v) {
    }

    /**
     * One list entry; viewType and country are fixed at construction, while sectionPosition and
     * position are public and set after it.
     */
    static class CountryItem {
        public int sectionPosition;
        public int position;
        public final int viewType;
        public final String country;

        CountryItem(int viewType, String myItem) {
            this.viewType = viewType;
            this.country = myItem;
        }

        @Override
        public String toString() {
            // onItemClick's single-character check works on this value, the country text.
            return country;
        }

    }
}
