package com.transsion.tecnospot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import cn.aigestudio.datepicker.utils.MeasureUtil;

public class WaterMarkImageUtils {

	/**
	 * 绘制文字到右下角
	 *
	 * @param context
	 * @param bitmap
	 * @param gText
	 * @param gTextSize    单位dp
	 * @param gTextColor
	 * @param marginRight  单位dp
	 * @param marginBottom 单位dp
	 * @return
	 */
	public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String gText, int gTextSize,
			int gTextColor, int marginRight, int marginBottom) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(gTextColor);
		paint.setTextSize(MeasureUtil.dp2px(context, gTextSize));
		// A negative skew slants the text to the right.
		paint.setTextSkewX(-0.3f);
		paint.setTypeface(Typeface.DEFAULT);
		Rect bounds = new Rect();
		paint.getTextBounds(gText, 0, gText.length(), bounds);
		// Text size and margins are in dp and converted to px. y is the text baseline, so
		// descenders can fall below it.
		int x = bitmap.getWidth() - bounds.width() - MeasureUtil.dp2px(context, marginRight);
		int y = bitmap.getHeight() - MeasureUtil.dp2px(context, marginBottom);
		return drawTextToBitmap(context, bitmap, gText, paint, bounds, x, y);
	}

	private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap, String gText, Paint paint, Rect bounds,
			int x, int y) {
		Bitmap.Config bitmapConfig = bitmap.getConfig();
		paint.setDither(true); // 获取跟清晰的图像采样
		paint.setFilterBitmap(true);// 过滤一些
		// set default bitmap config if none
		if (bitmapConfig == null) {
			// The RGB_565 fallback has no alpha channel.
			bitmapConfig = Bitmap.Config.RGB_565;
		}
		// resource bitmaps are imutable,
		// so we need to convert it to mutable one
		bitmap = bitmap.copy(bitmapConfig, true);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawText(gText, x, y, paint);
		return bitmap;
	}
}
