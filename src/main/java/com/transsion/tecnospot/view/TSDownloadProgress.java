/*
 * Progress bar that paints its progress as a white, anti-aliased percentage label centred on the
 * bar. Each setProgress call recomputes the label, and onDraw draws it over the bar.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载的进度条
 */
public class TSDownloadProgress extends ProgressBar {
	private Paint mPaint;
	private String text_progress;

	public TSDownloadProgress(Context context) {
		super(context);
		initPaint();
	}

	public TSDownloadProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TSDownloadProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		setTextProgress(progress);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		mPaint.getTextBounds(text_progress, 0, text_progress.length(), rect);
		// Subtracting the text bounds' centre from the view centre centres the glyphs; centerY is
		// negative above the baseline, so y sits below the midline.
		int x = getWidth() / 2 - rect.centerX();
		int y = getHeight() / 2 - rect.centerY();
		canvas.drawText(text_progress, x, y, mPaint);
	}

	private void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.WHITE);
	}

	private void setTextProgress(int progress) {
		// Truncates toward zero, e.g. progress 37 of max 200 gives 18.5, shown as 18%.
		int i = (int) ((progress * 1.0f / getMax()) * 100);
		text_progress = String.valueOf(i) + "%";
	}

}
