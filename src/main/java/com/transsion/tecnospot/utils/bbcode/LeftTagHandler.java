/*
 * Left-aligns text inside the left tag with ALIGN_NORMAL, marking the start on the opening tag and
 * spanning to the current end on the closing tag.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AlignmentSpan;

import org.xml.sax.XMLReader;

public class LeftTagHandler extends BaseTagHandler {

    private static final String CUSTOM_TAG = "left";



    @Override
    public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
        handleP(output);

        int len = output.length();

        if (opening) {
            // SPAN_MARK_MARK keeps this zero-length mark at its offset as text is appended after
            // it, so it still records where the tag opened.
            output.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), len, len,
                    Spannable.SPAN_MARK_MARK);
        } else {
            Object obj = getLast(output, AlignmentSpan.Standard.class);
            int where = output.getSpanStart(obj);
            output.removeSpan(obj);

            if (where != len && where != -1) {
                output.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), where, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public String getHandledTag() {
        return CUSTOM_TAG;
    }
}
