/*
 * A vertical LinearLayout styled as a quoted block. It uses the quote background, padding of 15 on
 * the left and 5 on top and bottom, full parent width, wrapped height, and margins of 6 above and
 * below. All of these numbers are raw pixels, because no density scaling is applied.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.transsion.tecnospot.R;

public class BBCodeQuoteView extends LinearLayout {

    public BBCodeQuoteView(Context context) {
        super(context);
        initBBCodeQuoteView();
    }

    private void initBBCodeQuoteView() {
        setOrientation(VERTICAL);
        setPadding(15, 5, 0, 5);
        setBackgroundResource(R.drawable.bbcode_quote_bg);
        // The default params are changed and set back as this view's own layout params, so the
        // margins and sizes hold when the view is added without params.
        LinearLayout.LayoutParams p = generateDefaultLayoutParams();
        p.topMargin = 6;
        p.bottomMargin = 6;
        p.width = LayoutParams.MATCH_PARENT;
        p.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(p);
    }
}
