package com.transsion.tecnospot.utils.bbcode;

import android.text.style.QuoteSpan;

/**
 * The stripe beside a quoted part of a post, in the quote handler's colour.
 */
public class MyQuoteSpan extends QuoteSpan {

    public MyQuoteSpan(int color) {
        super(color);
    }
}
