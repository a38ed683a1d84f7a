/*
 * Aligns text inside the right tag with ALIGN_OPPOSITE, which is the right edge for left-to-right
 * text, using the same mark-then-span steps as the left alignment handler.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AlignmentSpan;

import org.xml.sax.XMLReader;

public class RightTagHandler extends BaseTagHandler {

    private static final String CUSTOM_TAG = "right";




    @Override
    public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
        handleP(output);

        int len = output.length();

        if (opening) {
            output.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), len, len,
                    Spannable.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, AlignmentSpan.Standard.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            // Closing at length 20 after opening at 8 aligns 8..20, while an empty range or a
            // start of -1 leaves nothing, since the old mark is already removed.
            if (where != len && where != -1) {
                output.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), where, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public String getHandledTag() {
        return CUSTOM_TAG;
    }
}
