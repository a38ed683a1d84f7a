/*
 * ListView that measures itself tall enough for all its items rather than scrolling within a
 * bounded height.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class VbListView extends ListView {

	// constructors
	public VbListView(Context context) {
		super(context);
	}

	public VbListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VbListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Measure with an unbounded height so that all items are laid out.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so the largest size that fits is 30
		// bits, hence the shift by 2.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
