/*
 * A clickable span that opens WebViewActivity when tapped, passing the stored href under
 * WebViewActivity.CLASS_EXTRA_INTENT.
 */
package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.utils.NavigationActivityHelper;

/**
 * A link in a post: opens its address in the in-app web page.
 */
public class TSWebActivityClickText extends ClickableSpan {

    private final Context context;
    private final String href;

    public TSWebActivityClickText(Context context, String text, String href) {
        this.context = context;
        this.href = href;
    }

    @Override
    public void onClick(View widget) {
        // The href is passed exactly as stored when the span was built.
        NavigationActivityHelper.startActivity(context, WebViewActivity.class, WebViewActivity.CLASS_EXTRA_INTENT, href);
    }
}
