/*
 * Wraps text inside the myquote tag in a MyQuoteSpan of the colour given at construction, with a
 * mark at the opening tag that the closing tag replaces with a full span.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public class QuoteTagHandler extends BaseTagHandler {

	public static final String CUSTOM_QUOTE_TAG = "myquote";

	private int color=Color.BLACK;
	
	public QuoteTagHandler(int color){
		this.color=color;
	}
	

	@Override
	public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
		handleP(output);

		int len = output.length();

		if (opening) {
			output.setSpan(new MyQuoteSpan(color), len, len,
					Spanned.SPAN_MARK_MARK);
		} else {
			Object obj = getLast(output, MyQuoteSpan.class);
			int where = output.getSpanStart(obj);
			output.removeSpan(obj);

			// No span is added when the quote is empty or the mark was not found in the text.
			if (where != -1 && where != len) {
				output.setSpan(new MyQuoteSpan(color), where, len,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
	
	
	

	@Override
	public String getHandledTag() {
		return CUSTOM_QUOTE_TAG;
	}
}
