package com.transsion.tecnospot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Lets the user enter several completions in one field, each followed by the separator ("; " by
 * default).
 */
public class MultipleWordAutoCompleteTextView extends AutoCompleteTextView {
	private static final String DEFAULT_SEPERATOR = "; ";
	private String seperator = "; ";
	
	public MultipleWordAutoCompleteTextView(Context context) {
		super(context);
	}
	
	public MultipleWordAutoCompleteTextView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MultipleWordAutoCompleteTextView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String getSeperator() {
		return this.seperator;
	}
	
	protected void performFiltering(CharSequence text,
			int keyCode) {
		String str = text.toString();
		int i = str.lastIndexOf(seperator);
		// With no separator, or a separator as the last character, the whole text is filtered.
		// Example: "a; bo" gives i = 1, substring after the separator "bo", trimmed to "bo".
		if ((i != -1) && (i != -1 + str.length())) {
			// Filter only on the word typed after the last separator
			String lastWord = str.substring(i + seperator.length()).trim();
			if (lastWord.length() >= getThreshold())
				text = lastWord;
		}
		super.performFiltering(text, keyCode);
	}
	
	/**
	 * Replaces only the text after the last separator and appends a separator. Example: "a; bo"
	 * with "bob" chosen gives "a; bob; ".
	 */
	protected void replaceText(CharSequence text) {
		String current = getText().toString();
		int i = current.lastIndexOf(seperator);
		if (i != -1)
			current = current.substring(0, i + seperator.length())
					+ text.toString() + seperator;
		else
			current = text.toString() + seperator;
		super.replaceText((CharSequence) current);
	}
	
	public void setSeperator(String seperator) {
		this.seperator = seperator;
	}
}
