package com.transsion.tecnospot.utils.bbcode;

import android.text.Editable;
import android.text.Spannable;

import org.xml.sax.XMLReader;

public abstract class BaseTagHandler implements CustomHtml.TagHandler {

    public abstract String getHandledTag();

    @Override
    public abstract void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader);

    protected final void handleBr(Editable text) {
        text.append("\n");
    }

    /**
     * Ends the text with a blank line unless it is empty. "ab" becomes "ab\n\n", "ab\n" becomes
     * "ab\n\n", and "ab\n\n" and "" are left unchanged.
     */
    protected final void handleP(Editable text) {
        int len = text.length();
        if (len >= 1 && text.charAt(len - 1) == '\n') {
            if (len >= 2 && text.charAt(len - 2) == '\n') {
                return;
            }
            text.append("\n");
        } else {
            if (len != 0) {
                text.append("\n\n");
            }
        }
    }

    /**
     * Returns the most recently added span of the given {@code kind} that still marks an
     * opening tag, or null if there is none.
     */
    protected Object getLast(Editable text, Class kind) {
        /*
         * This knows that the last returned object from getSpans() will be the most recently added.
         */
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length != 0) {
            for (int i = objs.length; i > 0; i--) {
                // Scans from the newest span. Only SPAN_MARK_MARK spans count, because closed
                // ranges are re-added with other flags.
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
        }
        return null;
    }
}
