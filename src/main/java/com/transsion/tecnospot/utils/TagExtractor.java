package com.transsion.tecnospot.utils;

/**
 * Reads what stands between a BBCode tag and its end tag, as "[attach]12[/attach]" holds "12".
 */
public class TagExtractor {

    /** The text between the first start tag and the end tag after it; "" when either is missing. */
    public static String extract(String text, String startTag, String endTag) {
        if (text == null) {
            return "";
        }
        int start = text.indexOf(startTag);
        if (start < 0) {
            return "";
        }
        start += startTag.length();
        int end = text.indexOf(endTag, start);
        if (end < 0) {
            return "";
        }
        return text.substring(start, end);
    }
}
