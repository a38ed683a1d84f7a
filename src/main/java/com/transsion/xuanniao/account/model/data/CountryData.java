/*
 * Holds the country list used for choosing a country code and maps between shown names, English
 * names and codes. makeCountryData copies the entries of CacheCountries.countriesData into a new
 * list with localized display names, and the lookup helpers scan such a list linearly.
 * getCountryCode tries a saved preference first, then the SIM country code or a system property,
 * and last the default locale's country. Entries whose resId is R.string.HK, TW or MO are shown as
 * the xn_china string, a slash, and their own name.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.transsion.tecnospot.R;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class CountryData implements Serializable {

    public ArrayList<Country> countries;
    public long validity;
    public long baseTime;


    public static class Country implements Serializable {

        public String iso;
        public String localName;
        public String country;
        public String code;
        public String mcc;
        /**
         * makeCountryData sets this to 0 in its copies and stores the resolved text in displayName
         * instead.
         */
        public int resId;
        public String displayName;
        public String language;
        public boolean isSelected;


        /**
         * Sets every field except displayName and language, which stay null.
         */
        public Country(String iso, String localName, String country, String code, String mcc, int resId, boolean isSelected) {
            this.iso = iso;
            this.country = country;
            this.code = code;
            this.mcc = mcc;
            this.resId = resId;
            this.isSelected = isSelected;
            this.localName = localName;
        }


        public Country(String iso, String localName, String country, String code, String mcc, int resId) {
            this(iso, localName, country, code, mcc, resId, false);
        }
    }


    /**
     * The copies have resId 0 and a ready displayName, so getEnName matches them by displayName.
     * validity and baseTime are both 0.
     */
    public static CountryData makeCountryData(Context context) {

        CountryData validCountriesData = new CountryData();
        validCountriesData.validity = 0L;
        validCountriesData.baseTime = 0L;

        validCountriesData.countries = new ArrayList<>();

        ArrayList<Country> countriesData = CacheCountries.countriesData;

        for (Country country : countriesData) {
            Country vCountry = new Country(country.iso, country.localName, country.country, country.code, country.mcc, 0);
            if (country.resId == R.string.HK || country.resId == R.string.TW || country.resId == R.string.MO) {
                vCountry.displayName = context.getString(R.string.xn_china) + "/" + context.getString(country.resId);
            } else {
                vCountry.displayName = context.getResources().getString(country.resId);
            }
            validCountriesData.countries.add(vCountry);
        }
        return validCountriesData;
    }


    /**
     * Returns the code of the first entry whose English country or local name equals name exactly,
     * or an empty string. The input Taiwan is first rewritten so it matches an entry named
     * Taiwan/China.
     */
    public static String getCode(String name, ArrayList<Country> countriesData) {
        if ("Taiwan".equals(name)) {
            name = "Taiwan/China";
        }

        if (countriesData != null) {
            for (int i = 0; i < countriesData.size(); i++) {
                if (TextUtils.equals(countriesData.get(i).country, name) || TextUtils.equals(countriesData.get(i).localName, name)) {
                    return countriesData.get(i).code;
                }
            }
        }

        return "";
    }

    /**
     * Converts a shown name to its English name through getEnName before the code lookup. An
     * unknown name gives an empty string at both steps.
     */
    public static String getCode(Context context, String name, ArrayList<Country> countriesData) {
        String enName = getEnName(context, name, countriesData);
        return getCode(enName, countriesData);
    }

    /**
     * Reverse of getEnName: returns the localized name for an English name, or the English name
     * itself when no entry matches. A null list throws NullPointerException.
     */
    public static String getCountryName(Context context, String enName, ArrayList<Country> countriesData) {
        for (int i = 0; i < countriesData.size(); i++) {
            if (TextUtils.equals(enName, countriesData.get(i).country)) {
                int resId = countriesData.get(i).resId;
                if (resId != R.string.HK && resId != R.string.TW && resId != R.string.MO) {
                    return context.getString(resId);
                } else {
                    return context.getString(R.string.xn_china) + "/" + context.getString(resId);
                }
            }
        }
        return enName;
    }

    /**
     * Builds each entry's shown name the way makeCountryData does and returns the English country
     * of the first match. An empty name, a null list or no match yields an empty string.
     */
    public static String getEnName(Context context, String name, ArrayList<Country> countriesData) {
        if (!TextUtils.isEmpty(name) && countriesData != null) {

            for (int i = 0; i < countriesData.size(); i++) {
                int resId = countriesData.get(i).resId;
                String displayName;
                if (resId != R.string.HK && resId != R.string.TW && resId != R.string.MO) {
                    if (resId > 0) {
                        displayName = context.getString(resId);
                    } else {
                        displayName = countriesData.get(i).displayName;
                    }
                } else {
                    displayName = context.getString(R.string.xn_china) + "/" + context.getString(resId);
                }

                if (TextUtils.equals(name, displayName)) {
                    return countriesData.get(i).country;
                }
            }
        }

        return "";
    }

    public static String getCountryCode(Context context, ArrayList<Country> countriesData) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String code = preferences.getString("country_code", "");

        // Runs only when no code was saved. It derives the code from the SIM country code, or from
        // the persist.sys.oobe_country property when the SIM gives none.
        if (code.isEmpty() && countriesData != null) {
            String mcc = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    String simOperator = tm.getSimOperator();
                    // The first three digits of the SIM operator are the mobile country code.
                    if (simOperator != null && simOperator.length() >= 3) {
                        mcc = simOperator.substring(0, 3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(mcc)) {
                // The loop does not break, so when several entries share an MCC the last one wins.
                for (Country country : countriesData) {
                    if (country.mcc.equals(mcc)) {
                        code = country.code;
                    }
                }
            } else {
                String persistent = "";
                try {
                    ClassLoader cl = context.getClassLoader();
                    Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");

                    Method get = SystemProperties.getMethod("get", String.class);
                    Object[] params = new Object[1];
                    params[0] = new String("persist.sys.oobe_country");
                    persistent = (String) get.invoke(SystemProperties, params);

                } catch (IllegalArgumentException iAE) {
                    throw iAE;
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(persistent)) {
                    for (Country country : countriesData) {
                        // Compared with the ISO code ignoring case; the last match wins.
                        if (persistent.equalsIgnoreCase(country.iso)) {
                            code = country.code;
                        }
                    }
                }
            }
        }

        // Last fallback: the default locale's country name in US English, cut before any
        // parenthesis and adjusted for two names, then looked up by English name. Example: a
        // country shown as Russia becomes Russian Federation before getCode.
        if (TextUtils.isEmpty(code)) {
            String country = Locale.getDefault().getDisplayCountry(Locale.US);
            if (country.contains("(")) {
                country = country.split("\\(")[0].trim();
            }
            if ("russia".equalsIgnoreCase(country)) {
                country = "Russian Federation";
            } else if ("United States".equalsIgnoreCase(country)) {
                country = "United States of America";
            }
            code = getCode(country, countriesData);
        }

        return code;
    }
}
