/*
 * Shows and stores the user's country name and dialling code for a subclass screen. The code is
 * guessed from the SIM's MCC, or else from the device locale, using lookup tables built from a
 * JSON asset, or taken from an earlier saved choice. Tapping the country row opens a picker; its
 * result is saved, shown, and passed to the subclass through onCountrySelected. Subclasses must
 * call initViews after their layout is set, since it binds the views the other methods write to.
 */
package com.transsion.tudcui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.activity.login.phonesel.PinnedSectionListActivity;
import com.transsion.tudcui.utils.AppUtils;

import sdk.common.core.AppContext;
import lib.sdk.core.device.SimInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CountryActivity extends BaseActivity {

    private RelativeLayout countryContainer;
    private TextView countryNameView;
    private TextView countryCodeView;
    private HashMap<String, String> mccToCountry;
    private HashMap<String, String> countryToCode;

    /**
     * The MCC table is reloaded on each call, so both maps are fresh before either branch reads
     * them.
     */
    private void loadCountryFromSim() {
        String imsi = SimInfo.getImsi();

        loadMccTable();

        if (imsi != null && imsi.length() > 0) {
            // The first three characters of an IMSI are the mobile country code.
            String mcc = imsi.substring(0, 3);
            // It walks every entry rather than calling get. If no MCC matches, nothing is shown or
            // saved.
            for (Map.Entry<String, String> next : mccToCountry.entrySet()) {
                if (mcc.equals(next.getKey().toString())) {
                    String countryCode = next.getValue().toString();

                    // Values have the form name|code, split at the first bar, e.g. "France|33"
                    // gives the name "France" and the code "33".
                    int index = countryCode.indexOf("|");
                    String name = countryCode.substring(0, index);
                    String code = countryCode.substring(index + 1);

                    countryNameView.setText(name);
                    countryCodeView.setText(code);

                    AppUtils.saveCountryName(this, name);
                    AppUtils.saveCountryCode(this, code);
                }
            }

        } else {
            Locale aDefault = Locale.getDefault();
            // The country name is taken in US English so it matches the table's keys.
            String name = aDefault.getDisplayCountry(Locale.US);
            // Text from the first parenthesis on is dropped, e.g. "Foo (Bar)" becomes "Foo".
            if (name.contains("(")) {
                name = name.split("\\(")[0].trim();
            }
            // Returns null when the name is not in the table, and that null is then shown and
            // saved as the code.
            String code = countryToCode.get(name);
            countryNameView.setText(name);
            countryCodeView.setText(code);

            AppUtils.saveCountryName(this, name);
            AppUtils.saveCountryCode(this, code);
        }


    }

    /**
     * Loads the MCC to country table from the mcc2mnc.txt asset.
     */
    public void loadMccTable() {


        AssetManager am = this.getAssets();
        InputStream is = null;
        try {
            is = am.open("mcc2mnc.txt");


            // It reads the asset in 4096-byte chunks until read returns zero or less. The whole
            // text is then decoded with the platform default charset.
            int BUFFER_SIZE = 4096;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte buffer[] = new byte[BUFFER_SIZE];
            while (true) {
                int size = is.read(buffer, 0, BUFFER_SIZE);
                if (size <= 0)
                    break;
                baos.write(buffer, 0, size);
            }
            String response = new String(baos.toByteArray());


            // New maps replace any earlier ones, so an exception thrown after this point leaves
            // them partly filled.
            mccToCountry = new HashMap<>();
            countryToCode = new HashMap<>();

            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // A missing key becomes an empty string. A later entry with the same MCC or
                // country overwrites the earlier one.
                String country = jsonObject.optString("cn", "");
                String code = jsonObject.optString("pcc", "");
                String mcc = jsonObject.optString("mcc", "");
                mccToCountry.put(mcc, country + "|" + code);
                countryToCode.put(country, code);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * It binds the views that loadCountryFromSim and onActivityResult write to. A country the user
     * has already chosen takes precedence over detection.
     */
    protected void initViews() {
        countryContainer = findViewById(ViewIds.country_and_contryCode);
        countryNameView = findViewById(ViewIds.login_country);
        countryCodeView = findViewById(ViewIds.login_countryCode);
        countryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.setClass(getApplicationContext(), PinnedSectionListActivity.class);
                // Request code 2 is the value onActivityResult checks to recognise the picker's
                // result.
                startActivityForResult(in, 2);
            }
        });
        if (!AppUtils.hasSelectedCountry(this)) {
            loadCountryFromSim();
        } else {
            countryNameView.setText(AppUtils.getCountryName(this));
            countryCodeView.setText(AppUtils.getCountryCode(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is ignored. Detection reruns whenever the phone-state permission is now
        // granted and no country has been chosen.
        if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (!AppUtils.hasSelectedCountry(this)) {
                loadCountryFromSim();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 2) {
            String name = data.getStringExtra("country");
            String code = data.getStringExtra("countryCode");

            // A pick with the same code as the saved one changes nothing. A different code is
            // saved even when the name is null, but the display, the cleared password field and
            // the callback happen only with a name.
            if (!AppUtils.getCountryCode(this.getApplicationContext()).equals(code)) {

                AppUtils.saveCountryName(this.getApplicationContext(), name);
                AppUtils.saveCountryCode(this.getApplicationContext(), code);
                if (name != null) {
                    countryNameView.setText(name);
                    countryCodeView.setText(code);
                    EditText editText = findViewById(ViewIds.et_password);
                    if (editText != null) {
                        editText.setText("");
                    }
                    onCountrySelected(name, code);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called after a new country has been saved and shown, so subclasses can react to the change.
     */
    protected abstract void onCountrySelected(String name, String code);
}
