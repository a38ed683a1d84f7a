/*
 * Draws an inline image inside text, first with the given drawable at 300 by 400, then with the
 * downloaded bitmap or a blank drawable once the image cache reports back. getSize reserves the
 * image width and makes the line as tall as the image, and draw puts the image bottom on the line
 * bottom. Because the listener replaces the drawable field, both methods read it afresh on every
 * call.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.HtmlDownloadImageListener;
import com.transsion.tecnospot.utils.ServicesManager;

public class MyImgSpan extends ReplacementSpan {

	/**
	 * Volatile because the download listener swaps this field while draw and getSize read it.
	 */
	volatile Drawable drawable;
	
	public MyImgSpan(Drawable d, String src, TextView textView){
		this.src=src;
	
		this.drawable=d;
		drawable.setBounds(0, 0, 300, 400);
		
		// Both outcomes swap the drawable and reset its bounds to the intrinsic size. They then
		// invalidate the root view; a loaded image also resets the text so the line is measured again.
		ServicesManager.getHtmlImageCache().asyncDownloadImage(src, new HtmlDownloadImageListener() {

			@Override
			public void onError(String url, Object token, Exception e) {
				drawable=MyApp.getGlobalContext().getResources().getDrawable(R.drawable.blank);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				textView.getRootView().invalidate();
				textView.getRootView().forceLayout();
			}

			@Override
			public void onImageAvailable(String url, Object token, Bitmap bitmap) {
				MyImgSpan.this.drawable=new BitmapDrawable(bitmap);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				textView.getRootView().invalidate();
				textView.setText(textView.getText());
			}
			
		
			
			@Override
			public void onDownloadNotNeeded(String url, Object token) {
				
			}

			@Override
			public void onPreDownload(String url, Object token) {
			}
		},this);
	}
	
	String src;
	
	
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		canvas.save();
		int transY = 0;
		// Lines up the image bottom with the line bottom, so a 400-pixel image on a line whose
		// bottom is 450 is drawn from y = 50.
		transY = bottom - drawable.getBounds().bottom;
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Rect rect = drawable.getBounds();
		if (fm != null) {
			fm.ascent = -rect.bottom;
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}
		// Widths of 10 pixels or less fall back to a 600-pixel width.
		return rect.right > 10 ? rect.right : 600;
	}

	public String getSource() {
		return src;
	}

}
