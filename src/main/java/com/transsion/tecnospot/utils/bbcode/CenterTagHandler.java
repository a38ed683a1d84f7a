/*
 * Applies centered alignment to the text between center opening and closing tags during
 * HTML-to-Editable conversion, registered under the tag name center.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;

import org.xml.sax.XMLReader;

public class CenterTagHandler extends BaseTagHandler {

    private static final String CUSTOM_TAG = "center";

    /**
     * Both the opening and the closing tag first start a new paragraph via handleP. Opening places
     * a zero-length marker span at the end of the text. Closing replaces the latest marker with a
     * span from its position to the current end; an empty range gets no span, and a negative start
     * is clamped to 0.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        handleP(output);

        int len = output.length();
        if (opening) {
            AlignmentSpan align = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
            output.setSpan(align, len, len, Spanned.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, AlignmentSpan.Standard.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);
            if (where != len) {
                if (where < 0) {
                    where = 0;
                }
                AlignmentSpan align = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                output.setSpan(align, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public String getHandledTag() {
        return CUSTOM_TAG;
    }

}
