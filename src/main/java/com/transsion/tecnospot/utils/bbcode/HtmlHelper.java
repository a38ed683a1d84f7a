/*
 * Turns BBCode or HTML text into an HtmlView, rendering the HTML through CustomHtml with the
 * default composite tag handler for the parent's context.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.view.ViewGroup;

import com.transsion.tecnospot.view.HtmlView;

public class HtmlHelper {

    public static HtmlView bbCodeToView(ViewGroup parent, String bbCode) {
        // A null input gives a null view, not an empty one.
        if (bbCode == null) {
            return null;
        }

        String html = BBCodeHelper.toHtml(bbCode);
        return CustomHtml.fromHtml(html, parent, null,
                CompositeHtmlTagHandler.getDefault(parent.getContext()));
    }

    public static HtmlView htmlToView(HtmlView parent, String html) {
        return CustomHtml.fromHtml(html, parent, null,
                CompositeHtmlTagHandler.getDefault(parent.getContext()));
    }
}
