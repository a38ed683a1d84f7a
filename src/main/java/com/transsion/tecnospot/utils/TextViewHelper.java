package com.transsion.tecnospot.utils;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Shows an HTML text in a TextView, its links tappable; nothing where there is no text. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setHtmlText(Context context, TextView view, String html) {
        view.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
