package com.transsion.tecnospot.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of the web links that app links carry (the webviewUrl parameter).
 */
public class Base64Util {

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
