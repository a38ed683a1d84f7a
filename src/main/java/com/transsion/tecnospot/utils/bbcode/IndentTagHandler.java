/*
 * Gives text inside the indent tag a 10-pixel leading margin: the opening tag leaves a zero-length
 * mark, and the closing tag replaces it with a span over the enclosed text.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import org.xml.sax.XMLReader;

public class IndentTagHandler extends BaseTagHandler {

    public static final String CUSTOM_QUOTE_TAG = "indent";

    @Override
    public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
        handleP(output);

        int len = output.length();

        if (opening) {
            // leading margin span -- indent by 10px
            output.setSpan(new LeadingMarginSpan.Standard(10), len, len,
                    Spanned.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, LeadingMarginSpan.Standard.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);
            // A mark opened at length 5 and closed at length 12 yields a margin over 5..12, while
            // empty content or a start of -1 adds no span.
            if (where >= 0 && where != len) {
                // leading margin span -- indent by 10px
                output.setSpan(new LeadingMarginSpan.Standard(10), where, len,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public String getHandledTag() {
        return CUSTOM_QUOTE_TAG;
    }
}
