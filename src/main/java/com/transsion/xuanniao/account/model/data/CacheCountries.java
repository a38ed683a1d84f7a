/*
 * A fixed table of countries, built once when the class is first used and then read by the account
 * screens. The entries stand in order of ISO code, from BD to US. Each entry gives the ISO code,
 * the name in its own language, the English name, the dial code, the mobile country code and the
 * string resource.
 */
package com.transsion.xuanniao.account.model.data;

import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The countries the account screens offer, with their dial codes and mobile country codes; names
 * are the strings named by their ISO codes.
 */
public final class CacheCountries {
    /**
     * A plain ArrayList in a public field, so any add or remove by one caller is seen by every
     * other reader of the table.
     */
    public static final ArrayList<CountryData.Country> countriesData = new ArrayList<>(Arrays.asList(
            new CountryData.Country("BD", "বাংলাদেশ", "Bangladesh", "880", "470", R.string.BD),
            new CountryData.Country("CN", "中国", "China", "86", "460", R.string.CN),
            new CountryData.Country("EG", "مصر", "Egypt", "20", "602", R.string.EG),
            new CountryData.Country("GB", "United Kingdom", "United Kingdom", "44", "234", R.string.GB),
            new CountryData.Country("HK", "香港", "Hong Kong", "852", "454", R.string.HK),
            new CountryData.Country("IN", "भारत", "India", "91", "404", R.string.IN),
            new CountryData.Country("KE", "Kenya", "Kenya", "254", "639", R.string.KE),
            new CountryData.Country("MO", "澳門", "Macao", "853", "455", R.string.MO),
            new CountryData.Country("NG", "Nigeria", "Nigeria", "234", "621", R.string.NG),
            new CountryData.Country("PK", "پاکستان", "Pakistan", "92", "410", R.string.PK),
            new CountryData.Country("TW", "台灣", "Taiwan", "886", "466", R.string.TW),
            new CountryData.Country("US", "United States", "United States of America", "1", "310", R.string.US)));
}
