package com.transsion.tecnospot.utils;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Shows an HTML text (a protocol or policy page) in a TextView, its links clickable. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    /** A null text shows as empty. */
    public static void setHtmlText(Context context, TextView textView, String html) {
        textView.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
