package com.transsion.tecnospot.utils;

import android.content.Context;

/**
 * Text the user typed, made ready for the forum server: characters beyond the Basic Multilingual
 * Plane (emoji) become decimal HTML entities ("&#128512;"), which the forum stores and shows back
 * as the character.
 */
public class TextFormatter {

    public static String format(Context context, String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                out.append("&#").append(cp).append(';');
            } else {
                out.append((char) cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
