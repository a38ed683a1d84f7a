package com.transsion.tecnospot.myview.sortlistview;

import android.icu.text.Transliterator;

/**
 * Spells a name in Latin letters for sorting and indexing: Chinese characters become their
 * pinyin, other text stays as it is.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The Latin spelling of text; text without Chinese characters comes back unchanged. */
    public synchronized String getSelling(String text) {
        if (text == null) {
            return "";
        }
        boolean han = false;
        for (int i = 0; i < text.length() && !han; i++) {
            han = Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN;
        }
        if (!han) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
