/*
 * Holds the text styling settings for a vertical LinearLayout: color, size, style, ellipsize mode,
 * maximum lines and single-line flag. Values come either from fixed defaults in the one-argument
 * constructor or from the HtmlView styleable attributes when inflated from XML. Both constructors
 * end in initHtmlView. Nothing in this class applies the stored values to child views; they are
 * only exposed through the getters and setters.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;

public class HtmlView extends LinearLayout {
	private int color;
	private TruncateAt ellipsize;
	private int max_lines;
	private boolean single_line;
	private float size;
	private int style;
	
	public HtmlView(Context context) {
		super(context);
		this.color = Color.BLACK;
		this.size = 12.0F;
		this.style = 0;
		this.single_line = false;
		this.ellipsize = null;
		this.max_lines = 2000;
		initHtmlView();
	}
	
	public HtmlView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by fixed index 0 to 5 from the app's global context, not from the
		// constructor's context.
		TypedArray typedArray = MyApp.getGlobalContext().obtainStyledAttributes(
				attrs, R.styleable.HtmlView);
		String sizeText = typedArray.getString(0);
		// Drop the three-character unit suffix of the dimension string
		this.size = TextUtils.isEmpty(sizeText) ? 12.0F : Float.parseFloat(sizeText.substring(0, sizeText.length() - 3));
		this.style = typedArray.getInt(1, 0);
		// With no color attribute this gives 0, not the black used by the one-argument
		// constructor.
		this.color = typedArray.getColor(2, 0);
		int ellipsizeMode = typedArray.getInt(3, 0);
		this.max_lines = typedArray.getInt(4, 2000);
		this.single_line = typedArray.getBoolean(5, false);
		// Every read happens before this line, since a recycled TypedArray must not be used again.
		typedArray.recycle();
		// Any mode other than 0 to 4 leaves ellipsize at its field default, null.
		if (ellipsizeMode == 0) {
			this.ellipsize = null;
		} else if (ellipsizeMode == 1) {
			this.ellipsize = TruncateAt.START;
		} else if (ellipsizeMode == 2) {
			this.ellipsize = TruncateAt.MIDDLE;
		} else if (ellipsizeMode == 3) {
			this.ellipsize = TruncateAt.END;
		} else if (ellipsizeMode == 4) {
			this.ellipsize = TruncateAt.MARQUEE;
		}
		initHtmlView();
	}
	
	private void initHtmlView() {
		setOrientation(VERTICAL);
	}
	
	public int getColor() {
		return this.color;
	}
	
	public TruncateAt getEllipsize() {
		return this.ellipsize;
	}
	
	public int getMaxLines() {
		return this.max_lines;
	}
	
	public boolean getSingleLine() {
		return this.single_line;
	}
	
	public float getSize() {
		return this.size;
	}
	
	public int getStyle() {
		return this.style;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public void setEllipsize(TruncateAt ellipsize) {
		this.ellipsize = ellipsize;
	}
	
	public void setMax_lines(int max_lines) {
		this.max_lines = max_lines;
	}
	
	public void setSingle_line(boolean single_line) {
		this.single_line = single_line;
	}
	
	public void setSize(float size) {
		this.size = size;
	}
	
	public void setStyle(int style) {
		this.style = style;
	}
}
