package com.transsion.tecnospot.utils;

import android.text.Html;

/**
 * Turns a title that the forum sends as HTML into its plain text: tags dropped, entities decoded.
 */
public class HtmlTagsCleaner {

    public static String clean(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
